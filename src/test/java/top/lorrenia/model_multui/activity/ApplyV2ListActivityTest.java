package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/** The withdrawal log of model_multui, as MeToApplyActivity's and MeToApplyPerkActivity's clApplyLog open it. */
@RunWith(RobolectricTestRunner.class)
// the WeChat SDK's classes carry no stack map frames; instrumented, Robolectric writes them
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ApplyV2ListActivityTest {
    static {
        AppHost.api();
    }

    /**
     * Reads a TextView's text under the given view.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<JSONObject> pages() {
        return AppHost.api().requests().stream().filter(r -> r.getStr("path").equals("/api/pay/applyListV2")
                && TAPPCont.userId.equals(r.getStr("userId")))
                .map(r -> r.getJSONObject("params")).collect(Collectors.toList());
    }

    @Test
    public void pagesTheWithdrawalsWithTheirTotalsAndATapAsksForWeChat() {
        String userId = AppHost.login();
        AppHost.api().credit(userId, 70000);
        UpGameApp.initAppInfo();
        // wxKey is set once the app info has loaded; the transfer check at the end uses it.
        AppHost.waitFor(() -> !TAPPCont.wxKey.isEmpty(), 5000);
        // 1 yuan is paid at once, 5 yuan waits for review (the stand-in's autoApplyMoney is 1)
        AtomicInteger done = new AtomicInteger();
        for (String logId : new String[]{"32", "33"}) {
            // The count before each call lets the wait below finish only on this call's success,
            // so the two withdrawals are made one after the other.
            int before = done.get();
            new JpGamePresenter().toApply("", "12", logId, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject body) {
                    done.incrementAndGet();
                }
            });
            AppHost.waitFor(() -> done.get() == before + 1, 5000);
        }
        // The number of log requests before launch, so the activity's first request is the one at
        // this index.
        int asked = pages().size();
        ApplyV2ListActivity log = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ApplyV2ListActivity.class));
        RecyclerView rows = log.findViewById(R.id.recyclerView);
        TextView total = log.findViewById(R.id.tvTotal);
        AppHost.waitFor(() -> rows.getChildCount() == 2 && total.length() > 0, 5000);
        // The total adds the two withdrawals: 1.00 + 5.00 gives 6.00 from the balance, with no
        // commission.
        assertEquals("累计提现(元):\n余额:6.00，佣金:0.00", total.getText().toString());
        // The first request asks for page 1 with 20 rows per page.
        assertEquals(1, pages().get(asked).getInt("pageNum").intValue());
        assertEquals(20, pages().get(asked).getInt("pageSize").intValue());
        // The first row is the 5-yuan withdrawal in review and the second is the 1-yuan one
        // already paid.
        View review = rows.getChildAt(0), paid = rows.getChildAt(1);
        assertEquals("5.00元", text(review, R.id.tvMoney));
        assertEquals("审核中", text(review, R.id.tvTitle2));
        assertEquals("ID:" + userId + "  提现1元", text(paid, R.id.tvTitle));
        assertEquals("1.00元", text(paid, R.id.tvMoney));
        // A paid amount is drawn in the colour #1AC000.
        assertEquals(Color.parseColor("#1AC000"), ((TextView) paid.findViewById(R.id.tvMoney)).getCurrentTextColor());
        assertEquals("通过-已领取", text(paid, R.id.tvTitle2));

        // the next page asks for page 2 and keeps the rows
        log.mSmartRefreshLayout.autoLoadMore();
        // Waits for a second request after the first and for loading to end before checking the
        // rows.
        AppHost.waitFor(() -> pages().size() == asked + 2 && !log.mSmartRefreshLayout.isLoading(), 5000);
        assertEquals(2, pages().get(asked + 1).getInt("pageNum").intValue());
        // Page 2 adds no rows and the first two remain.
        assertEquals(2, rows.getChildCount());

        // no WeChat on this device: the code's own message
        paid.performClick();
        // With no WeChat installed, the tap shows the app's own message.
        assertEquals("请升级微信最新版", ShadowToast.getTextOfLatestToast());

        // with WeChat: the SDK hands WeChat the merchant transfer to confirm, with the row's package
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.metaData = new Bundle();
        // WeChat's metadata declares an Open SDK version, which the SDK reads from the installed
        // package.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        org.robolectric.Shadows.shadowOf(log.getPackageManager()).installPackage(weChat);
        AtomicReference<String[]> toWeChat = new AtomicReference<>();
        // Any query to WeChat's openBusinessView provider returns this cursor, which records the
        // selection arguments it was queried with.
        org.robolectric.Shadows.shadowOf(log.getContentResolver()).setCursor(
                Uri.parse("content://com.tencent.mm.sdk.comm.provider/openBusinessView"), new BaseCursor() {
                    @Override
                    public void setQuery(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                        toWeChat.set(args);
                    }

                    // An empty close lets the cursor be closed after the query without doing
                    // anything.
                    @Override
                    public void close() {
                    }
                });
        paid.performClick();
        // The second argument names the business the request opens: the merchant transfer.
        assertEquals("requestMerchantTransfer", toWeChat.get()[1]);
        // The third argument carries the merchant id, the app's wxKey and the row's pkg_ package;
        // the actual string is the failure message.
        assertTrue(toWeChat.get()[2], toWeChat.get()[2].matches("mchId=YOUR_MCH_ID&appId=" + TAPPCont.wxKey + "&package=pkg_\\d+"));
    }
}
