/*
 * Fills product cards from JSON objects: a small image through GlideUtils, an indented title, an
 * integral amount rounded up to two decimals, a purchase count, a struck-through original price,
 * the current price and the raw cateId as a tag.
 */
package top.lorrenia.model_multui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.RoundingMode;
import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

public class ShopAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

	public ShopAdapter(List<JSONObject> data) {
		super(R.layout.adapter_shop_item, data);
	}


	@Override
	protected void convert(BaseViewHolder helper, JSONObject item) {

		GlideUtils.init().bindPicNullAvatar(helper.getView(R.id.ivDef), item.getStr("smallImage"));
		// The title starts with a 40dp blank span, so its first line is pushed right by that
		// width.
		SpanUtils.with(helper.getView(R.id.tvTitle))
				.appendSpace(SizeUtils.dp2px(40))
				.append(item.getStr("pName"))
				.create();
		// integral is parsed to a BigDecimal and rounded toward positive infinity at two places,
		// so "1.231" becomes "1.24" and "5" becomes "5.00".
		helper.setText(R.id.tvJG, "+ " + NumberUtil.toBigDecimal(item.getStr("integral"))
						.setScale(2, RoundingMode.CEILING).toString())
				.setText(R.id.tvSubTitle, item.getStr("ficti") + "人购买");
		TextView tvOtPrice = helper.getView(R.id.tvOtPrice);
		tvOtPrice.setText("¥" + item.getStr("otPrice"));
		// The strike-through flag draws the original price crossed out next to the current price.
		tvOtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		String price = "¥" + item.getStr("price");
		helper.setText(R.id.tvPrice, price);
		helper.setText(R.id.tvTag, item.getStr("cateId"));
	}
}
