package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;

/**
 * One tab name per item, in the layout the caller gives.
 */
public class HelpAppAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HelpAppAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvTitle, item);
    }
}
