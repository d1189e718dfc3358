/*
 * Shows an about page whose two contact text views copy their own displayed text to the system
 * clipboard when tapped, each followed by a short toast. During setup it also loads a native ad
 * into the layout's ad view and, once the ad helper calls back, scrolls the page down after a
 * delay. BaseActivity supplies the root view, toolbar and immersion bar, while this class fills in
 * the layout, the title and the listeners.
 */
package top.lorrenia.model_multui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.model_toponad.ToponAdUtil;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    private TextView mTvPhone;
    private TextView mTvEmail;

    @Override
    public void initData() {
        mTvPhone = superRootView.findViewById(R.id.tvPhone);
        mTvEmail = superRootView.findViewById(R.id.tvEmail);
        // The string is read from the view at tap time, so it copies whatever text the view holds
        // at that moment.
        mTvEmail.setOnClickListener(v -> {
            copyString(this, mTvEmail.getText().toString());
            ToastUtils.showShort("客服邮箱已复制");
        });
        mTvPhone.setOnClickListener(v -> {
            copyString(this, mTvPhone.getText().toString());
            ToastUtils.showShort("客服微信已复制");
        });
        ScrollView scrollView = superRootView.findViewById(R.id.scrollView);
        ATNativeAdView adView = superRootView.findViewById(com.example.model_toponad.R.id.adView);
        ToponAdUtil toponAdUtil = new ToponAdUtil();
        // After the ad is shown, wait a moment and then scroll the page
        toponAdUtil.showXinXi(ActivityUtils.getTopActivity(), adView, () -> {
            // The 5000 ms wait runs on an IO thread so the UI thread is not blocked, and
            // ThreadUtils delivers onSuccess on the main thread, where the scroll is allowed to
            // touch the view.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    SystemClock.sleep(5000);
                    return 1;
                }

                @Override
                public void onSuccess(Object result) {
                    // Scrolls to an absolute offset of 1000 px, not by 1000, and ScrollView clamps
                    // the target to its content, so a shorter page just stops at the bottom.
                    scrollView.scrollTo(0, 1000);
                }
            });
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    /**
     * @param context     上下文
     * @param targetCopy  待复制的目标字符串
     */
    public void copyString(Context context, String targetCopy) {
        // getSystemService may return null, hence the guard below; in that case nothing is copied,
        // but the caller still shows its toast.
        ClipboardManager clipboard =(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        /** 创建一个新的文本clip对象，并设置标签 */
        ClipData clipData = ClipData.newPlainText("Label", targetCopy);
        /** 将ClipData内容放到系统剪贴板中 */
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
        }
    }


    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public String toolTitle() {
        return "关于我们";
    }
}
