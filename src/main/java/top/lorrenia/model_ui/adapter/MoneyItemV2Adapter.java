/*
 * Binds one withdrawal record, a JSON object, to a list row. The row shows the remark, the time,
 * the amount converted and shown as a negative value in yuan, and a status label. The label's text
 * and colour both come from applyStatus.
 */
package top.lorrenia.model_ui.adapter;

import android.graphics.Color;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.RoundingMode;
import java.util.List;

import top.lorrenia.model_ui.R;

public class MoneyItemV2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public MoneyItemV2Adapter(List<JSONObject> data) {
        super(R.layout.adapter_money_item_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSONObject moneyInfoBean) {
        baseViewHolder.setText(R.id.tvTitle, moneyInfoBean.getStr("remark"));
        baseViewHolder.setText(R.id.tvTime, moneyInfoBean.getStr("createTime"));
        // money is multiplied by 0.0001 and rounded to two places with HALF_UP, so "12345" becomes
        // 1.2345, then "-1.23元".
        baseViewHolder.setText(R.id.tvMoney, "-" + NumberUtil.mul(moneyInfoBean.getStr("money"), "0.0001").setScale(2, RoundingMode.HALF_UP) + "元");
        String status = moneyInfoBean.getStr("applyStatus");
        String statusText;
        // "1" means credited and "2" means failed and refunded. Any other value reads as under
        // review, and the colour on the last line follows the same three cases.
        if (status.equals("1")) {
            statusText = "提现已到账";
        } else if (status.equals("2")) {
            statusText = "失败，已退回";
        } else {
            statusText = "提现审核中";
        }
        baseViewHolder.setText(R.id.tvStatus, statusText);
        baseViewHolder.setTextColor(R.id.tvStatus, Color.parseColor(status.equals("1") ? "#4CE979" : status.equals("2") ? "#F41360" : "#F4A01E"));
    }
}
