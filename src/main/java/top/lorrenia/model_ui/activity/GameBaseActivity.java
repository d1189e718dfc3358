/*
 * Base for the app's screens. onCreate inflates the subclass layout and installs it as content,
 * creates a request presenter bound to this activity and styles the status bar. It then calls
 * initRootData and initData, in that order. The empty getApplyList, teamList and getUserAppInfo
 * methods are override points that subclasses use to handle JSON results.
 */
package top.lorrenia.model_ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.json.JSONObject;

import com.gyf.immersionbar.ImmersionBar;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.presenter.BaseReqPresenter;

abstract public class GameBaseActivity extends FragmentActivity {
    public ImmersionBar mImmersionBar;
    public BaseReqPresenter mPresenter;
    public View superRootView;


    abstract public void initData();

    abstract public int initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRootView calls the subclass's initLayout, so that method must return a layout id (or
        // 0 for the test layout) before any other setup runs.
        superRootView = initRootView();
        setContentView(superRootView);
        // Created before initData runs, so subclasses can send requests through mPresenter inside
        // initData.
        mPresenter = new BaseReqPresenter(this);
        initImmersionBar();
        initRootData(superRootView);
        initData();
    }

    public void initRootData(View rootView) {
    }

    protected View initRootView() {
        int layout = initLayout();
        if (layout == 0)
            layout = R.layout.layout_test;
        return View.inflate(this, layout, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.autoStatusBarDarkModeEnable(true, 0.2f);
        mImmersionBar.init();
    }

    public void getApplyList(JSONObject body) {

    }

    public void teamList(JSONObject res) {

    }

    public void getUserAppInfo(JSONObject res) {

    }
}
