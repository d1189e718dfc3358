/*
 * Binds BannerItem entries to rows inflated from the adapter_banner layout; the bind step sets
 * nothing, so each row shows only what that layout itself contains.
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.List;

import top.lorrenia.model_multui.R;

public class BannerAdapter extends BaseQuickAdapter<BannerItem, BaseViewHolder> {
    public BannerAdapter(List<BannerItem> data) {
        super(R.layout.adapter_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BannerItem bannerItem) {

    }
}
