/*
 * Renders order rows from OrderInfoBean for five order types, picking the title and icon by type,
 * then filling a subtitle, an address line, a time and a courier line. The subtitle comes from
 * fromInfo when it has text; for type 1 that text is parsed as a list of pickup entries. Without
 * fromInfo, the subtitle comes from fromWhere, read as JSON or shown raw. Type 5 then overwrites
 * the subtitle and reads areaTip as JSON for the address.
 */
package top.lorrenia.model_multui.adapter;

import android.content.res.Resources;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.OrderInfoBean;

public class OrderListAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {
    public OrderListAdapter(int layoutResId, List<OrderInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfoBean orderInfoBean) {
        // type is a boxed Long compared with int literals, which unboxes it, so it must not be
        // null. Types outside 1 to 5 leave the title and icon as the recycled row had them.
        Long type = orderInfoBean.type;
        Resources resources = getContext().getResources();

        if (type == 1) {
            holder.setText(R.id.tvTitle, "取快递订单");
            holder.setImageDrawable(R.id.ivIcon,resources.getDrawable(R.drawable.home_icon));
        } else if (type == 2) {
            holder.setImageDrawable(R.id.ivIcon,resources.getDrawable(R.drawable.home_icon2));
            holder.setText(R.id.tvTitle, "取外卖订单");
        } else if (type == 3) {
            holder.setText(R.id.tvTitle, "跑腿订单");
            holder.setImageDrawable(R.id.ivIcon,resources.getDrawable(R.drawable.home_icon4));
        } else if (type == 4) {
            holder.setText(R.id.tvTitle, "帮取菜订单");
            holder.setImageDrawable(R.id.ivIcon,resources.getDrawable(R.drawable.home_icon3));
        } else if (type == 5) {
            holder.setText(R.id.tvTitle, "寄快递订单");
            holder.setImageDrawable(R.id.ivIcon,resources.getDrawable(R.drawable.home_icon));
        }


        String fromInfo = orderInfoBean.fromInfo;
        if (StrUtil.isNotBlank(fromInfo)) {
            if (type == 1) {
                // For type 1, fromInfo is a JSON array of objects with tip and code, and each
                // object becomes one line; two entries give two lines joined by one newline.
                JSONArray objects = JSONUtil.parseArray(fromInfo);
                StringBuilder stringBuilder = StrUtil.builder();

                for (Object object : objects) {
                    JSONObject jsonObject = (JSONObject) object;
                    stringBuilder.append(jsonObject.getStr("tip"));
                    stringBuilder.append(",取件码:");
                    stringBuilder.append(jsonObject.getStr("code"));
                    // A newline is added after every entry except the last, which is found by
                    // comparing the entry's index with the array size.
                    if (objects.indexOf(object) < objects.size() - 1) {
                        stringBuilder.append("\n");
                    }
                }

                holder.setText(R.id.tvSubTitle, stringBuilder.toString());
            } else {
                holder.setText(R.id.tvSubTitle, fromInfo);
            }
        } else {
            // With blank fromInfo, fromWhere is tried as a JSON object holding userArea and
            // userAddress; if parsing throws, the raw string is shown instead.
            try {
                JSONObject jsonObject = JSONUtil.parseObj(orderInfoBean.fromWhere);

                holder.setText(R.id.tvSubTitle, jsonObject.getStr("userArea") + " " + jsonObject.getStr("userAddress"));

            } catch (Exception e) {
                holder.setText(R.id.tvSubTitle, orderInfoBean.fromWhere);
            }
        }

        holder.setText(R.id.tvOrderId, "订单ID:" + orderInfoBean.infoId);
        // Type 5 replaces the subtitle set above with fromInfo, areaContent and sendDay joined by
        // spaces. Its areaTip must parse as a JSON object, since this parse has no fallback.
        if (type==5){
            String areaTip = orderInfoBean.areaTip;
            holder.setText(R.id.tvSubTitle, fromInfo+" "+orderInfoBean.areaContent+" "+orderInfoBean.sendDay);

            JSONObject jsonObject = JSONUtil.parseObj(areaTip);
            holder.setText(R.id.tvForeTitle, jsonObject.getStr("city") + " " + jsonObject.getStr("area") + " " + jsonObject.getStr("street") + " " + jsonObject.getStr("detail"))
                    .setText(R.id.tvTime, orderInfoBean.createTime);
        }else{
            // Other types show areaTip as plain text, followed by areaContent.
            holder.setText(R.id.tvForeTitle, orderInfoBean.areaTip + " " + orderInfoBean.areaContent)
                    .setText(R.id.tvTime, orderInfoBean.createTime);
        }
        // The courier text is set on every bind but hidden when serverUser is blank.
        holder.setText(R.id.tvThreeTitle, "配送员：" + orderInfoBean.serverNickName + " " + orderInfoBean.serverPhone);
        //serverUser
        holder.setGone(R.id.tvThreeTitle, StrUtil.isBlank(orderInfoBean.serverUser));



    }
}
