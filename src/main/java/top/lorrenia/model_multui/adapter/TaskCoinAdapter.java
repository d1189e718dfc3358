/*
 * Shows each task's num as a pill whose background depends on the boolean sure. A false value
 * gives shape_eff9f4_15 and a true value gives shape_f8f8ed_15.
 */
package top.lorrenia.model_multui.adapter;

import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;

public class TaskCoinAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TaskCoinAdapter(List<JSONObject> data) {
        super(R.layout.adapter_coin_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tvNum, item.getStr("num"))
                .setBackgroundResource(R.id.tvNum, !item.getBool("sure") ? R.drawable.shape_eff9f4_15 : R.drawable.shape_f8f8ed_15);
    }
}
