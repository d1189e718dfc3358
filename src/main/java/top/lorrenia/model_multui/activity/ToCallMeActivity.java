/*
 * Shows the contact screen and lets the user save the bundled callme image to the photo album. A
 * tap on tvToSave asks for the STORAGE permission group. Only when it is granted does an IO-thread
 * task decode the drawable with Glide and save it as PNG, with toasts reporting the start and the
 * result. A denial only shows a toast asking the user to enable storage permission.
 */
package top.lorrenia.model_multui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.activity.BaseActivity;

public class ToCallMeActivity extends BaseActivity {

    @Override
    public String toolTitle() {
        return "联系我们";
    }

    @Override
    public void initData() {
        initToolBar(superRootView);
        findViewById(R.id.tvToSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save work is nested inside onGranted, so nothing is written until the
                // permission request comes back granted.
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // Decoding and writing run on an IO pool thread because
                                // submit().get() below blocks until the bitmap is ready.
                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                                    @Override
                                    public Object doInBackground() throws Throwable {
                                        ToastUtils.showShort("图片保存中...");
                                        // Loads by resource id into a future and waits on it; a
                                        // failed load throws out of doInBackground, so onSuccess
                                        // is not reached.
                                        Bitmap resource = Glide.with(ActivityUtils.getTopActivity())
                                                .asBitmap()
                                                .load(top.lorrenia.model_ui.R.drawable.callme)
                                                .submit()
                                                .get();
                                        return ImageUtils.save2Album(resource, Bitmap.CompressFormat.PNG);
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        // save2Album gives null when saving fails, so the success
                                        // toast appears only for a non-null result.
                                        if (result != null) {
                                            ToastUtils.showShort("图片已保存到本地");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请先开启存储权限");
                            }
                        })
                        .request();
            }
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_tocallme;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolBar)
                .init();
    }
}
