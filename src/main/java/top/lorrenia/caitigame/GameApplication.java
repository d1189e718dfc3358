package top.lorrenia.caitigame;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import top.lorrenia.model_ui.base.UpGameApp;

/**
 * The app's Application, named in the manifest: it hands itself to the code that reads
 * UpGameApp.mApplication and readies utilcode, whose SPUtils TAPPCont reads when it loads.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UpGameApp.mApplication = this;
        Utils.init(this);
    }
}
