package top.lorrenia.caitigame;

import com.blankj.utilcode.util.SPUtils;

import top.lorrenia.model_ui.base.TAPPCont;

/**
 * Robolectric's stand-in for GameApplication in every test (it takes Test + the manifest's
 * application class): each test starts as a new install in a new process would. The API stand-in
 * is up and api.baseUrl set before the app's classes load; what the app keeps in statics between
 * tests of one JVM (utilcode's cached preferences, TAPPCont's login read from them) starts empty.
 */
public class TestGameApplication extends GameApplication {

    @Override
    public void onCreate() {
        AppHost.api();
        AppHost.endPreviousTest();
        super.onCreate();
        SPUtils.getInstance().clear(true);
        TAPPCont.userId = TAPPCont.unionId = TAPPCont.token = TAPPCont.name = TAPPCont.avatar = "";
        TAPPCont.openId = TAPPCont.wxUnionId = TAPPCont.wxKey = TAPPCont.aliSafeAppKey = "";
        TAPPCont.appId = "110";
        TAPPCont.canLoginWillError = false;
        TAPPCont.RedList = "redList";
    }
}
