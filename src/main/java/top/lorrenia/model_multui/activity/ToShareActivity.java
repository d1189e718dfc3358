/*
 * Shows the commission page by adding one InvPerkShowFragment into the flFragment frame of
 * activity_jikuaidi, the same host layout that TaskInfoActivity uses. initData is empty because
 * the fragment supplies all content.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.InvPerkShowFragment;
import top.lorrenia.model_ui.activity.BaseActivity;

/**
 * Hosts InvPerkShowFragment (layout fragment_to_share), the commission page: withdrawable
 * commission, invite totals, the perk list and the share and share-log buttons.
 */
public class ToShareActivity extends BaseActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
        // The tag toShare lets findFragmentByTag find this fragment. commitAllowingStateLoss
        // commits even after state is saved, and in that case the add may not survive a restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        InvPerkShowFragment fragment = new InvPerkShowFragment();
        transaction.add(R.id.flFragment, fragment, "toShare");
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
        return "收益提取";
    }
}
