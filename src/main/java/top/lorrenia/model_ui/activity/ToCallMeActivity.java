/*
 * Customer-contact screen. It shows a background picture whose URL is read from shared
 * preferences, and it can save a bundled contact image to the photo album once storage permission
 * is granted. On opening, it immediately tries to launch a group-join link built from the stored
 * qqKey. Saving runs on an IO thread because the Glide load blocks until the bitmap is ready.
 */
package top.lorrenia.model_ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import top.lorrenia.model_ui.R;

public class ToCallMeActivity extends BaseActivity {


    @Override
    public int initLayout() {
        return R.layout.activity_tocallme;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.tvToSave).setOnClickListener(v -> {
            // The save flow starts only after the STORAGE permission group is granted; a denial
            // only shows a toast asking the user to enable it.
            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {


                        @Override
                        public Object doInBackground() throws Throwable {
                            // The progress toast is posted before the blocking image load, so the
                            // user sees it while the save runs.
                            ToastUtils.showShort("图片保存中...");
                            // The picture is loaded and written here, so onSuccess gets the album
                            // copy, or null when it was not written.
                            Bitmap bitmap = Glide.with(ActivityUtils.getTopActivity()).asBitmap().load(R.drawable.callme).submit().get();
                            return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                        }

                        @Override
                        public void onSuccess(Object result) {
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
            }).request();
        });
        ImageView ivBg = findViewById(R.id.ivBg);
        String sharePic = SPUtils.getInstance().getString("sharePic");
        Glide.with(this).load(sharePic).into(ivBg);
        // The join link is launched each time initData runs, not in response to a tap.
        joinQQGroup(SPUtils.getInstance().getString("qqKey"));
    }

    @Override
    public String toolTitle() {
        return "联系客服";
    }

    /**
     * Builds a deep link whose encoded query ends with the key, so the key is appended exactly as
     * given, with no further encoding. FLAG_ACTIVITY_NEW_TASK is added to the intent. Any launch
     * failure, such as no installed app handling the scheme, is logged and reported with a toast
     * instead of propagating.
     */
    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
        intent.setData(Uri.parse(url));
        LogUtils.e("-------" + url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            LogUtils.e(e.getMessage());
            ToastUtils.showShort("未安装手Q或安装的版本不支持");
        }
    }
}
