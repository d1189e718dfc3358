/*
 * Shows reward tasks held as JSON objects. rewardName fills the name, and the remark field is
 * passed to GlideUtils as the image source. The submit button reads 已完成 when finish is non-blank
 * and 提交 otherwise, including when finish is absent.
 */
package top.lorrenia.model_multui.adapter;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

public class RewardTaskAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


	public RewardTaskAdapter(List<JSONObject> data) {
		super(R.layout.adapter_reward_task, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, JSONObject item) {

		baseViewHolder.setText(R.id.tvName, item.getStr("rewardName"));
		baseViewHolder.setText(R.id.tvPush, StrUtil.isNotBlank(item.getStr("finish"))?"已完成":"提交");
		GlideUtils.init().bindPic(baseViewHolder.getView(R.id.ivLogo), item.getStr("remark"));
	}
}
