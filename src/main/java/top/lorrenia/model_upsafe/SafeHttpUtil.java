/*
 * Builds HTTP requests that carry device-identifying headers and sends them on an IO thread,
 * reporting results through a callback. A caller first calls reqPost or reqGet, which stores the
 * request on the instance, then res, which adds the device token and executes it. The raw body
 * goes to onSuccess. The body is then parsed as JSON: a code of 200 passes "data" to
 * onSuccessBody, and any other code, parse error or transport failure goes to onError.
 */
package top.lorrenia.model_upsafe;

import cn.hutool.core.net.url.UrlBuilder;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class SafeHttpUtil {

    //官方地址
    public static String baseUrl = SafeApp.baseUrl;

    /**
     * Shared by the builder methods and the background task in res, so res needs reqPost or reqGet
     * to have been called on this instance first.
     */
    private HttpRequest request;

    //路由 处理 post请求
    public SafeHttpUtil reqPost(String url) {
        // The path is appended to baseUrl as given, with no separator added between them.
        request = setHeaders(HttpUtil.createPost(baseUrl + url));
        return this;
    }

    //路由 处理 get请求
    public SafeHttpUtil reqGet(String url) {
        request = setHeaders(HttpUtil.createGet(baseUrl + url));
        return this;
    }

    private HttpRequest setHeaders(HttpRequest request) {
        // All header values, including latlng from shared preferences, are read when the request
        // is built, not when res sends it.
        return request.header("packageName", AppUtils.getAppPackageName())
                .header("userId", SafeApp.userId)
                .header("latlng", SPUtils.getInstance().getString("latlng"))
                .header("appId", SafeApp.appId)
                .header("deviceId", SafeApp.uniqueDeviceId);
    }

    //响应
    public void res(String serverSecret, HttpCallBack callBack) {
        // Holds only the device token, so a non-GET body is {"deviceToken": serverSecret}, and a
        // GET adds a single deviceToken query parameter.
        Map<String, Object> params = new HashMap<>();
        ThreadUtils.executeByIo(
                new ThreadUtils.SimpleTask<HttpResponse>() {
                    @Override
                    public HttpResponse doInBackground() throws Throwable {
                        params.put("deviceToken", serverSecret);
                        String json = JSONUtil.toJsonStr(params);
                        // Starting from the request's current URL keeps any query already present
                        // in the path, and the token is appended after it.
                        UrlBuilder builder = UrlBuilder.of(request.getUrl());
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            // A null serverSecret throws here on the IO thread and goes to onFail,
                            // which passes it to onError.
                            builder.addQuery(entry.getKey(), entry.getValue().toString());
                        }
                        // GET 请求把参数拼到地址上，其余请求放进 JSON 请求体
                        if (request.getMethod().name().equals("GET")) {
                            return request.setUrl(builder.build()).execute();
                        } else {
                            return request.body(json).execute();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse result) {
                        try {
                            String body = result.body();
                            LogUtils.e(request.headers());
                            LogUtils.e(body);
                            // Receives the raw body before any parsing, so it fires even when the
                            // code is not 200 or the body is not JSON.
                            callBack.onSuccess(body);
                            try {
                                final JSONObject data;
                                JSONObject jsonObject = JSONUtil.parseObj(body);
                                // A missing "code" or a body that is not a JSON object throws
                                // here and goes to onError below.
                                if (jsonObject.getInt("code") != 200) {
                                    // The error text carries the server's "msg" value, not the
                                    // numeric code.
                                    callBack.onError("设备异常，错误码：" + jsonObject.getStr("msg"));
                                } else {
                                    data = jsonObject.getJSONObject("data");
                                    callBack.onSuccessBody(data);
                                }
                            } catch (Exception e) {
                                // Exceptions thrown by onError or onSuccessBody are also caught
                                // here.
                                LogUtils.e("onSuccessBody: " + e.getMessage());
                                callBack.onError(e.getMessage());
                            }
                        } catch (Exception e) {
                            // Catches failures from reading the body, and exceptions thrown by the
                            // caller's onSuccess, which then skip the JSON step.
                            callBack.onError(e.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                        // The message passed on can be null when the throwable has none.
                        callBack.onError(t.getMessage());
                    }
                }
        );
    }

    public interface HttpCallBack {
        void onError(String error);

        void onSuccess(String body);

        void onSuccessBody(JSONObject data);
    }

    /**
     * Gives empty defaults for all three callbacks, so a subclass overrides only the ones it
     * needs.
     */
    public static abstract class HttpCallBackImpl implements HttpCallBack {

        @Override
        public void onError(String error) {

        }

        @Override
        public void onSuccess(String body) {

        }

        @Override
        public void onSuccessBody(JSONObject data) {

        }
    }

    public String getReqSign() {
        return "101";
    }

}
