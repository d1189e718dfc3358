/*
 * Bottom sheet offering up to two game trial tasks, each of which opens a different offer SDK page
 * for TAPPCont.userId. initView decides which task rows are visible from the comma-separated
 * showShiwanId preference. It then wires each task button to initialize its SDK, obtain an OAID on
 * Android 10 and newer, dismiss the dialog and open the page. The back key does not close it.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fc.tjcpl.sdk.TJSDK;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.helper.XWAdSdk;

import java.util.Arrays;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogToSel extends BaseCustomDialog {

    public DialogToSel(Context context) {
        super(context);

    }

    @Override
    protected void initView(View contentView) {
        String showShiwan = SPUtils.getInstance().getString("showShiwanId");
        // Each comma-separated flag controls one row by its position, and only the exact string
        // "1" shows a row.
        List<String> flags = Arrays.asList(showShiwan.split(","));

        if (flags.size() >= 1) {
            //是否显示任务1,0为不显示
            boolean v1 = flags.get(0).equals("1");
            contentView.findViewById(R.id.clV1).setVisibility(v1 ? View.VISIBLE : View.GONE);

            // The second flag is optional. With "1" alone only the first row shows; with "1,1"
            // both rows show and the second one is relabeled.
            boolean v2 = flags.size() > 1 && flags.get(1).equals("1");
            contentView.findViewById(R.id.clV2).setVisibility(v2 ? View.VISIBLE : View.GONE);

            if (v2 && v1) {
                TextView tvVName = contentView.findViewById(R.id.tvVName2);
                tvVName.setText("游戏试玩2");
            }
        }


        contentView.findViewById(R.id.tvTaskGame01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //初始化，参数分别为 应用ID、应用密钥、用户唯一标识
                TJSDK.init("YOUR_MEDIA_ID", "YOUR_APP_KEY", TAPPCont.userId);

                // API 29 is Android 10. On older releases the OAID lookup is skipped and an empty
                // OAID is passed.
                if (Build.VERSION.SDK_INT >= 29) {
                    // The lookup is asynchronous, so dismiss and show run in its callbacks.
                    // Success and error both open the page, the error path with an empty OAID.
                    new OAIDHelper().getOaid(ActivityUtils.getTopActivity().getApplication(), new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String oaid) {
                            dismiss();
                            TJSDK.show(ActivityUtils.getTopActivity(), oaid);
                        }

                        @Override
                        public void onOAIDGetError(ErrorCode errorCode, Exception e) {
                            dismiss();
                            TJSDK.show(ActivityUtils.getTopActivity(), "");
                        }
                    });
                } else {
                    dismiss();
                    TJSDK.show(ActivityUtils.getTopActivity(), "");
                }

            }
        });

        contentView.findViewById(R.id.tvTaskGame02).setOnClickListener(view -> {
            // Same flow as the first task, except that the fetched OAID goes into cnOAID while
            // msaOAID is always empty.
            XWAdSdk.init("YOUR_APP_ID", "YOUR_APP_SECRET");
            XWAdSdk.showLOG(false);

            if (Build.VERSION.SDK_INT >= 29) {
                new OAIDHelper().getOaid(ActivityUtils.getTopActivity().getApplication(), new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        dismiss();
                        XWADPage.jumpToAD(new XWADPageConfig.Builder(TAPPCont.userId)
                                .pageType(0).msaOAID("")
                                .cnOAID(oaid).build());
                    }

                    @Override
                    public void onOAIDGetError(ErrorCode errorCode, Exception e) {
                        dismiss();
                        XWADPage.jumpToAD(new XWADPageConfig.Builder(TAPPCont.userId)
                                .pageType(0).msaOAID("")
                                .cnOAID("").build());
                    }
                });
            } else {
                dismiss();
                XWADPage.jumpToAD(new XWADPageConfig.Builder(TAPPCont.userId)
                        .pageType(0).msaOAID("")
                        .cnOAID("").build());
            }
        });
    }

    @Override
    public int setWidth(int widthPer) {
        return super.setWidth(10);
    }

    @Override
    public int setAnim() {
        // The animation style comes from the privacy module's R, not from this module's.
        return top.lorrenia.model_privacy.R.style.AnimBottom;
    }

    @Override
    public int setGravity() {
        // Together with setAnim, this anchors the dialog to the bottom of the screen.
        return Gravity.BOTTOM;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_to_sel;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean setCanClose() {
        return true;
    }

}
