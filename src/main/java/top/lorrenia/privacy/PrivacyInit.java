package top.lorrenia.privacy;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class PrivacyInit {
    /**
     * Read at class load and set again when UpGameApp.initAppInfo stores a new value.
     */
    public static String webYinShiUrl =SPUtils.getInstance().getString("webYinShiUrl");
    /**
     * The user agreement's address, read and set like webYinShiUrl.
     */
    public static String userXieYiUrl = SPUtils.getInstance().getString("userXieYiUrl");

    public void init(SureIt sureIt) {
        String yinshi = SPUtils.getInstance().getString("yinshi", "");
        // Only the exact value "1" skips the dialog. Otherwise onSure runs when it closes.
        if (yinshi.equals("1")) {
            sureIt.onSure();
        } else {
            new DialogYinShi(ActivityUtils.getTopActivity())
                    .setOnCloseListener(sureIt::onSure)
                    .show();
        }
    }

    public interface SureIt {
        void onSure();
    }
}
