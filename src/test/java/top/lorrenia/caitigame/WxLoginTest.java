package top.lorrenia.caitigame;

import static top.lorrenia.caitigame.AppHost.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.youmijunjun.video.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.model_multui.activity.ToCallMeActivity;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.privacy.WebCusActivity;

/** WeChat login: opened by a refused token, the SendAuth request to WeChat, and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
// the WeChat SDK's classes carry no stack map frames, which the JVM's verifier needs; instrumented,
// Robolectric writes them with frames
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WxLoginTest {
    static {
        AppHost.api();
    }

    /**
     * The application is used as the Context for intents, the package manager and SDK sends.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** WeChat hands its SendAuth answer to the app's entry activity, as its SDK sends it. */
    private void weChatAnswers(int errCode, String code) {
        // Builds the response WeChat would return; weChatAnswers(ERR_USER_CANCEL, null) models a
        // user who backs out.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state matches the wechat_sdk_login the app puts in its request, which
        // refusedTokenOpensWxLoginAndWeChatsAnswerLogsIn asserts.
        resp.state = "wechat_sdk_login";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle so the entry activity can rebuild
        // the response from it.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        // The content names the app's current wxKey as the appid, as a real answer would.
        args.content = "weixin://sendresp?appid=" + TAPPCont.wxKey;
        args.bundle = bundle;
        // send returns true only when it could start the entry activity, so a failed delivery
        // fails the test here.
        assertTrue(MMessageActV2.send(app, args));
    }


    /** Clicks the view and waits for the toast it gives. */
    static void clickFor(View view, String toast) {
        // Clearing earlier toasts stops an old toast with the same text from satisfying the wait.
        ShadowToast.reset();
        view.performClick();
        AppHost.waitFor(() -> toast.equals(toast()), 5000);
    }

    private long wxLogins() {
        return AppHost.api().requests().stream().filter(r -> r.getStr("path").equals("/api/upUser/wxLogin")).count();
    }

    @Test
    public void refusedTokenOpensWxLoginAndWeChatsAnswerLogsIn() {
        AppHost.login();
        TAPPCont.token = "refused-token";
        AppHost.launch(new Intent(app, MainTabActivity.class));
        AppHost.waitFor(() -> AppHost.top() instanceof WxLoginActivity, 5000);
        WxLoginActivity wx = (WxLoginActivity) AppHost.top();
        // the other refused requests of the screen answer too: still one login screen
        AppHost.settle();
        AppHost.follow();
        // Several requests are refused, yet only one WxLoginActivity is on the activity stack.
        assertEquals(1, com.blankj.utilcode.util.ActivityUtils.getActivityList().stream().filter(a -> a instanceof WxLoginActivity).count());

        // Installs a package named com.tencent.mm so the app finds WeChat on the device.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        ((CheckBox) wx.findViewById(R.id.checkbox)).setChecked(true);
        // With the agreement ticked and WeChat installed, the tap sends the SendAuth request.
        wx.findViewById(R.id.ivLoginWx).performClick();
        // The request reaches WeChat as a started activity, so the shadow's next started intent
        // carries it.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilds the request from the intent's extras to check its scope and state.
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("wechat_sdk_login", req.state);
        // The login screen finishes as soon as the request is sent.
        assertTrue(wx.isFinishing());

        // A nanoTime suffix makes the code unique, so the request log match below finds this
        // answer's wxLogin call and no earlier one.
        String code = "wx-approved-" + System.nanoTime();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
        AppHost.waitFor(() -> AppHost.top() instanceof MainTabActivity, 5000);
        assertTrue(AppHost.api().requests().stream().anyMatch(r -> r.getStr("path").equals("/api/upUser/wxLogin")
                && code.equals(r.getJSONObject("params").getStr("code"))));
        assertTrue(TAPPCont.isLogin());
        // A WeChat login with no name set gets 微信用户 followed by the user id.
        assertEquals("微信用户" + TAPPCont.userId, TAPPCont.name);
        // The new token is written to preferences as well as held in TAPPCont.
        assertEquals(SPUtils.getInstance().getString("token"), TAPPCont.token);
    }

    @Test
    public void userAgreementLinkOpensTheAgreement() {
        // Loads the app info, and the wait uses the stored webYinShiUrl as the sign that the load
        // is done before the link is tapped.
        UpGameApp.initAppInfo();
        AppHost.waitFor(() -> !SPUtils.getInstance().getString("webYinShiUrl").isEmpty(), 5000);
        AppHost.launch(new Intent(app, WxLoginActivity.class)).findViewById(R.id.tvUserXY).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof WebCusActivity, 2000);
        assertEquals(AppHost.api().baseUrl() + "/files/h5/xieyi.html", AppHost.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void wxLoginNeedsTheAgreementWeChatAndAnApprovedValidCode() {
        // An empty userId means the user starts logged out.
        TAPPCont.userId = "";
        WxLoginActivity wx = AppHost.launch(new Intent(app, WxLoginActivity.class));
        // toAbout opens ToCallMeActivity; its back button returns to the same login screen.
        wx.findViewById(R.id.toAbout).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof ToCallMeActivity, 2000);
        AppHost.top().findViewById(R.id.ivBack).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof WxLoginActivity, 2000);
        // Without the agreement ticked, the tap only gives a toast and the screen stays open.
        clickFor(wx.findViewById(R.id.ivLoginWx), "请先阅读并同意用户协议/隐私协议");
        assertFalse(wx.isFinishing());
        ((CheckBox) wx.findViewById(R.id.checkbox)).setChecked(true);
        ShadowToast.reset();
        wx.findViewById(R.id.ivLoginWx).performClick();
        // No WeChat package is installed in this test, so nothing is started and the install toast
        // follows.
        assertNull(shadowOf(app).getNextStartedActivity());
        AppHost.waitFor(() -> "请先安装微信!".equals(toast()), 5000);

        // Opens a new login screen, which the rest of the test uses for WeChat's answers.
        wx = AppHost.launch(new Intent(app, WxLoginActivity.class));
        long before = wxLogins();
        // A cancelled answer sends no wxLogin request and leaves the login screen on top.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        AppHost.run(300);
        assertEquals(wx, AppHost.top());
        assertEquals(before, wxLogins());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "not a code!");
        AppHost.waitFor(() -> "微信授权码无效".equals(toast()), 5000);
        AppHost.waitFor(() -> AppHost.top() instanceof WxLoginActivity, 5000);
        assertFalse(wx.isFinishing());
        assertFalse(TAPPCont.isLogin());
        // an approval closes the login screen that is still open
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-approved-" + System.nanoTime());
        // An approved code closes the still-open login screen and logs the user in.
        AppHost.waitFor(wx::isFinishing, 5000);
        assertTrue(TAPPCont.isLogin());
    }
}
