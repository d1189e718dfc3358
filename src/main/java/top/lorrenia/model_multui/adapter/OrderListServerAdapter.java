/*
 * Binds each order record to a list row for the side that takes orders. The order type picks the
 * title and icon, the from-fields pick the subtitle, and the status picks which buttons show and
 * what the action button says. The constructor registers the action and input-number buttons as
 * child click targets, so a child-click listener set on the adapter receives their taps. convert
 * runs each time a row is bound; for type 5 it overwrites the subtitle worked out earlier and
 * parses areaTip as JSON, while other types show areaTip as plain text.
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

public class OrderListServerAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {

	public OrderListServerAdapter(int layoutResId, List<OrderInfoBean> data) {
		super(layoutResId, data);
		addChildClickViewIds(R.id.tvToGet, R.id.tvInputNum);
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderInfoBean item) {
		Long type = item.type;
		Resources resources = getContext().getResources();
		// setGone takes a "gone" flag, so the input-number button shows only for type 5 orders
		// with status 1.
		helper.setGone(R.id.tvInputNum, !(type == 5L && item.status == 1L));
		// Types 1 to 5 each set a title and icon; any other type leaves both views unchanged.
		if (type == 1L) {
			helper.setText(R.id.tvTitle, "取快递订单");
			helper.setImageDrawable(R.id.ivIcon, resources.getDrawable(R.drawable.home_icon));
		} else if (type == 2L) {
			helper.setImageDrawable(R.id.ivIcon, resources.getDrawable(R.drawable.home_icon2));
			helper.setText(R.id.tvTitle, "取外卖订单");
		} else if (type == 3L) {
			helper.setText(R.id.tvTitle, "跑腿订单");
			helper.setImageDrawable(R.id.ivIcon, resources.getDrawable(R.drawable.home_icon4));
		} else if (type == 4L) {
			helper.setText(R.id.tvTitle, "帮取菜订单");
			helper.setImageDrawable(R.id.ivIcon, resources.getDrawable(R.drawable.home_icon3));
		} else if (type == 5L) {
			helper.setText(R.id.tvTitle, "寄快递订单");
			helper.setImageDrawable(R.id.ivIcon, resources.getDrawable(R.drawable.home_icon));
		}
		String fromInfo = item.fromInfo;
		if (StrUtil.isNotBlank(fromInfo)) {
			// For type 1, fromInfo is a JSON array of objects with tip and code, so two entries
			// render as "A,取件码:1" and "B,取件码:2" on separate lines with no trailing newline.
			if (type == 1L) {
				JSONArray array = JSONUtil.parseArray(fromInfo);
				StringBuilder builder = StrUtil.builder();
				for (Object entry : array) {
					JSONObject object = (JSONObject) entry;
					builder.append(object.getStr("tip"));
					builder.append(",取件码:");
					builder.append(object.getStr("code"));
					if (array.indexOf(entry) < array.size() - 1) {
						builder.append("\n");
					}
				}
				helper.setText(R.id.tvSubTitle, builder.toString());
			} else {
				helper.setText(R.id.tvSubTitle, fromInfo);
			}
		} else {
			// When fromInfo is blank, fromWhere is tried as a JSON object with userArea and
			// userAddress; if parsing throws, the raw fromWhere string is shown instead.
			try {
				JSONObject object = JSONUtil.parseObj(item.fromWhere);
				helper.setText(R.id.tvSubTitle, object.getStr("userArea") + " " + object.getStr("userAddress"));
			} catch (Exception e) {
				helper.setText(R.id.tvSubTitle, item.fromWhere);
			}
		}
		helper.setText(R.id.tvOrderId, "订单ID:" + item.infoId);
		helper.setText(R.id.tvThreeTitle, "用户：" + item.nickName + " " + item.phone);
		// The customer line is hidden while serverUser is blank.
		helper.setGone(R.id.tvThreeTitle, StrUtil.isBlank(item.serverUser));
		// Status 2 hides the action button; for the rows that show it, status 0 reads 立即抢单 and any
		// other status reads 确认完成.
		helper.setGone(R.id.tvToGet, item.status == 2L);
		// Type 5 replaces the subtitle set above with fromInfo, areaContent and sendDay, and reads
		// areaTip as a JSON object with city, area, street and detail.
		if (type == 5L) {
			String areaTip = item.areaTip;
			helper.setText(R.id.tvSubTitle, fromInfo + " " + item.areaContent + " " + item.sendDay);
			JSONObject object = JSONUtil.parseObj(areaTip);
			helper.setText(R.id.tvForeTitle, object.getStr("city") + " " + object.getStr("area") + " " + object.getStr("street") + " "
					+ object.getStr("detail")).setText(R.id.tvTime, item.createTime);
		} else {
			helper.setText(R.id.tvForeTitle, item.areaTip + " " + item.areaContent)
					.setText(R.id.tvTime, item.createTime);
		}
		helper.setText(R.id.tvToGet, item.status == 0L ? "立即抢单" : "确认完成");
	}
}
