/*
 * Bottom-anchored dialog that acts on one game record passed in through clickId: binding an open
 * ID to it, storing a phone number, pushing the game, and copying a user tag to the clipboard.
 * Bind and send requests go through JpGamePresenter callbacks. The phone is kept in SPUtils under
 * "userPhone", and the send button reads that same key to decide whether to call sendGame. The
 * record in data is only read inside click handlers, so clickId has to be called before the user
 * taps bind-ID or send.
 */
package top.lorrenia.model_multui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.JpGamePresenter;
import top.lorrenia.privacy.BaseCustomDialog;

public class GameSendDialog extends BaseCustomDialog {
    private TextView mTvBindPhone;
    private TextView mTvSend;
    private TextView mTvCopy;
    private MiniLoadingDialog mMiniLoadingDialog;
    /**
     * Game record set by clickId; its "logId" value is the key that both the open-ID bind and the
     * send request use. It stays null until clickId is called.
     */
    JSONObject data;

    public GameSendDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View rootView) {
        mTvBindPhone = rootView.findViewById(R.id.tvBindPhone);
        mTvSend = rootView.findViewById(R.id.tvSend);
        rootView.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        //绑定ID
        rootView.findViewById(R.id.tvBindOpenId).setOnClickListener(v -> {
            DialogBindOpenId dialogBindOpenId = new DialogBindOpenId(getContext());
            // The callback body acts only on a non-blank open ID; a blank entry leaves the bind
            // dialog open and sends nothing.
            dialogBindOpenId.setOnBind(openId -> {
                        if (StrUtil.isNotBlank(openId)) {
                            JpGamePresenter presenter = new JpGamePresenter();
                            // The request pairs the record's logId with the entered open ID; this
                            // dialog closes only on success, while an error just reaches the base
                            // handler with no toast here.
                            presenter.ksCode2OpenIdApp(data.getStr("logId"), openId, new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onError(String msg) {
                                    super.onError(msg);
                                }

                                @Override
                                public void onSuccessBody(JSONObject content) {
                                    super.onSuccessBody(content);
                                    ToastUtils.showShort("绑定成功");
                                    GameSendDialog.this.dismiss();
                                }
                            });
                            // The bind dialog is dismissed as soon as the request is issued, not
                            // when it completes.
                            dialogBindOpenId.dismiss();
                        }
                    })
                    .show();
        });
        //绑手机
        mTvBindPhone.setOnClickListener(v -> {
            DialogBindJustPhone dialogBindJustPhone = new DialogBindJustPhone(getContext());
            dialogBindJustPhone.setOnBind(phone -> {
                        if (StrUtil.isNotBlank(phone)) {
                            // Saving under "userPhone" is what unlocks the send button below,
                            // which checks the same key; no request is made here, the phone is
                            // only stored locally.
                            SPUtils.getInstance().put("userPhone", phone);
                            mTvBindPhone.setText("已完成");
                            dialogBindJustPhone.dismiss();
                        }
                    })
                    .show();
        });
        // Created once per view setup and reused by every send tap, so show and dismiss pair up
        // across the two callbacks below.
        mMiniLoadingDialog = new MiniLoadingDialog(getContext());
        mTvSend.setOnClickListener(v -> {
            // The gate is any non-blank stored phone, including one saved by an earlier dialog
            // since SPUtils persists it; a bound open ID alone does not pass this check.
            if (StrUtil.isNotBlank(SPUtils.getInstance().getString("userPhone"))) {
                String logId = data.getStr("logId");
                mMiniLoadingDialog.show();
                JpGamePresenter presenter = new JpGamePresenter();
                presenter.sendGame(logId, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showShort(msg);
                        // Both callbacks dismiss the loader so it does not stay up once the
                        // request ends.
                        mMiniLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccessBody(JSONObject content) {
                        super.onSuccessBody(content);
                        ToastUtils.showShort("推送成功");
                        mMiniLoadingDialog.dismiss();
                        // Only the label changes; the listener stays attached, so a later tap
                        // sends again.
                        mTvSend.setText("已完成");
                    }
                });
            } else ToastUtils.showShort("请先绑定ID或手机号");
        });
        mTvCopy = rootView.findViewById(R.id.tvCopy);
        mTvCopy.setOnClickListener(v -> {
            // The clipboard service comes from the top activity rather than this dialog's context;
            // the copied text is "KsGame:" followed by TAPPCont.userId, e.g. "KsGame:1024" for
            // user 1024.
            ClipboardManager cm = (ClipboardManager) ActivityUtils.getTopActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            //第一个参数是显示标记， 第二个就是你要粘贴的内容了
            ClipData clipData = ClipData.newPlainText("Label", "KsGame:" + TAPPCont.userId);
            //将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(clipData);
            ToastUtils.showShort("复制成功");
            mTvCopy.setText("已完成");
        });
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_game_send;
    }

    @Override
    public int setWidth(int width) {
        // Passes 10 to the base implementation whatever width is requested.
        return super.setWidth(10);
    }

    @Override
    public int setAnim() {
        // The slide animation style comes from the model_ui module's resources, not this module's
        // R.
        return top.lorrenia.model_ui.R.style.AnimBottom;
    }

    /**
     * Returns this so a caller can chain new GameSendDialog(ctx).clickId(item).show(), as
     * GameListFragment does.
     */
    public GameSendDialog clickId(JSONObject data) {
        this.data = data;
        return this;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
