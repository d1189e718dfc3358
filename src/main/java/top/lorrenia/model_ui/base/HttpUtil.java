/*
 * Sends requests to the app's API with Hutool's HTTP client and hands the parsed JSON reply to a
 * callback. Call reqPost or reqGet first: each stores a new request, with the common headers, in
 * the request field. res then sends that stored request on an IO thread. The headers take the
 * login values from TAPPCont and a signature built from the stored serverSecret at the moment the
 * request is built. Replies with code 200 or 1 reach onSuccessBody. Other codes reach onError, and
 * 401 also clears the token and posts a LoginErrorEvent.
 */
package top.lorrenia.model_ui.base;

import cn.hutool.core.net.url.UrlBuilder;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_ui.bean.LoginErrorEvent;
import top.lorrenia.upgame.JNITool;

public class HttpUtil {
    /**
     * Set by the latest reqPost or reqGet and read again inside res's background task, so a second
     * reqGet or reqPost on the same instance replaces the request a pending res will send.
     */
    private HttpRequest request;

    public HttpUtil reqPost(String url) {
        request = cn.hutool.http.HttpUtil.createPost(StrUtil.removeSuffix(TAPPCont.baseUrl, "/") + StrUtil.addPrefixIfNot(url, "/"));
        setHeaders(request);
        return this;
    }

    public HttpUtil reqGet(String url) {
        request = cn.hutool.http.HttpUtil.createGet(StrUtil.removeSuffix(TAPPCont.baseUrl, "/") + StrUtil.addPrefixIfNot(url, "/"));
        setHeaders(request);
        return this;
    }

    /**
     * Values are read from TAPPCont on each call, so a request built after TAPPCont.bindUserInfo
     * carries the new userId and token.
     */
    private HttpRequest setHeaders(HttpRequest request) {
        request.header("platform", "1");
        request.header("userId", TAPPCont.userId);
        request.header("appId", TAPPCont.appId);
        request.header("uptoken", TAPPCont.token);
        request.header("sign", getReqSign());
        // deviceId is sent only when the stored "yinshi" value is exactly "1".
        if (SPUtils.getInstance().getString("yinshi", "").equals("1")) {
            request.header("deviceId", DeviceUtils.getUniqueDeviceId());
        }
        return request;
    }

    /**
     * Wraps the stored serverSecret in colons and passes it to the native JNITool.getUpToken,
     * whose result becomes the sign header; UpGameApp.initAppInfo stores that secret.
     */
    public String getReqSign() {
        String serverSecret = SPUtils.getInstance().getString("serverSecret");
        String chuozi = ":" + serverSecret + ":";
        return JNITool.getUpToken(chuozi);
    }

    public void res(HashMap<String, Object> params, HttpCallBack callBack) {
        // A null map is sent as an empty JSON object with no query parameters.
        if (params == null) params = new HashMap<>();
        String jsonStr = JSONUtil.toJsonStr(params);
        // The query string is built for every method but applied only to GET; POST sends the same
        // params as the JSON body instead.
        UrlBuilder urlBuilder = UrlBuilder.of(request.getUrl());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            urlBuilder.addQuery(entry.getKey(), entry.getValue().toString());//设置请求参数
        }
        //耗时的操作在线程里面进行
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<HttpResponse>() {
            @Override
            public HttpResponse doInBackground() throws Throwable {
                if (request.getMethod().name().equals("GET")) {
                    return request.setUrl(urlBuilder.build()).execute();
                } else {
                    return request.body(jsonStr).execute();
                }
            }

            @Override
            public void onSuccess(HttpResponse result) {
                try {
                    String body = result.body();
                    LogUtils.e(request.getUrl(), jsonStr, body);

                    try {
                        // If the reply has no "code", getInt gives null and the comparison below
                        // throws while unboxing, which lands in the catch that reports the generic
                        // error.
                        JSONObject reply = JSONUtil.parseObj(body);
                        Integer code = reply.getInt("code");
                        String msg = reply.getStr("msg");
                        if (code == 200 || code == 1) {
                            // An exception from reading "data" or thrown by onSuccessBody is
                            // caught and dropped here, so onSuccess still runs.
                            try {
                                JSONObject data = reply.getJSONObject("data");
                                callBack.onSuccessBody(data);
                            } catch (Exception e) {
                            }
                        } else {
                            callBack.onError(reply.getStr("msg"));
                            if (code == 401) {
                                ToastUtils.showShort("登录过期,请重新登录");
                                TAPPCont.token = null;
                                SPUtils.getInstance().put("token", "");
                                EventBus.getDefault().post(new LoginErrorEvent());
                            }
                            if (code == 502) {
                                ToastUtils.showShort("系统维护中,请稍后再试");
                            }
                            if (code == 500) {
                                ToastUtils.showShort(msg);
                            }
                        }
                        // Runs for every reply that parsed, error codes included, so on an error
                        // the callback gets onError first and then onSuccess with the raw body.
                        callBack.onSuccess(body);
                    } catch (Exception e) {
                        LogUtils.e("onSuccessBody: " + e.getMessage());
                        callBack.onError("接口异常");
                    }

                } catch (Exception e) {
                    // Reached when reading the body fails; the exception's message goes to the
                    // callback and the exception goes to crash reporting.
                    callBack.onError(e.getMessage());
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                // Reached when doInBackground throws, for example when the connection fails.
                callBack.onError("接口异常");
            }
        });
    }


    public interface HttpCallBack {
        void onError(String error);

        void onSuccess(String body);

        void onSuccessBody(JSONObject body);
    }

    /**
     * Empty defaults, so callers override only the callbacks they need.
     */
    public static abstract class HttpCallBackImpl implements HttpCallBack {
        @Override
        public void onError(String error) {

        }

        @Override
        public void onSuccess(String body) {

        }

        @Override
        public void onSuccessBody(JSONObject body) {

        }
    }


}
