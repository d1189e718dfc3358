/*
 * Shows one sign-in day per row from a SignBean. The day number comes from the row position.
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.SignBean;

public class RewardSignAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {
    public RewardSignAdapter(List<SignBean> data) {
        super(R.layout.adapter_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignBean signBean) {
        // A sign value of "1" clears the coin text and switches to the hui_sing image. Any other
        // value shows "+coin" with liang_sing.
        holder.setText(R.id.tvCoin, signBean.sign.equals("1") ? "" : "+" + signBean.coin);
        holder.setImageResource(R.id.ivSign, signBean.sign.equals("1") ? R.drawable.hui_sing : R.drawable.liang_sing);
        // The position is zero-based, so the first row reads "第1天" and the fourth reads "第4天".
        holder.setText(R.id.tvTitle, "第" + (holder.getLayoutPosition() + 1) + "天");
    }
}
