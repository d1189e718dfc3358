/*
 * Renders goods order rows from JSON: goods details come from the nested goodsJson object and
 * order fields from the top level. Numeric status codes are mapped to display text. Several views,
 * including the order number, are registered as clickable children for the list's handler.
 */
package top.lorrenia.model_multui.adapter;

import android.graphics.Color;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

public class OrderGoodsListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public OrderGoodsListAdapter(int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tvLogistic, R.id.tvCancelOrder, R.id.tvPayOrder, R.id.tvSureOrder, R.id.tvOrderNum, R.id.toSellOrder);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        //金额
        SpanUtils payPriceSb = new SpanUtils();
        // The grey 13dp style applies only to the label segment; the price appended after it keeps
        // the default look.
        payPriceSb.append("金额:").setFontSize(13, true).setForegroundColor(Color.parseColor("#999999")).append("¥" + item.getStr("payPrice"));
        //goods
        JSONObject goodsJson = item.getJSONObject("goodsJson");
        GlideUtils.init().bindPic(helper.getView(R.id.ivSrc), goodsJson.getStr("smallImage"));

        String status = item.getStr("status");

        helper.setText(R.id.tvTitle, goodsJson.getStr("pName"))
                .setText(R.id.tvJG, "+ "+item.getStr("realCoupon") + " 张跑腿券")
                .setGone(R.id.tvLogistic, !"2".equals(status))
                .setText(R.id.tvStatusStr, getStates(status))
                .setText(R.id.tvOrderNum, item.getStr("orderId") + " | 复制")
                .setText(R.id.tvPrice, "¥" + goodsJson.getStr("price"))
                .setText(R.id.tvPayPrice, payPriceSb.create())
                .setText(R.id.tvNum, "数量 *" + item.getStr("orderNum"))
        ;
    }

    /**
     * Maps status codes 0, 1, 2, 3, 98 and 99 to labels; any other value, including null, gives an
     * empty string. Being public and static, it needs no adapter instance.
     */
    public static String getStates(String status) {
        if ("0".equals(status)) {
            return "待付款";
        } else if ("1".equals(status)) {
            return "待确认";
        } else if ("2".equals(status)) {
            return "待核销";
        } else if ("3".equals(status)) {
            return "已完成";
        } else if ("98".equals(status)) {
            return "退款处理";
        } else if ("99".equals(status)) {
            return "已取消";
        }
        return "";
    }
}
