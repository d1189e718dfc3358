/*
 * Binds each sell-order JSON object, with its nested goodsJson product, to an order row. The
 * status code string picks the status label through getStates and decides which of the two
 * status-bound action buttons show. The constructor registers six views as child click targets,
 * including the order-number text, so a click listener on the adapter receives taps on them.
 */
package top.lorrenia.model_multui.adapter;

import android.graphics.Color;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

public class SellOrderGoodsListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

	public SellOrderGoodsListAdapter(int layoutResId, List<JSONObject> data) {
		super(layoutResId, data);
		addChildClickViewIds(R.id.tvLogistic, R.id.tvCancelOrder, R.id.tvPayOrder, R.id.tvSureOrder, R.id.tvOrderNum, R.id.toSellOrder);
	}

	@Override
	protected void convert(BaseViewHolder helper, JSONObject item) {
		// SpanUtils styles the most recent append, so only the "金额:" label gets 13sp grey text;
		// the "¥payPrice" part keeps the view's default style.
		SpanUtils payPriceSb = new SpanUtils();
		payPriceSb.append("金额:").setFontSize(13, true).setForegroundColor(Color.parseColor("#999999"))
				.append("¥" + item.getStr("payPrice"));
		JSONObject goodsJson = item.getJSONObject("goodsJson");
		GlideUtils.init().bindPic(helper.getView(R.id.ivSrc), goodsJson.getStr("smallImage"));
		String status = item.getStr("status");
		// toSellOrder shows only for status "1" and tvSureOrder only for status "2". The
		// constant-first equals also hides both when status is null.
		helper.setText(R.id.tvTitle, goodsJson.getStr("pName"))
				.setText(R.id.tvJG, "+ " + item.getStr("realCoupon")+" 张跑腿券")
				.setGone(R.id.toSellOrder,!("1").equals(status))
				.setGone(R.id.tvSureOrder,!("2").equals(status))
				.setText(R.id.tvStatusStr, getStates(status))
				.setText(R.id.tvOrderNum, item.getStr("orderId") + " | 复制")
				.setText(R.id.tvPrice, "¥" + goodsJson.getStr("price"))
				.setText(R.id.tvPayPrice, payPriceSb.create())
				.setText(R.id.tvNum, "数量 *" + item.getStr("orderNum"));
	}

	/**
	 * Maps codes 0, 1, 2, 3, 98 and 99 to their labels; any other code, including null, returns an
	 * empty string.
	 */
	public static String getStates(String status) {
		String value = "";
		if ("0".equals(status)) {
			value = "待付款";
		} else if ("1".equals(status)) {
			value = "待确认";
		} else if ("2".equals(status)) {
			value = "待核销";
		} else if ("3".equals(status)) {
			value = "已完成";
		} else if ("98".equals(status)) {
			value = "退款处理";
		} else if ("99".equals(status)) {
			value = "已取消";
		}
		return value;
	}
}
