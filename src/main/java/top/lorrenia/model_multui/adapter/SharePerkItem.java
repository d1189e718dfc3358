/*
 * Shows one share-reward tier per row. It displays the friend's withdrawal amount and the fixed
 * reward the parent receives, both as unformatted strings from the JSON.
 */
package top.lorrenia.model_multui.adapter;

import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;

public class SharePerkItem extends BaseQuickAdapter<JSONObject,BaseViewHolder> {

    public SharePerkItem(List<JSONObject> jsonObjects) {
        super(R.layout.adapter_share_perk,jsonObjects);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject jsonObject) {
        String applyMoney = jsonObject.getStr("applyMoney");
        String parentPerk = jsonObject.getStr("parentPerk");
        holder.setText(R.id.tvTitle, "好友提现" + applyMoney + "元");
        // parentPerk is inserted as is; a value of "0.5" reads "必得0.5元".
        holder.setText(R.id.tvNum, "必得" + parentPerk+"元");

    }
}
