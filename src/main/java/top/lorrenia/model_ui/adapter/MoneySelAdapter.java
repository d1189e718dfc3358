/*
 * Shows each selectable amount with its daily limit, and marks the selected item by swapping the
 * background image.
 */
package top.lorrenia.model_ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.bean.MoneySelBean;

public class MoneySelAdapter extends BaseQuickAdapter<MoneySelBean, BaseViewHolder> {


    public MoneySelAdapter(List<MoneySelBean> data) {
        super(R.layout.adapter_money_sel, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoneySelBean item) {
        baseViewHolder.setText(R.id.tvText, item.money);
        baseViewHolder.setText(R.id.tvMaxNum, "每日" + item.maxCoin + "次");
        // The background reflects isSel only when the row binds, so a changed selection shows
        // after the row is bound again.
        baseViewHolder.setImageResource(R.id.ivBg,item.isSel? R.drawable.qb_10:R.drawable.ccc_border);
    }
}
