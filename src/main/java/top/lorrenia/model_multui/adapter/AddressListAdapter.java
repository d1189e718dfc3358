/*
 * Renders a list of address JSON objects as rows of the adapter_address_list layout, filling name,
 * phone, detail and a combined region line. It also registers the edit icon so the list's
 * child-click listener fires when the icon is tapped.
 */
package top.lorrenia.model_multui.adapter;

import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;

public class AddressListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public AddressListAdapter(List<JSONObject> data) {
        super(R.layout.adapter_address_list, data);
        addChildClickViewIds(R.id.ivEdit);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        String name = item.getStr("screenName");
        String phone = item.getStr("phone");
        String detail = item.getStr("detail");

        helper.setText(R.id.tvName, name)
                .setText(R.id.tvPhone, phone)
                .setText(R.id.tvAddressDetail, detail)
                .setText(R.id.tvAddress, item.getStr("province") + " " + item.getStr("city") + " " + item.getStr("area"));
    }
}
