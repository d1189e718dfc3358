/*
 * Renders game offer rows from JSON objects: title, remark, logo and three SpanUtils-styled lines
 * for the reward rate, the daily ad count and the remaining binding slots. The get button is
 * registered as a clickable child view for the list's handler.
 */
package top.lorrenia.model_multui.adapter;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;

public class GameAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public GameAdapter(List<JSONObject> data) {
        super(R.layout.adapter_game, data);
        addChildClickViewIds(R.id.tvToGet);


    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject jsonObject) {

        holder.setText(R.id.tvTitle, jsonObject.getStr("gameName"));
        holder.setText(R.id.tvForeTitle, jsonObject.getStr("remark"));


        GlideUtils.init().bindPicNullAvatar(holder.getView(R.id.ivIcon), jsonObject.getStr("gameLogo"));

        // In SpanUtils a style call applies to the segment appended just before it, so here only
        // the label is colored and the rate and percent sign keep the default look.
        SpanUtils.with(holder.getView(R.id.tvSubTitle))
                .append("分成奖励:")
                .setForegroundColor(getContext().getResources().getColor(R.color.color557C))
                .append(jsonObject.getStr("rate"))
                .append("%")
                .create();

        // The red color follows the joinNum append, so only that number is red and the trailing
        // unit text stays plain.
        SpanUtils.with(holder.getView(R.id.tvNum))
                .append("每日广告数")
                .append(jsonObject.getStr("joinNum"))
                .setForegroundColor(getContext().getResources().getColor(R.color.colorPrimaryRed))
                .append("个")
                .create();

        // Here too only the bindNum value is colored red, because the color call comes right after
        // its append.
        SpanUtils.with(holder.getView(R.id.tvThreeTitle))
                .append("剩余可绑定名额")
                .append(jsonObject.getStr("bindNum"))
                .setForegroundColor(getContext().getResources().getColor(R.color.colorPrimaryRed))
                .create();


    }
}
