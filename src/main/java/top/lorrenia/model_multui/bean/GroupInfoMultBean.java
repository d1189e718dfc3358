/*
 * Adapter item: getItemType returns the constructor's int, letting a multi-type list choose a
 * view; src and dateBean are public extras.
 */
package top.lorrenia.model_multui.bean;

import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupInfoMultBean implements MultiItemEntity {
    public int type;
    public String src;
    public JSONObject dateBean;

    @Override
    public int getItemType() {
        return type;
    }

    public GroupInfoMultBean(int type) {
        this.type = type;
    }
}
