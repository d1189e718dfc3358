/*
 * Bridges an AgentWeb page to native code. It loads a question list from the timu.json asset,
 * keeps the current question index under "ques" in SPUtils, and pushes the question at that index
 * to the page's jsQuestion function. Other entry points start WeChat or phone login or tell the
 * page the user is already logged in. showAd forwards an ad type to CocosCallBackHelper on the
 * main thread.
 */
package top.lorrenia.model_ui.base;

import android.content.res.AssetManager;
import android.webkit.JavascriptInterface;

import cn.hutool.core.io.IoUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.just.agentweb.AgentWeb;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

import top.lorrenia.model_multui.CocosCallBackHelper;

public class AndroidInterface {
    /**
     * Static and filled by the constructor, so loadAdOk and toSendQues need an instance created
     * first.
     */
    private static JSONArray questions;

    /**
     * agent is stored in TAPPCont so static code can call back into the page. If timu.json cannot
     * be read, questions keeps its previous value, which is null on the first load.
     */
    public AndroidInterface(AgentWeb agent) {
        TAPPCont.mAgentWeb = agent;
        AssetManager assetManager = ActivityUtils.getTopActivity().getAssets();
        try {
            InputStream in = assetManager.open("timu.json");
            String json = IoUtil.read(in, Charset.defaultCharset());
            System.out.println("-------------");
            System.out.println(json);
            questions = JSONUtil.parseArray(json);
            System.out.println("-------------");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadAdOk(){
        SPUtils instance = SPUtils.getInstance();
        // This advances the saved index. On reaching the list size it wraps to 0 and clears the
        // "Qus" store, so with 10 questions an index of 9 becomes 10, then 0.
        int ques = instance.getInt("ques", 0);
        ques++;
        if (ques >= questions.size()) {
            instance = SPUtils.getInstance("Qus");
            instance.clear();
            ques = 0;
        }
        SPUtils.getInstance().put("ques",ques);
        toSendQues();
    }
    public static void toSendQues() {
        // The index is read before the background task starts, and that value is used for both the
        // lookup and the index sent to the page.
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
                HashMap<String, Object> indexArg = new HashMap<>();
                indexArg.put("index",ques);
                // Calls jsQuestion with the question JSON and {"index":n} as its two arguments.
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("jsQuestion", questionJson,JSONUtil.toJsonStr(indexArg) );
            }
        });
    }

    @JavascriptInterface
    public void androidQuestion(){
        toSendQues();
    }

    @JavascriptInterface
    public void toMe() {
        CocosCallBackHelper.toPage("me");
    }

    @JavascriptInterface
    public void wxLogin() {
        // A logged-in user only triggers loginOk in the page. Otherwise the WeChat login starts.
        if (TAPPCont.isLogin()) {
            if (TAPPCont.mAgentWeb != null) {
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
            }
        } else {
            new LoginUtils().toWxLogin();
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
        // Unlike wxLogin, this never starts a login. It only notifies the page when the user is
        // already logged in.
        if (TAPPCont.isLogin()) {
            if (TAPPCont.mAgentWeb != null) {
                TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
            }
        }
    }

    @JavascriptInterface
    public String showAd(String arg) {
        String type = arg;
        int index = SPUtils.getInstance().getInt("ques", 0);
        // A "guoguan" type gets the index before it advances, so "guoguan" at index 3 becomes
        // "guoguan3". Then the index moves to 4 and the next question is sent.
        if (type.contains("guoguan")) {
            type += index;
            loadAdOk();
        }
        String finalType = type;
        // The ad is started on the main thread, so this method returns the loading text at once,
        // and the ad's result callback does nothing.
        Observable
                .just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> CocosCallBackHelper.toShowAd(finalType, integer1 -> {

                }));
        return "广告加载中...";
    }

    @JavascriptInterface
    public String onLaunch(String arg) {
        // Returns its argument unchanged.
        return arg;
    }

    @JavascriptInterface
    public String showToast(String arg) {
        // Returns the same fixed string whatever arg is.
        return "ssss" + "111d";
    }
}
