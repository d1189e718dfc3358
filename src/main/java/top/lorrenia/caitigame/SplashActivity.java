package top.lorrenia.caitigame;

import android.widget.FrameLayout;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.duoyou.oaid.api.DeviceID;
import com.duoyou.oaid.api.DeviceIdentifier;
import com.duoyou.oaid.api.IGetter;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.presenter.JpGamePresenter;
import top.lorrenia.model_upsafe.SafeApp;
import top.lorrenia.privacy.PrivacyInit;

public class SplashActivity extends BaseActivity {
    private FrameLayout mFRoot;

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // Everything below runs only inside the PrivacyInit callback.
        new PrivacyInit().init(() -> {
            String yinshi = SPUtils.getInstance().getString("yinshi", "");
            // The prompt is skipped only when "yinshi" is stored as "1". "Yes" runs appStartInit
            // and "No" finishes all activities.
            if (!yinshi.equals("1")) {
                new MaterialDialog.Builder(ActivityUtils.getTopActivity())
                        .content("第三方广告展示SDK在静默状态下或在后台运行时，存在收集通讯录、短信、通话记录、相机等信息的行为，是否接受该行为？")
                        .positiveText("是").onPositive((dialog, which) -> appStartInit()).negativeText("否").onNegative((dialog, which) -> ActivityUtils.finishAllActivities()).show();
            } else {
                appStartInit();
            }
            // The dialog does not block, so the splash ad runs whatever the answer.
            mFRoot = findViewById(R.id.fRoot);
            // post defers showing the ad until the root view is attached.
            mFRoot.post(() -> {
                new ADUtils().showSplash(mFRoot, () -> {
                    // The second post leaves the ad callback before the main tab starts and the
                    // splash finishes. A "No" that finished the splash meanwhile opens nothing.
                    mFRoot.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        ActivityUtils.startActivity(MainTabActivity.class);
                        finish();

                    });
                });
            });

        });

    }

    private void appStartInit() {
        // Device identifiers are read only once the user has consented.
        DeviceIdentifier.register(getApplication());
        TAPPCont.imei = DeviceIdentifier.getIMEI(this);
        // The OAID arrives asynchronously. TAPPCont.oaid may still be unset when the appInfo reply
        // passes it to SafeApp.init. On error it keeps its previous value.
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                TAPPCont.oaid = oaid;
            }

            @Override
            public void onOAIDGetError(Exception error) {

            }
        });
        UpGameApp.initAd();
        new JpGamePresenter().appInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject data) {
                UpGameApp.initAppInfo(data);
                // These SDKs start only after appInfo succeeds. There is no failure callback, so
                // on failure they stay uninitialised.
                UpGameApp.initBugly();
                UpGameApp.initAliSafe();
                SafeApp.init(TAPPCont.oaid, TAPPCont.userId, TAPPCont.baseUrl, TAPPCont.appId);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barEnable(false).init();
    }


}
