/*
 * A JavaScript bridge for an AgentWeb page: its annotated methods let page script request ads,
 * navigation, logins and quiz questions. The constructor stores the AgentWeb in TAPPCont.mAgentWeb
 * and loads the timu.json asset into a static question array, and loadAdOk and toSendQues rely on
 * both. The current question index is stored under "ques" in the default SPUtils. toSendQues reads
 * that question on an IO thread and passes it to the page's jsQuestion function with an index
 * object. Ad and page requests are forwarded to CocosCallBackHelper.
 */
package top.lorrenia.model_multui;

import android.webkit.JavascriptInterface;

import cn.hutool.core.io.IoUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

import top.lorrenia.model_multui.activity.ChatActivity;
import top.lorrenia.model_multui.activity.LoginByCode;
import top.lorrenia.model_multui.activity.MeActivity;
import top.lorrenia.model_multui.activity.TaskInfoActivity;
import top.lorrenia.model_ui.base.LoginUtils;
import top.lorrenia.model_ui.base.TAPPCont;

public class AndroidInterface {
    /**
     * Static so the static loadAdOk and toSendQues can reach it. It stays unset if reading the
     * asset throws.
     */
    private static JSONArray questions;
    StartMainListener mStartMainListener;


    public AndroidInterface(AgentWeb agent) {
        // Each new instance replaces the shared AgentWeb that every later JS call-back uses.
        TAPPCont.mAgentWeb = agent;
        //timu.json

        try {
            // The asset is opened through the top activity, so one must exist at construction
            // time. An IOException is only printed.
            InputStream input = ActivityUtils.getTopActivity().getAssets().open("timu.json");
            String json = IoUtil.read(input, Charset.defaultCharset());
            System.out.println("-------------");
            System.out.println(json);
            questions = JSONUtil.parseArray(json);
            System.out.println("-------------");
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    @JavascriptInterface
    public String showAdJust(String adName) {


        // observeOn(mainThread) runs the ad call on the main thread instead of the bridge thread.
        // The loading text is returned to JS at once, before any ad shows.
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aa -> {
                    CocosCallBackHelper.toShowAd(adName, (b) ->{
                    });
                });


        return "广告加载中...";
    }
    /**
     * 加载广告
     *
     * @param adName
     * @return
     */
    @JavascriptInterface
    public String showAd(String adName) {
        int ques = SPUtils.getInstance().getInt("ques", 0);
        // The index is read before loadAdOk advances it. For example, with stored ques 3,
        // "guoguan" becomes "guoguan3" while ques moves to 4.
        if (adName.contains("guoguan")) {
            adName = adName + ques;
            loadAdOk();
        }
        // A final copy is needed because the lambda cannot capture the reassigned adName.
        String finalAdName = adName;
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aa -> {
                    CocosCallBackHelper.toShowAd(finalAdName, (b) ->{
                    });
                });


        return "广告加载中...";
    }


    @JavascriptInterface
    public String showAdNext(String adName) {
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aa -> {
                    CocosCallBackHelper.showAdNext(adName);
                });
        return "广告加载中...";
    }


    public static void loadAdOk() {
        int newQues = SPUtils.getInstance().getInt("ques", 0) + 1;
        // Suppose there are 10 questions and ques is 9: the next value is 10, so it wraps to 0 and
        // the "Qus" preference file is cleared. Otherwise it simply increments.
        if (newQues >= questions.size()) {
            SPUtils.getInstance("Qus").clear();
            newQues = 0;
        }
        SPUtils.getInstance().put("ques", newQues);

        toSendQues();
    }


    public static void toSendQues() {
        // The index is read once so the fetched question and the sent index always match.
        int ques = SPUtils.getInstance().getInt("ques", 0);

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                return questions.get(ques);
            }

            @Override
            public void onSuccess(Object question) {
                String questionJson = JSONUtil.toJsonStr(question);
                LogUtils.e(questionJson);
                HashMap hashMap = new HashMap();
                hashMap.put("index", ques);

                // jsQuestion receives the question JSON and an {"index": n} string.
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("jsQuestion", questionJson, JSONUtil.toJsonStr(hashMap));

            }
        });


    }

    @JavascriptInterface
    public void androidQuestion() {
        toSendQues();
    }

    @JavascriptInterface
    public void toMe() {
        CocosCallBackHelper.toPage("me");
    }

    @JavascriptInterface
    public void toPage(String type) {
        // When logged in, "me" only shows a toast, "toapply", "team" and "share" open native
        // activities, "login" is forwarded, and other types do nothing. When logged out, every
        // type is forwarded.
        if (TAPPCont.isLogin()) {
            if ("me".equals(type)) {
                ToastUtils.showShort("短剧暂时无法打开·");
            } else if ("toapply".equals(type)) {
                ActivityUtils.startActivity(MeActivity.class);
            } else if ("team".equals(type)) {
                ActivityUtils.startActivity(TaskInfoActivity.class);
            } else if ("share".equals(type)) {
                ActivityUtils.startActivity(ChatActivity.class);
            } else if ("login".equals(type)) {

                CocosCallBackHelper.toPage(type);
            }
        } else {
            CocosCallBackHelper.toPage(type);
        }

    }

    @JavascriptInterface
    public void toStartMain() {
        LogUtils.e("---------1-------------------");
        // The listener is optional, set by setStartMain, and user info is requested either way.
        if (mStartMainListener != null) {
            mStartMainListener.onSuccess();
        }
        CocosCallBackHelper.getUserInfo();
    }

    public void setStartMain(StartMainListener startMain) {
        mStartMainListener = startMain;
    }


    @JavascriptInterface
    public void wxLogin() {
        ToastUtils.showShort("正在登录中....");
        // A logged-in user gets loginOk pushed to the page, if an agent is set. Otherwise WeChat
        // login starts. codeLogin and phoneLogin follow the same pattern.
        if (TAPPCont.isLogin()) {
            if (TAPPCont.mAgentWeb != null) {
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
            }
        } else {
            new LoginUtils().toWxLogin();
        }


    }

    @JavascriptInterface
    public void codeLogin() {
        ToastUtils.showShort("正在登录中....");
        if (TAPPCont.isLogin()) {
            if (TAPPCont.mAgentWeb != null) {
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
            }
        } else {
            ActivityUtils.startActivity(LoginByCode.class);
        }
    }

    @JavascriptInterface
    public void phoneLogin() {
        if (TAPPCont.isLogin()) {
            if (TAPPCont.mAgentWeb != null) {
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
            }
        } else {
            new LoginUtils().toPhoneLogin();
        }
    }

    @JavascriptInterface
    public void wxLoginLoad() {
        // Unlike the other login entries, this does nothing when not logged in.
        if (TAPPCont.isLogin()) {
            if (TAPPCont.mAgentWeb != null) {
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
            }
        }
    }

    @JavascriptInterface
    public void wxLoginLoad2() {
        ToastUtils.showShort("-----------------2222222222222");
    }

    @JavascriptInterface
    public String showToast(String toast) {
        // The argument is ignored, and a fixed string is returned with no toast.
        return "ssss111d";
    }

    @JavascriptInterface
    public String onLaunch(String adName) {
        return adName;
    }

    /**
     * Fired by toStartMain when the page reports it is ready for the main flow.
     */
    public interface StartMainListener {
        void onSuccess();
    }


}
