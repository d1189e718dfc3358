package top.lorrenia.model_multui.adapter;

import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

/**
 * One play channel (an entry of rewardCanPlayList or of a rewardPlayType group): its name, read
 * from remark, and its logo.
 */
public class TaskInfoPlayAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TaskInfoPlayAdapter(List<JSONObject> data) {
        super(R.layout.adapter_play_game, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        holder.setText(R.id.tvTitle, item.getStr("remark"));
        GlideUtils.init().bindPicNullAvatar(holder.getView(R.id.ivLogo), item.getStr("logo"));
    }
}
