/*
 * Builds a GET or POST request against a shared base URL with package-name and device-id headers,
 * then sends it on an IO thread from res. Before sending, res adds an errorDns figure to the
 * caller's map and turns the map into a device token through JNITool. Results reach an
 * HttpCallBack: the raw body first, then the "data" object when the JSON code is 200, or else an
 * error message. reqPost or reqGet must run before res, because res reads the request they store.
 */
package top.lorrenia.model_upsafe;

import cn.hutool.core.net.url.UrlBuilder;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import top.lorrenia.upgame.JNITool;

public class HttpUtil {
    /**
     * Joined to each path by plain string concatenation, so a null value puts the text "null" at
     * the front of the URL.
     */
    public static String baseUrl;
    /**
     * One instance holds one pending request, so calling reqGet or reqPost again before the
     * background task runs replaces the request that task will send.
     */
    private HttpRequest request;

    public HttpUtil reqPost(String url) {
        request = setHeaders(cn.hutool.http.HttpUtil.createPost(baseUrl + url));
        return this;
    }

    public HttpUtil reqGet(String url) {
        request = setHeaders(cn.hutool.http.HttpUtil.createGet(baseUrl + url));
        return this;
    }

    private HttpRequest setHeaders(HttpRequest request) {
        return request
                .header("packageName", AppUtils.getAppPackageName())
                .header("deviceId", DeviceUtils.getUniqueDeviceId())
                ;
    }

    /**
     * Call reqPost or reqGet first. tokenParams is changed in place: errorDns is added to it.
     */
    public void res(HashMap<String, Object> tokenParams, HttpCallBack callBack) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<HttpResponse>() {

            @Override
            public HttpResponse doInBackground() throws Throwable {
                ThreadUtil.sleep(1000);
                // Example: with 10 entries and okUrl 7, this gives (10 - 7) * 0.01 / 10 * 100 =
                // 0.3. An empty list divides by zero in double arithmetic, which gives NaN or an
                // infinity rather than an exception.
                tokenParams.put("errorDns", (SafeApp.arrayList.size() - SafeApp.okUrl) * 0.01 / SafeApp.arrayList.size() * 100);
                // errorDns must already be in tokenParams, because the whole map is serialized into the
                // token here.
                String token = JNITool.getUpToken("#" + JSONUtil.toJsonStr(tokenParams) + "#");
                HashMap<String, Object> params = new HashMap<>();
                params.put("deviceToken", token);
                String json = JSONUtil.toJsonStr(params);
                LogUtils.e(json);
                // The query is always built, but it is only used on the GET branch.
                UrlBuilder builder = UrlBuilder.of(request.getUrl());
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    builder.addQuery(entry.getKey(), entry.getValue().toString());
                }
                // GET carries the token as query parameters, other methods send it as the body
                if (request.getMethod().name().equals("GET")) {
                    return request
                            .setUrl(builder.build())
                            .execute()
                            ;
                } else {
                    return request
                            .body(json)
                            .execute()
                            ;
                }

            }

            @Override
            public void onSuccess(HttpResponse result) {
                try {
                    String body = result.body();
                    LogUtils.e(request.headers());
                    LogUtils.e(request.getUrl());
                    LogUtils.e(body);
                    // The raw body goes out before it is parsed, so a reply whose code is not 200
                    // reaches both onSuccess and onError.
                    callBack.onSuccess(body);
                    try {
                        // A body that is not JSON, or a missing "code" that makes getInt return
                        // null, is caught below and only logged.
                        JSONObject jsonObject = JSONUtil.parseObj(body);
                        if (!jsonObject.getInt("code").equals(200)) {
                            callBack.onError("设备异常，错误码：" + jsonObject.getStr("msg"));
                        } else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            callBack.onSuccessBody(data);
                        }
                    } catch (Exception e) {
                        LogUtils.e("onSuccessBody: " + e.getMessage());
                    }
                } catch (Exception e) {
                    // Errors thrown while reading the body or inside the caller's onSuccess are
                    // reported here.
                    callBack.onError(e.getMessage());
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                // Runs for exceptions thrown in doInBackground, including failures of execute.
                callBack.onError(t.getMessage());
            }
        });

    }

    public String getReqSign() {
        return "101";
    }

    public interface HttpCallBack {
        void onSuccess(String body);

        void onError(String error);

        void onSuccessBody(JSONObject data);
    }

    /**
     * Empty defaults, so a caller overrides only the callbacks it needs.
     */
    public static abstract class HttpCallBackImpl implements HttpCallBack {
        @Override
        public void onSuccess(String body) {

        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onSuccessBody(JSONObject data) {

        }
    }

}
