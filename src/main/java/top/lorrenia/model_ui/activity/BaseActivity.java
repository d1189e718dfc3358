/*
 * Adds a toolbar to the shared activity base. initToolBar looks up a back button, a title and a
 * right-hand text view in a given root view, makes the back button close the activity and sets the
 * title from toolTitle(). toolRight can then show the right-hand text with a click listener.
 * Layout inflation and status-bar setup override the parent's versions with the same steps.
 */
package top.lorrenia.model_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;

import top.lorrenia.model_ui.R;

abstract public class BaseActivity extends GameBaseActivity {
    public ConstraintLayout mToolBar;
    public ImageView mIvBack;

    public void toolRight(String text, View.OnClickListener listener) {
        // Does nothing until initToolBar has run and found a view with id tvRight.
        if (mTvRight != null) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(text);
            mTvRight.setOnClickListener(listener);
        }
    }

    public TextView mTvTitle;
    public TextView mTvRight;

    public void initToolBar(View rootView) {
        mToolBar = rootView.findViewById(R.id.toolBar);
        mIvBack = rootView.findViewById(R.id.ivBack);
        mTvTitle = rootView.findViewById(R.id.tvTitle);
        if (mIvBack != null)
            mIvBack.setOnClickListener(view -> finish());

        mTvRight = rootView.findViewById(R.id.tvRight);
        // Subclasses supply the title by overriding toolTitle; the default sets an empty string.
        if (mTvTitle != null)
            mTvTitle.setText(toolTitle());
    }

    public void refreshStart() {

    }

    public String toolTitle() {
        return "";
    }

    public abstract void initData();

    abstract public int initLayout();

    public void initRootData(View rootView) {
    }

    protected View initRootView() {
        int layout = initLayout();
        // A layout id of 0 means the subclass named no layout, so a test layout is inflated and
        // setContentView still gets a view.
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
        // init() comes last so the dark-font options set above take effect.
        mImmersionBar.init();
    }
}
