/*
 * Renders one friend-withdrawal subsidy record into an adapter_pert_log row. The text is built
 * from the source user ID, the qualifying withdrawal total and the subsidy amount.
 */
package top.lorrenia.model_multui.adapter;

import android.annotation.SuppressLint;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;

/**
 * 好友提现补贴记录
 */
public class PertLogAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public PertLogAdapter(List<JSONObject> data) {
        super(R.layout.adapter_pert_log, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, JSONObject moneyInfoBean) {
        String perkMoney = moneyInfoBean.getStr("perkMoney");
        String applyMoney = moneyInfoBean.getStr("applyMoney");
        String sourceUserId = moneyInfoBean.getStr("sourceUserId");
        // The amounts are shown exactly as the strings arrive, with no scaling or rounding, unlike
        // the 0.0001 conversion in ApplyItemV2Adapter.
        holder.setText(R.id.tvTitle, "ID:" + sourceUserId + "  累计提现达标" + applyMoney + "元，补贴" + perkMoney + "元");
        holder.setText(R.id.tvTime, moneyInfoBean.getStr("createTime"));
        holder.setText(R.id.tvMoney, "+" + perkMoney + "元");
        // The subtitle is the app name, taken from the top activity's resources, for every row.
        holder.setText(R.id.tvTitle2, ActivityUtils.getTopActivity().getResources().getString(top.lorrenia.model_privacy.R.string.app_name));

    }
}
