/*
 * Binds one income record, a JSON object, to a list row. The row shows the current user id with
 * the remark, the creation time, the amount with a "+" and a coin suffix, and a second title built
 * from the app name and the stored name.
 */
package top.lorrenia.model_ui.adapter;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.RoundingMode;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.TAPPCont;

public class IncomeItemV2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public IncomeItemV2Adapter(List<JSONObject> data) {
        super(R.layout.adapter_income_item_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSONObject moneyInfoBean) {
        // The amount is rounded to one decimal with HALF_UP, so "12.35" shows as "12.4" and "7"
        // shows as "7.0".
        String giveCoin = NumberUtil.toBigDecimal(moneyInfoBean.getStr("giveCoin")).setScale(1, RoundingMode.HALF_UP).toString();
        baseViewHolder.setText(R.id.tvTitle, "ID:" + TAPPCont.userId + "  " + moneyInfoBean.getStr("remark"));
        baseViewHolder.setText(R.id.tvTime, moneyInfoBean.getStr("createTime"));
        baseViewHolder.setText(R.id.tvMoney, "+" + giveCoin + "金币");

        // The app name comes from the top activity's resources, so an activity must be running
        // whenever rows bind.
        String appName=ActivityUtils.getTopActivity().getResources().getString(top.lorrenia.model_privacy.R.string.app_name);
        baseViewHolder.setText(R.id.tvTitle2, appName+" "+TAPPCont.name);
    }
}
