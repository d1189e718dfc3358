/*
 * Renders invitation task rows from JSON: a remark followed by today's count over the total, a
 * progress bar showing the same ratio, and a button label chosen by whether canGet holds text.
 */
package top.lorrenia.model_multui.adapter;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import java.util.List;

import top.lorrenia.model_multui.R;

public class InvGetAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public InvGetAdapter( List<JSONObject> data) {
        super(R.layout.adapter_inv_task, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSONObject jsonObject) {
        Integer todayNum =  jsonObject.getInt("todayInvCount");
        Integer totalNum = jsonObject.getInt("invCount");

        // Today's count is capped at the total so the label and bar stop at full; 7 of 5 shows
        // 5/5. Both counts must be present, since comparing them unboxes the Integers.
        if (todayNum > totalNum) {
            todayNum = totalNum;
        }

        baseViewHolder.setText(R.id.tvName, jsonObject.getStr("remark") + "(" + todayNum + "/" + totalNum + ")");
        MaterialProgressBar progressBar = baseViewHolder.getView(R.id.progress);
        // A non-blank canGet selects the claim label; a null or blank value selects the invite
        // label.
        baseViewHolder.setText(R.id.tvPush, StrUtil.isNotBlank(jsonObject.getStr("canGet"))?"领取":"邀请");

        progressBar.setMax(totalNum);
        progressBar.setProgress(todayNum);
    }
}
