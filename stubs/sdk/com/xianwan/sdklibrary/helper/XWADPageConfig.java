// Stand-in for the XianWan offer-wall SDK's XWADPageConfig (not served by any registry here): the
// user id, device ids and looks of the wall page, made through its Builder.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    public final String userId;
    public String msaOAID = "";
    public String cnOAID = "";
    public int pageType;
    public String actionBarBgColor;
    public String actionBarTitle;
    public String actionBarTitleColor;
    public boolean noBottomTab;
    public boolean showFloatMenu;
    public String advertID;

    private XWADPageConfig(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        private final XWADPageConfig config;

        public Builder(String userId) {
            config = new XWADPageConfig(userId);
        }

        public Builder msaOAID(String oaid) {
            config.msaOAID = oaid;
            return this;
        }

        public Builder cnOAID(String oaid) {
            config.cnOAID = oaid;
            return this;
        }

        public Builder pageType(int pageType) {
            config.pageType = pageType;
            return this;
        }

        public Builder actionBarBgColor(String color) {
            config.actionBarBgColor = color;
            return this;
        }

        public Builder actionBarTitle(String title) {
            config.actionBarTitle = title;
            return this;
        }

        public Builder actionBarTitleColor(String color) {
            config.actionBarTitleColor = color;
            return this;
        }

        public Builder setNoBottomTab(boolean noBottomTab) {
            config.noBottomTab = noBottomTab;
            return this;
        }

        public Builder setShowFloatMenu(boolean show) {
            config.showFloatMenu = show;
            return this;
        }

        public Builder advertID(String advertID) {
            config.advertID = advertID;
            return this;
        }

        public XWADPageConfig build() {
            return config;
        }
    }
}
