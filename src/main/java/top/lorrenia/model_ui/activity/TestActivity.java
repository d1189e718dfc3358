/*
 * Sets up a test screen whose buttons start WeChat login or open the Me, withdrawal, team and
 * share screens. On every initData it also calls JNITool.getUpToken with a key string and prints a
 * separator line to standard output.
 */
package top.lorrenia.model_ui.activity;

import com.blankj.utilcode.util.ActivityUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.LoginUtils;
import top.lorrenia.upgame.JNITool;

public class TestActivity extends GameBaseActivity {
    @Override
    public void initData() {
        findViewById(R.id.tvWxLogin).setOnClickListener(view -> {
            new LoginUtils().toWxLogin();
        });

        findViewById(R.id.tvMe).setOnClickListener(view -> {
            ActivityUtils.startActivity(MeActivity.class);
        });
        findViewById(R.id.tvApply).setOnClickListener(view -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });
        findViewById(R.id.tvTeam).setOnClickListener(view -> {
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });
        findViewById(R.id.tvShare).setOnClickListener(view -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });
        // The return value is not used; the call runs each time this screen initialises.
        JNITool.getUpToken(":YOUR_UP_TOKEN_KEY:");
        System.out.println("-------------");

    }

    @Override
    public int initLayout() {
        return R.layout.activity_test_demo;
    }
}
