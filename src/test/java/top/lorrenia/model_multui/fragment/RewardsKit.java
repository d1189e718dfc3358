package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/** What the reward-screen tests share: a logged-in user with the app's settings, a host, and the checks. */
public final class RewardsKit {
    private RewardsKit() {
    }

    /** A new user logged in, with the appInfo settings stored as the start-up stores them; returns the id. */
    public static String user() {
        String id = AppHost.login();
        UpGameApp.initAppInfo();
        AppHost.waitFor(() -> !SPUtils.getInstance().getString("whatLook").isEmpty(), 5000);
        return id;
    }

    /** A friend who signs up with this user's invite code and earns coins; this user stays logged in. */
    public static String friend(long coins) {
        String userId = TAPPCont.userId, token = TAPPCont.token;
        String friend = AppHost.login();
        AtomicReference<JSONObject> bound = new AtomicReference<>();
        new JpGamePresenter().bindInv(userId, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                bound.set(body);
            }
        });
        AppHost.waitFor(() -> bound.get() != null, 5000);
        if (coins > 0) AppHost.api().credit(friend, coins);
        TAPPCont.userId = TAPPCont.unionId = userId;
        TAPPCont.token = token;
        SPUtils.getInstance().put("userId", userId);
        SPUtils.getInstance().put("token", token);
        return friend;
    }


    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /**
     * Clicks the row of the list whose text contains label once the list shows it, scrolling the
     * list to each row in turn as a person would look for it.
     */
    public static void clickRow(RecyclerView list, String label) {
        int[] look = {0};
        AppHost.waitFor(() -> {
            if (row(list, label) != null) return true;
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (rows > 0) list.scrollToPosition(look[0]++ / 5 % rows);
            return false;
        }, 5000);
        row(list, label).performClick();
    }

    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) return list.getChildAt(i);
        }
        return null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) s.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }


    /** The message of the dialog a stand-in wall SDK opened last, or null. */
    public static String wall() {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage());
    }

    /** The params of the requests this user sent to path, oldest first. */
    public static List<JSONObject> sent(String path) {
        return AppHost.api().requests().stream()
                .filter(r -> r.getStr("path").equals(path) && TAPPCont.userId.equals(r.getStr("userId")))
                .map(r -> r.getJSONObject("params")).collect(Collectors.toList());
    }

    /** Checks that the income log (billList) adds up to the balance (userInfo) and returns the balance. */
    public static long balanceMatchesLog() {
        AtomicReference<JSONObject> info = new AtomicReference<>(), bills = new AtomicReference<>();
        new JpGamePresenter().getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                info.set(body);
            }
        });
        new JpGamePresenter().billList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                bills.set(body);
            }
        });
        AppHost.waitFor(() -> info.get() != null && bills.get() != null, 5000);
        long sum = 0;
        for (Object b : bills.get().getJSONArray("list")) sum += ((JSONObject) b).getLong("giveCoin");
        assertEquals(info.get().getLong("userCoin").longValue(), sum);
        return sum;
    }
}
