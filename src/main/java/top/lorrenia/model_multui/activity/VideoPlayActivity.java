/*
 * Plays one drama chosen on another screen by embedding the SDK's drama detail fragment and
 * answering its episode unlock requests with a rewarded ad. initRootData reads the drama JSON that
 * the list screens stored under "djxDrama", takes its id and unlockIndex, and builds detail params
 * with five free episodes in the specific ad unlock mode. getDetailConfig supplies the unlock
 * listener. When the SDK asks for a custom ad, the listener loads a rewarded video through ADUtils
 * and reports success or failure back to the SDK. On a reward it also calls the presenter's
 * unlockVideo.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.presenter.JmGamePresenter;

public class VideoPlayActivity extends BaseActivity {


    @Override
    public void initData() {

    }

    @Override
    public void initRootData(View mainLayout) {
        super.initRootData(mainLayout);
        initToolBar(mainLayout);
        // A list screen must have written this key before starting the activity, and the parsed
        // JSON has to contain id and unlockIndex for the reads below.
        String data = SPUtils.getInstance().getString("djxDrama");
        LogUtils.e(data);
        JSONObject drama = JSONUtil.parseObj(data);
        //开始配置
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DJXWidgetDramaDetailParams params;

        long id = drama.getLong("id");
        //起始集数取已保存的unlockIndex，为0时从第1集开始
        int startIndex = drama.getInt("unlockIndex");
        if (startIndex == 0) {
            startIndex = 1;
        }
        // 配置进入指定短剧广告激励模式
        int freeCount = 5;
        // MODE_SPECIFIC and a free count of 5 go to getDetailConfig, which bundles them with the
        // unlock listener.
        params = DJXWidgetDramaDetailParams.obtain(id, startIndex, getDetailConfig(DJXDramaUnlockAdMode.MODE_SPECIFIC, freeCount));

        //获取剧情fragment
        Fragment fragment = DJXSdk.factory().createDramaDetail(params).getFragment();
        // The fragment goes into the flFragment container under the tag "videoPlay".
        // commitAllowingStateLoss lets the commit proceed even after the activity state was saved,
        // at the cost of the transaction not being restored.
        transaction.add(R.id.flFragment, fragment, "videoPlay");
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public String toolTitle() {
        return "短剧";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(R.id.toolBar).init();

    }

    /**
     * Builds the config the SDK uses for locked episodes; the SDK calls the listener's methods,
     * and nothing in this class calls them directly.
     */
    private DJXDramaDetailConfig getDetailConfig(DJXDramaUnlockAdMode adMode, int freeCount) {
        return DJXDramaDetailConfig.obtain(adMode, freeCount, new IDJXDramaUnlockListener() {
            @Override
            public void unlockFlowStart(DJXDrama drama, IDJXDramaUnlockListener.UnlockCallback unlockCallback, Map<String, ?> extraData) {
                // Every unlock request is confirmed straight away with the ad method for this
                // drama's id, with no check or prompt here.
                DJXDramaUnlockInfo info = new DJXDramaUnlockInfo(
                        drama.id,
                        1,
                        DJXDramaUnlockMethod.METHOD_AD,//解锁方式：观看激励广告解锁
                        false,
                        "",
                        false,
                        DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                );
                unlockCallback.onConfirm(info);//通知SDK解锁成功。
            }

            @Override
            public void unlockFlowEnd(DJXDrama drama, IDJXDramaUnlockListener.UnlockErrorStatus status, Map<String, ?> extraData) {
                // Only logs the end status; nothing on screen reacts to a failed unlock here.
                LogUtils.e(status);
            }

            @Override
            public void showCustomAd(DJXDrama drama, IDJXDramaUnlockListener.CustomAdCallback customAdCallback) {
                //激励广告回调信息
                Map rewardExtraData = new HashMap<>();
                ToastUtils.showShort("激励广告加载中...");
                // onShow is reported before the ad has loaded, so it is sent even when loading
                // later fails and onError runs.
                customAdCallback.onShow("80");
                new ADUtils(new ADUtils.AdCallBack() {
                    @Override
                    public void onReward(String ecpm) {
                        // On reward, the presenter's unlockVideo runs first, then the SDK is told
                        // the reward passed.
                        new JmGamePresenter().unlockVideo();
                        customAdCallback.onRewardVerify(new DJXRewardAdResult(true, rewardExtraData));
                    }
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort("解锁失败");
                        // Reporting false tells the SDK the reward did not pass.
                        customAdCallback.onRewardVerify(new DJXRewardAdResult(false, rewardExtraData));
                    }
                    @Override
                    public void onShowEnd(String transId, String ecpm) {

                    }
                }).loadAdRewardNotDialogVideo();
            }
        });
    }

}
