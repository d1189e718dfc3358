/*
 * Hosts one GoodsFragment under a toolbar titled 生活圈. initRootData adds the fragment to flFragment
 * under the tag jikuaidi, but only when no fragment with that tag is already present.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.GoodsFragment;
import top.lorrenia.model_ui.activity.BaseActivity;

public class ShengHuoQuanActivity extends BaseActivity {
    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A recreated screen keeps the GoodsFragment that the fragment manager restored.
        if (supportFragmentManager.findFragmentByTag("jikuaidi") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        GoodsFragment goodsFragment = new GoodsFragment();
        fragmentTransaction.add(R.id.flFragment, goodsFragment, "jikuaidi");
        fragmentTransaction.show(goodsFragment);
        // commitAllowingStateLoss lets the add go through even after the state was saved, though
        // such a change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public String toolTitle() {
        return "生活圈";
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
}
