/*
 * Shows each banner page as an image that Glide loads from the page's string. getLayoutId returns
 * one fixed layout whatever the view type, so every page is built from adapter_item_pic_banner.
 */
package top.lorrenia.model_multui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import top.lorrenia.model_multui.R;

public class PicBannerAdapter extends BaseBannerAdapter<String> {

	public PicBannerAdapter(int layoutId) {
	}
	@Override
	protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
		ImageView imageView = holder.itemView.findViewById(R.id.banner_image);
		// Glide is tied to the image view's own context, so the load follows that view's screen.
		Glide.with(imageView.getContext()).load(data).into(imageView);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.adapter_item_pic_banner;
	}
}
