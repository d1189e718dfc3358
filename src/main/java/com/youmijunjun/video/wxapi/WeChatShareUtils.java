package com.youmijunjun.video.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import top.lorrenia.model_ui.base.TAPPCont;

/**
 * Shares to WeChat with the app's wxKey. scene is a SendMessageToWX.Req scene: 0 a chat, 1 the
 * moments, 2 the favourites.
 */
public class WeChatShareUtils {
    private static WeChatShareUtils mInstance;
    private final IWXAPI mApi;

    private WeChatShareUtils(Activity activity) {
        mApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), TAPPCont.wxKey, true);
        mApi.registerApp(TAPPCont.wxKey);
    }

    /**
     * Made with the wxKey held when first called.
     */
    public static WeChatShareUtils getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new WeChatShareUtils(activity);
        }
        return mInstance;
    }

    /**
     * A web page card; the thumb is scaled to 150 x 150 to stay under WeChat's thumb limit.
     */
    public void shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(ImageUtils.compressByScale(thumb, 150, 150));
        send("webpage", msg, scene);
    }

    public void shareText(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        send("text", msg, scene);
    }

    private void send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        mApi.sendReq(req);
    }
}
