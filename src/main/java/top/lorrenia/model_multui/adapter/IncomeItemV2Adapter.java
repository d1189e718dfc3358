/*
 * Renders one gold-coin income record into an adapter_income_item_v2 row. The coin amount is
 * rounded half-up to one decimal, so "2.45" shows as "+2.5金币". The row's subtitle is always the
 * app name string from the privacy module's resources.
 */
package top.lorrenia.model_multui.adapter;

import android.annotation.SuppressLint;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.RoundingMode;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.TAPPCont;

/**
 * 金币收益记录
 */
public class IncomeItemV2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public IncomeItemV2Adapter(List<JSONObject> data) {
        super(R.layout.adapter_income_item_v2, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, JSONObject moneyInfoBean) {
        String giveCoin = NumberUtil.toBigDecimal(moneyInfoBean.getStr("giveCoin")).setScale( 1,  RoundingMode.HALF_UP).toString();
        // The ID shown comes from the static TAPPCont.userId, not from the record, so every row
        // carries the current user's ID.
        holder.setText(R.id.tvTitle, "ID:" + TAPPCont.userId + "  " + moneyInfoBean.getStr("rewardName") + "·" + moneyInfoBean.getStr("remark"));
        holder.setText(R.id.tvTime, moneyInfoBean.getStr("createTime"));
        holder.setText(R.id.tvMoney, "+" + giveCoin + "金币");
        // Looked up through the top activity's resources. Because the resource class belongs to
        // another module, the label is the same for all rows.
        holder.setText(R.id.tvTitle2, ActivityUtils.getTopActivity().getResources().getString(top.lorrenia.model_privacy.R.string.app_name));

    }
}
