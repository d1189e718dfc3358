/*
 * Lists coupon balance changes using a layout that the caller supplies. Type 1 rows show a minus
 * sign and any other type a plus, followed by getCoin and 张; for example, type 1 with getCoin 3
 * gives "-3张". remark and createTime fill the subtitle and time.
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.RunGetBean;

public class RunGetAdapter extends BaseQuickAdapter<RunGetBean, BaseViewHolder> {

    public RunGetAdapter(int layoutResId, List<RunGetBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RunGetBean item) {

        baseViewHolder.setText(R.id.tvChange, (item.type == 1L ? "-" : "+") + item.getCoin + "张");
        baseViewHolder.setText(R.id.tvSubTitle, item.remark);
        baseViewHolder.setText(R.id.tvTime, item.createTime);
    }
}
