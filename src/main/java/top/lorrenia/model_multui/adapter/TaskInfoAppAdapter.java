/*
 * Binds each app entry of appUiList, a JSONObject, into the adapter_play_game row that
 * TaskInfoPlayAdapter also uses, reading appName and appLogo instead of remark and logo.
 */
package top.lorrenia.model_multui.adapter;

import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

/**
 * One downloadable app of appUiList: its name and logo.
 */
public class TaskInfoAppAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TaskInfoAppAdapter(List<JSONObject> data) {
        super(R.layout.adapter_play_game, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        holder.setText(R.id.tvTitle, item.getStr("appName"));
        // getStr returns null when appLogo is missing, and that null is passed on unchanged.
        GlideUtils.init().bindPicNullAvatar(holder.getView(R.id.ivLogo), item.getStr("appLogo"));
    }
}
