package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.KuaiDiFragment;
import top.lorrenia.model_ui.activity.BaseActivity;

//寄快递
public class JiKuaiDiActivity extends BaseActivity {
    /**
     * Empty because the work runs in initRootData, where the root view is passed in.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        initToolBar(superRootView);
        // A recreated screen keeps the KuaiDiFragment that the fragment manager restored.
        if (getSupportFragmentManager().findFragmentByTag("jikuaidi") != null) {
            return;
        }
        // Otherwise a new KuaiDiFragment tagged "jikuaidi" is added into flFragment.
        // commitAllowingStateLoss does not throw if the state was already saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        KuaiDiFragment fragment = new KuaiDiFragment();
        transaction.add(R.id.flFragment, fragment, "jikuaidi");
        transaction.show(fragment);//显示出Fragment
        transaction.commitAllowingStateLoss();//提交事务
    }

    @Override
    public int initLayout() {
        return R.layout.activity_jikuaidi;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar keep toolBar clear of the status bar.
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "寄快递";
    }
}
