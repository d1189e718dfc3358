/*
 * Lists dramas from the SDK's DJXDrama model: a cover image loaded through GlideUtils, the title,
 * and a subtitle built from type and total. For example, a type of X with total 30 renders as "X ·
 * 共30集".
 */
package top.lorrenia.model_multui.adapter;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

public class VideoAdapter extends BaseQuickAdapter<DJXDrama, BaseViewHolder> {

	public VideoAdapter(List<DJXDrama> data) {
		super(R.layout.adapter_video, data);
	}


	@Override
	protected void convert(BaseViewHolder baseViewHolder, DJXDrama item) {

		GlideUtils.init().bindPic(baseViewHolder.getView(R.id.ivDef), item.coverImage);
		baseViewHolder.setText(R.id.tvSubTitle,
				item.type + " · 共" + item.total + "集");
		baseViewHolder.setText(R.id.tvTitle, item.title);
	}
}
