/*
 * Settings screen with logout, account deregistration, a privacy-policy page and an about page.
 * Each action is a click handler that initRootData sets on views from the binding. The two account
 * actions ask for confirmation first and then reset local state shared through SPUtils and
 * TAPPCont.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivitySettingBinding;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.privacy.PrivacyInit;
import top.lorrenia.privacy.WebCusActivity;

public class SettingActivity extends BaseActivity {


    private ActivitySettingBinding mBind;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    private TextView mTvEmail;
    private TextView mTvPhone;

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
        // Bound from the root view passed in, after the toolbar is set up; the click handlers
        // below need it.
        mBind = ActivitySettingBinding.bind(view);
        // Logging out and deregistering run the same local steps: all default SPUtils storage is
        // wiped, the token and userId are blanked and every activity is finished.
        mBind.ivLogout.setOnClickListener(v -> {
            new MaterialDialog.Builder(this)
                    .content("是否退出登录？")
                    .positiveText("是")
                    .onPositive((dialog, which) -> {
                        SPUtils.getInstance().clear();
                        TAPPCont.token = "";
                        TAPPCont.userId = "";
                        ActivityUtils.finishAllActivities();
                    })
                    .negativeText("否")
                    .show();
        });
        mBind.clWebYS.setOnClickListener(v -> {
            // Passes the privacy address from PrivacyInit to WebCusActivity under the url key.
            Bundle bundle = new Bundle();
            bundle.putString("url", PrivacyInit.webYinShiUrl);
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
        mBind.toAbout.setOnClickListener(v -> {
            // Opens the about screen with no extras.
            ActivityUtils.startActivity(AboutUsActivity.class);
        });
        // Deregistration shows a stronger warning but runs the same local steps as logout.
        mBind.ivClear.setOnClickListener(v -> {
            new MaterialDialog.Builder(this)
                    .content("是否注销，注销后账号数据会丢失？")
                    .positiveText("是")
                    .onPositive((dialog, which) -> {
                        SPUtils.getInstance().clear();
                        TAPPCont.token = "";
                        TAPPCont.userId = "";
                        ActivityUtils.finishAllActivities();
                    })
                    .negativeText("否")
                    .show();
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Nothing to load; all setup happens in initRootData.
     */
    @Override
    public void initData() {

    }

    @Override
    public String toolTitle() {
        return "设置中心";
    }
}
