/*
 * A fixed-layout list adapter that shows each game entry's show text as its title and loads its
 * logo through GlideUtils' null-avatar binding.
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.PlayGameBean;

public class PlayGameAdapter extends BaseQuickAdapter<PlayGameBean, BaseViewHolder> {


	public PlayGameAdapter(List<PlayGameBean> data) {
		super(R.layout.adapter_play_game, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PlayGameBean item) {

		helper.setText(R.id.tvTitle, item.show);
		GlideUtils.init().bindPicNullAvatar(helper.getView(R.id.ivLogo), item.logo);
	}
}
