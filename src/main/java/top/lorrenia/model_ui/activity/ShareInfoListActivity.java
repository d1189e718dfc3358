/*
 * Shows the user's invite QR code and avatar, and lets the user copy or share the invite link. The
 * link is the stored "shareUrl" preference with the userId appended. It is built in the user-info
 * callback and kept in mUrl, which both the copy and share actions read. Both actions return early
 * while mUrl is still null. The avatar view is looked up at the end of initData, and the
 * callback's Glide load into it depends on that lookup.
 */
package top.lorrenia.model_ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.youmijunjun.video.wxapi.WeChatShareUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.CodeUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class ShareInfoListActivity extends GameBaseActivity {

    private TextView mTvInvCode;
    private String mUrl;
    private ImageView mIvAvatar;

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.ivShare).setOnClickListener(view -> {
            toShare();
        });
        ImageView ivCode = findViewById(R.id.ivCode);

        mTvInvCode = findViewById(R.id.tvInvCode);
        new JpGamePresenter().getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                // The nickname shown here is overwritten by the userId at the end of this
                // callback.
                mTvInvCode.setText(body.getStr("nickName"));
                // Makes a 150dp square code and passes a null logo to CodeUtils.createImage.
                int imageWidth = SizeUtils.dp2px(150f);
                int imageHeight = SizeUtils.dp2px(150f);
                String userId = body.getStr("userId");
                String shareUrl = SPUtils.getInstance().getString("shareUrl");
                mUrl = shareUrl + userId;
                Bitmap logoBitmap = null;
                Bitmap codeBitmap = CodeUtils.createImage(mUrl, imageWidth, imageHeight, logoBitmap);
                mTvInvCode = findViewById(R.id.tvInvCode);
                Glide.with(ShareInfoListActivity.this).load(body.getStr("avatar")).into(mIvAvatar);
                Glide.with(ShareInfoListActivity.this).load(codeBitmap).into(ivCode);
                TextView tvTip = findViewById(R.id.tvTip);
                mTvInvCode.setText(userId);
            }
        });
        mPresenter.getUserInfo();
        // mUrl is assigned only in the user-info callback. Until that response arrives, copying
        // does nothing.
        findViewById(R.id.ivCopy).setOnClickListener(view -> {
            if (mUrl == null) {
                return;
            }
            ClipboardManager cm = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", mUrl);
            cm.setPrimaryClip(clipData);
            ToastUtils.showShort("复制成功");
        });
        mIvAvatar = findViewById(R.id.ivAvatar);
    }

    /**
     * Shares the link through WeChat with the title "分享", the logo333 drawable as the thumbnail,
     * an empty description and 0 as the last argument. It does nothing until the user-info
     * callback has set mUrl.
     */
    public void toShare() {
        if (mUrl == null) {
            return;
        }
        WeChatShareUtils instance = WeChatShareUtils.getInstance(this);
        instance.shareUrl(mUrl, "分享", ImageUtils.getBitmap(R.drawable.logo333), "", 0);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_share_info;
    }
}
