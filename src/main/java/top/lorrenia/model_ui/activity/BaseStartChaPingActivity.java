/*
 * Abstract toolbar activity with an empty showXinXiLiu hook; initRootData only calls the parent.
 */
package top.lorrenia.model_ui.activity;

import android.view.View;

abstract public class BaseStartChaPingActivity extends BaseActivity {


    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
    }

    public void showXinXiLiu() {

    }
}
