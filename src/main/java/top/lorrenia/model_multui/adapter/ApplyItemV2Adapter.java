/*
 * Renders one withdrawal record, given as a JSON object, into an adapter_apply_v2 row. It scales
 * the raw money value down by 10,000 and shows it in yuan, colouring it green only for applyStatus
 * "1". It picks a status label and colour in a fixed order: incomeType first, then applyStatus,
 * then threeId.
 */
package top.lorrenia.model_multui.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.RoundingMode;
import java.util.List;

import top.lorrenia.model_multui.R;

/**
 * 提现记录
 */
public class ApplyItemV2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public ApplyItemV2Adapter(List<JSONObject> data) {
        super(R.layout.adapter_apply_v2, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, JSONObject moneyInfoBean) {
        String money = moneyInfoBean.getStr("money");
        String incomeType = moneyInfoBean.getStr("incomeType");
        String threeId = moneyInfoBean.getStr("threeId");
        String applyStatus = moneyInfoBean.getStr("applyStatus");
        // Multiplies by 0.0001 and rounds half-up to two decimals. For example, "12345" gives
        // 1.2345, shown as "1.23", and "25000" gives "2.50".
        String yuan = NumberUtil.mul(money, "0.0001").setScale( 2,  RoundingMode.HALF_UP).toString();

        holder.setText(R.id.tvTitle, "ID:" + moneyInfoBean.getStr("userId") + "  " + moneyInfoBean.getStr("remark"));
        holder.setText(R.id.tvTime, moneyInfoBean.getStr("createTime"));
        holder.setText(R.id.tvMoney, yuan + "元");
        holder.setTextColor(R.id.tvMoney, Color.parseColor(applyStatus.equals("1") ? "#1AC000" : "#808080"));
        // The colour resources are resolved through whichever activity is currently on top, not
        // through the row's own view context.
        Resources resources = ActivityUtils.getTopActivity().getResources();

        // An incomeType of "0" wins over every status: such a row is labelled "退回" in red whatever
        // applyStatus holds.
        if (incomeType.equals("0")) {
            holder.setText(R.id.tvTitle2, "退回");
            holder.setTextColor(R.id.tvTitle2, resources.getColor(R.color.red));
        } else {
            if (applyStatus.equals("1")) {
                holder.setText(R.id.tvTitle2, "通过-已领取");
                // The approved label is written first and then replaced when threeId is blank. So
                // an approved row with no threeId reads "通过-未领取", still in green.
                if (StrUtil.isBlank(threeId)) {
                    holder.setText(R.id.tvTitle2, "通过-未领取");
                }
                holder.setTextColor(R.id.tvTitle2, resources.getColor(R.color.green));

            } else if (applyStatus.equals("0")) {
                holder.setText(R.id.tvTitle2, "审核中");
                holder.setTextColor(R.id.tvTitle2, resources.getColor(R.color.dimgrey));
            } else {
                holder.setText(R.id.tvTitle2, "拒绝");
                holder.setTextColor(R.id.tvTitle2, resources.getColor(R.color.red));
            }
        }
    }
}
