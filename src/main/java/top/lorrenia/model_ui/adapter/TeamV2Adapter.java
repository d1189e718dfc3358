/*
 * Binds a team member record, a JSON object, to a row: id, invite count, nickname, coin balance
 * and an avatar loaded with Glide.
 */
package top.lorrenia.model_ui.adapter;

import android.widget.ImageView;

import cn.hutool.json.JSONObject;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_ui.R;

public class TeamV2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    /**
     * The caller chooses the layout, which must contain tvNameId, tvNum, tvPhone, tvBalance and
     * ivAvatar, because convert writes to all of them.
     */
    public TeamV2Adapter(int layout, List<JSONObject> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSONObject teamListBean) {
        baseViewHolder.setText(R.id.tvNameId, "ID:" + teamListBean.getStr("userId"));
        baseViewHolder.setText(R.id.tvNum, "邀请人数:" + teamListBean.getStr("teamCount") + "人");
        // The nickname goes into the tvPhone view.
        baseViewHolder.setText(R.id.tvPhone, teamListBean.getStr("nickName"));
        baseViewHolder.setText(R.id.tvBalance, teamListBean.getStr("userCoin"));
        ImageView ivAvatar = baseViewHolder.getView(R.id.ivAvatar);
        Glide.with(getContext()).load(teamListBean.getStr("avatar")).into(ivAvatar);
    }
}
