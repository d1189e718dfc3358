/*
 * Shows the current user's avatar and name from TAPPCont, plus a help button that plays a rewarded
 * ad. Only the reward callback acts: it calls JmGamePresenter.helpOther. The error and show-end
 * callbacks are empty, so the help request is sent only when onReward fires.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.JmGamePresenter;

public class HelpOtherActivity extends BaseActivity {
    @Override
    public void initData() {
        ImageView ivAvatar = findViewById(R.id.ivAvatar);
        View tvToHelp = findViewById(R.id.tvToHelp);
        tvToHelp.setOnClickListener(v -> {
            // Each tap builds a new ADUtils with its own callbacks and loads the ad through
            // loadAdRewardNotDialogHelp.
            new ADUtils(
                    new ADUtils.AdCallBack() {
                        @Override
                        public void onReward(String ecpm) {
                            // 看完广告之后回调
                            new JmGamePresenter().helpOther();
                        }
                        @Override
                        public void onError(String msg) {
                        }
                        @Override
                        public void onShowEnd(String transId, String ecpm) {
                        }
                    }
            ).loadAdRewardNotDialogHelp();
        });
        TextView tvName = findViewById(R.id.tvName);
        GlideUtils.init().bindPic(ivAvatar, TAPPCont.avatar);
        tvName.setText(TAPPCont.name);
        // The toolbar is set up from the base class's superRootView, after the avatar and name are
        // bound.
        initToolBar(superRootView);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_help_other;
    }

    @Override
    public String toolTitle() {
        return "助力好友";
    }
}
