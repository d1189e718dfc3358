/*
 * Renders one row per sign-in day. A sign value of "1" shows the hui_sing icon and empty coin
 * text; any other value shows the liang_sing icon and "+coin", for example "+5".
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.SignBean;

public class RewardSignAdater extends BaseQuickAdapter<SignBean, BaseViewHolder> {
    public RewardSignAdater(List<SignBean> data) {
        super(R.layout.adapter_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SignBean item) {
        baseViewHolder.setText(R.id.tvCoin, item.sign.equals("1") ? "" : "+" + item.coin);
        baseViewHolder.setImageResource(R.id.ivSign, item.sign.equals("1") ? R.drawable.hui_sing : R.drawable.liang_sing);
        // The day label comes from the row's layout position rather than the data, so the first
        // row reads 第1天 and the third 第3天.
        baseViewHolder.setText(R.id.tvTitle, "第" + (baseViewHolder.getLayoutPosition() + 1) + "天");
    }
}
