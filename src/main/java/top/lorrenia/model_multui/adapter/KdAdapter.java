/*
 * Renders parcel pickup entries from InfoBean as a tip line and a pickup-code line with the phone,
 * and registers the delete view for child-click handling.
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.InfoBean;

public class KdAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    public KdAdapter(int layoutResId, List<InfoBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tvDel);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoBean infoBean) {
        // Fields are concatenated directly, so a null tip, code or phone shows as the text null.
        baseViewHolder.setText(R.id.tvTip, "：" + infoBean.tip)
                .setText(R.id.tvCode, "取件码：" + infoBean.code + "," + infoBean.phone);
    }
}
