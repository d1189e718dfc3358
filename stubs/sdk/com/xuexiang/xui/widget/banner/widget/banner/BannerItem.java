// Stand-in for the XUI library's BannerItem (not served by any registry here): a plain banner
// entry with an image URL and a title.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;

    public BannerItem() {
    }

    public BannerItem(String imgUrl, String title) {
        this.imgUrl = imgUrl;
        this.title = title;
    }
}
