// Stand-in for the JHL offer-wall SDK's JhlPageConfig (not served by any registry here): the user id,
// device id and looks of the wall page, made through its Builder.
package com.jhl.wall.helper;

public class JhlPageConfig {
    public final String userId;
    public String msaOAID = "";
    public int pageType;
    public String actionBarBgColor;
    public String actionBarTitle;
    public String actionBarTitleColor;

    private JhlPageConfig(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        private final JhlPageConfig config;

        public Builder(String userId) {
            config = new JhlPageConfig(userId);
        }

        public Builder msaOAID(String oaid) {
            config.msaOAID = oaid;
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

        public JhlPageConfig build() {
            return config;
        }
    }
}
