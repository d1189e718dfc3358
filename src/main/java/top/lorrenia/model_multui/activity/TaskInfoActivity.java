/*
 * Shows the task center by placing one TaskInfoFragment into the flFragment frame of
 * activity_jikuaidi. The activity loads no data itself, so initData is empty and all content comes
 * from the fragment.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.TaskInfoFragment;
import top.lorrenia.model_ui.activity.BaseActivity;

/**
 * Hosts TaskInfoFragment: profile, team count and today's income, the ad task strip, reward tasks
 * and invite rewards.
 */
public class TaskInfoActivity extends BaseActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
        // The fragment is added under the tag taskInfo so findFragmentByTag can find it.
        // commitAllowingStateLoss commits without throwing even after state is saved, but then the
        // add may be lost on restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        TaskInfoFragment fragment = new TaskInfoFragment();
        transaction.add(R.id.flFragment, fragment, "taskInfo");
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_jikuaidi;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "任务中心";
    }
}
