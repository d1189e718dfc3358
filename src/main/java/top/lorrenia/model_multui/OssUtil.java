package top.lorrenia.model_multui;

import android.app.Activity;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;

/**
 * Uploads pictures to the app's upload server (the API at TAPPCont.baseUrl). ossToken fetches the
 * upload token once; updatePhoto sends each file with it and hands back the stored file's path.
 */
public class OssUtil {
    private String mOssToken;

    public interface UploadListener {
        /**
         * Called on the main thread with the reply's data; "fileUrl" is the stored file's path.
         */
        void onSuccess(Map<String, String> result);
    }

    /**
     * Requests the upload token. Uploads started before it arrives are sent without one.
     */
    public void ossToken(Activity activity) {
        new HttpUtil().reqGet("/api/upload/ossToken").res(new HashMap<>(), new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                mOssToken = body.getStr("token");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Posts the file as multipart form data to /api/upload with its type, kind ("photo") and folder
     * ("dynamic"). The listener is called only when the server accepts the file; failures are
     * toasted.
     */
    public void updatePhoto(Activity activity, File file, int type, String fileType, String dir, UploadListener listener) {
        String url = StrUtil.removeSuffix(TAPPCont.baseUrl, "/") + "/api/upload";
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<HttpResponse>() {
            @Override
            public HttpResponse doInBackground() throws Throwable {
                return cn.hutool.http.HttpUtil.createPost(url)
                        .header("platform", "1")
                        .header("userId", TAPPCont.userId)
                        .header("appId", TAPPCont.appId)
                        .header("uptoken", TAPPCont.token)
                        .form("file", file)
                        .form("type", type)
                        .form("fileType", fileType)
                        .form("dir", dir)
                        .form("ossToken", StrUtil.nullToEmpty(mOssToken))
                        .execute();
            }

            @Override
            public void onSuccess(HttpResponse result) {
                String body = result.body();
                LogUtils.e(url, body);
                JSONObject reply;
                try {
                    reply = JSONUtil.parseObj(body);
                } catch (Exception e) {
                    ToastUtils.showShort("接口异常");
                    return;
                }
                Integer code = reply.getInt("code");
                if (code != null && (code == 200 || code == 1)) {
                    Map<String, String> map = new HashMap<>();
                    JSONObject data = reply.getJSONObject("data");
                    for (String key : data.keySet()) {
                        map.put(key, data.getStr(key));
                    }
                    listener.onSuccess(map);
                } else {
                    ToastUtils.showShort(reply.getStr("msg"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                ToastUtils.showShort("上传失败");
            }
        });
    }
}
