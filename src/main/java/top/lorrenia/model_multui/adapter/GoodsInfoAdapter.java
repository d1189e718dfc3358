/*
 * Renders a goods detail page as a multi-type list of GroupInfoMultBean items. Type 0 rows show
 * one image loaded with Glide. Other rows are the header: an image banner plus price, title,
 * original price, coupon limit, sales count and info text, all read from the item's JSON. The
 * banner splits a comma-separated image string and pairs the BannerViewPager with the layout's own
 * IndicatorView.
 */
package top.lorrenia.model_multui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xuexiang.xui.utils.ResUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.Arrays;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.GroupInfoMultBean;

public class GoodsInfoAdapter extends BaseMultiItemQuickAdapter<GroupInfoMultBean, BaseViewHolder> {
    public GoodsInfoAdapter(List<GroupInfoMultBean> data) {
        super(data);
        // convert treats every view type other than 0 as the header layout registered here.
        addItemType(0, R.layout.adapter_shop_info_image);
        addItemType(1, R.layout.adapter_shop_info_goods_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoMultBean dateGroup) {
        if (helper.getItemViewType() == 0) {
            ImageView imageView = helper.getView(R.id.ivSrc);
            Glide.with(getContext()).load(dateGroup.src).into(imageView);
        } else {
            // Values go into the labels as getStr returns them, so a missing key shows as null
            // inside the text.
            JSONObject dateBean = dateGroup.dateBean;
            //banner
            initBanner(helper, dateGroup.dateBean);
            helper.setText(R.id.tvPrice, "¥" + dateBean.getStr("price"))
                    .setText(R.id.tvTitle, dateBean.getStr("pName"))
                    .setText(R.id.tvOtPrice, "原价：¥" + dateBean.getStr("otPrice"))
                    .setText(R.id.tvMaxCoupon, "可使用跑腿券抵扣" + dateBean.getStr("maxCoupon") + "元")
                    .setText(R.id.tvSale, "已售" + dateBean.getStr("ficti") + "件")
                    .setText(R.id.tvGetCan, dateBean.getStr("pInfo"));
        }
    }

    private void initBanner(BaseViewHolder helper, JSONObject dateBean) {
        // Images come as one comma-separated string, so a,b,c gives three pages; an empty string
        // still gives one entry holding an empty string.
        String sliderImage = dateBean.getStr("sliderImage");
        List<String> images = Arrays.asList(sliderImage.split(","));
        BannerViewPager bannerViewPager = helper.getView(R.id.bannerView2);
        IndicatorView indicatorView = helper.getView(R.id.indicator_view);

        // Indicator gap, slider width and corner radius are given in dp and converted to pixels;
        // the selected dot uses the primary red and the other dots a light grey.
        bannerViewPager.setIndicatorSliderGap(SizeUtils.dp2px(6))
                .setIndicatorView(indicatorView)
                .setIndicatorSliderWidth(SizeUtils.dp2px(10))
                .setRoundCorner(SizeUtils.dp2px(6))
                .setOnPageClickListener((view, position) -> {
                })
                .setAdapter(new PicBannerAdapter(0))
                .setOnPageClickListener((clickedView, position) -> {
                })
                .setIndicatorSliderColor(Color.parseColor("#D8D8D8"), ResUtils.getResources().getColor(R.color.colorPrimaryRed))
                .create();
        // After create, the pager's built-in indicator is hidden and the layout's IndicatorView is
        // attached and made visible, so only that view shows the slide position.
        indicatorView.setVisibility(View.VISIBLE);
        bannerViewPager.setIndicatorVisibility(View.GONE)
                .setIndicatorSlideMode(2)
                .setIndicatorView(indicatorView);
        // Loads this item's image list on every bind, replacing the pages a recycled row may still
        // hold.
        bannerViewPager.refreshData(images);


    }
}
