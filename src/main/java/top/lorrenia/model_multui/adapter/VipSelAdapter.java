/*
 * Shows VIP plan options with their name and a "￥"-prefixed price. The bean's isSel flag picks the
 * background: select_bg when it is true, shape_borde_ccc otherwise. Because selection lives in the
 * beans, changing it needs a notify call on the adapter before the rows redraw.
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.VipSelBean;

public class VipSelAdapter extends BaseQuickAdapter<VipSelBean, BaseViewHolder> {

	public VipSelAdapter(List<VipSelBean> data) {
		super(R.layout.adapter_vipsel, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, VipSelBean item) {


		helper.setText(R.id.tvTitle, item.name);
		helper.setText(R.id.tvPrice, "￥"+item.price);
		if (!item.isSel) {
			helper.setImageResource(R.id.ivBg, R.drawable.shape_borde_ccc);
		} else {
			helper.setImageResource(R.id.ivBg, R.drawable.select_bg);
		}
	}
}
