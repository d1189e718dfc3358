package top.lorrenia.model_multui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.hutool.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;

/** What the local-life tests share: hosting a fragment, picking in the options picker, the stand-in's requests. */
public final class LifeKit {
    private LifeKit() {
    }


    /** Whether the stand-in got the request from the user logged in now (each test logs in its own). */
    private static boolean mine(JSONObject request) {
        String me = cn.hutool.core.util.StrUtil.blankToDefault(top.lorrenia.model_ui.base.TAPPCont.userId, null);
        return java.util.Objects.equals(me, request.getStr("userId"));
    }

    /** The last request of the path from the user logged in now, or null. */
    public static JSONObject last(String path) {
        List<JSONObject> all = AppHost.api().requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getStr("path").equals(path) && mine(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    /** How many requests of the path the user logged in now has made. */
    public static int count(String path) {
        int n = 0;
        for (JSONObject r : AppHost.api().requests()) {
            if (r.getStr("path").equals(path) && mine(r)) n++;
        }
        return n;
    }

    /** Turns the open picker's wheels to the rows, column by column, as a finger would, and taps 确定. */
    public static void pick(int... rows) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        try {
            Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            List<View> pickers = find(root, NumberPicker.class);
            for (int i = 0; i < rows.length; i++) {
                turn.invoke(pickers.get(i), rows[i], true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        click(root, "确定");
    }

    /**
     * Taps the view that opens a picker whose rows a reply brings, until the picker holds them (an
     * empty one is closed again, as a person would), and picks the rows.
     */
    public static void pickFrom(View view, int... rows) {
        AppHost.waitFor(() -> {
            view.performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            boolean filled = find(picker.getWindow().getDecorView(), NumberPicker.class).get(0).isEnabled();
            if (!filled) picker.dismiss();
            return filled;
        }, 5000);
        pick(rows);
    }

    /** Clicks the view showing the text under root. */
    public static void click(View root, String text) {
        for (View v : find(root, TextView.class)) {
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }


    /**
     * Taps the add-picture view, which opens PictureSelector (whose gallery can't run here): the
     * gallery screen it asked for is passed over, and a small picture file is handed to the screen's own result
     * listener, as the gallery would hand the picked picture.
     */
    public static void pickPhoto(View add) {
        try {
            // PictureSelector ignores a tap within 600 ms of its last one, kept in a static that
            // outlives the test's clock; a new process starts without it.
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, android.os.SystemClock.elapsedRealtime() - 1000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        add.performClick();
        String gallery = started();
        if (gallery == null || !gallery.startsWith("com.luck.picture")) throw new AssertionError("no gallery opened: " + gallery);
        com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> listener =
                com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        try {
            java.io.File f = java.io.File.createTempFile("photo", ".png");
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(f));
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            // as the selector hands it on Android 10 and newer: a content URI and the file's real path
            media.setPath("content://media/external/images/media/1");
            media.setRealPath(f.getAbsolutePath());
            ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new ArrayList<>();
            result.add(media);
            listener.onResult(result);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the reply to a call made through the app's presenter; returns its data. */
    private static JSONObject call(java.util.function.Consumer<top.lorrenia.model_ui.base.HttpUtil.HttpCallBackImpl> request) {
        java.util.concurrent.atomic.AtomicReference<JSONObject> data = new java.util.concurrent.atomic.AtomicReference<>();
        request.accept(new top.lorrenia.model_ui.base.HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                data.set(body);
            }
        });
        AppHost.waitFor(() -> data.get() != null, 5000);
        return data.get();
    }

    /**
     * A fresh customer (logged in) in area 1 with three errand orders made through the app's
     * presenter: type 1 (two parcels), type 3 (a pickup address, a remark and two pictures) and
     * type 5 (sender 深圳, recipient 广州; paid by code in the stand-in, as nothing is paid here).
     * Returns their infoIds, newest (type 5) first.
     */
    public static String[] customerWithOrders() {
        AppHost.login();
        top.lorrenia.model_multui.presenter.AreaPresenter presenter = new top.lorrenia.model_multui.presenter.AreaPresenter();
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("userName", "赵六");
        params.put("userAddress", "2栋202");
        params.put("areaId", "1");
        call(cb -> presenter.bindUserArea(new java.util.HashMap<>(params), cb));
        params.clear();
        params.put("selWeight", "1-5/公斤");
        params.put("sendDay", "当天");
        params.put("fromInfo", "[{\"tip\":\"日用品\",\"code\":\"1-1-01\",\"phone\":\"13500000000\"},{\"tip\":\"生鲜\",\"code\":\"2-2-02\",\"phone\":\"13500000000\"}]");
        String kd = call(cb -> presenter.pushOrderKd(new java.util.HashMap<>(params), cb)).getStr("infoId");
        params.put("type", "3");
        params.put("remake", "帮买药");
        params.put("fromWhere", "{\"userArea\":\"大学城\",\"userName\":\"药店\",\"userAddress\":\"南门\",\"userPhone\":\"13300000000\"}");
        params.put("pics", "http://files.example/dynamic/1.png,http://files.example/dynamic/2.png");
        String wm = call(cb -> presenter.pushOrderWm(new java.util.HashMap<>(params), cb)).getStr("infoId");
        params.clear();
        params.put("fromWhere", "{\"screenName\":\"寄件人\",\"phone\":\"13911112222\",\"province\":\"广东省\",\"city\":\"深圳市\",\"area\":\"南山区\",\"street\":\"\",\"detail\":\"科技园\"}");
        params.put("areaTip", "{\"screenName\":\"收件人\",\"phone\":\"13922223333\",\"province\":\"广东省\",\"city\":\"广州市\",\"area\":\"天河区\",\"street\":\"\",\"detail\":\"体育西路\"}");
        params.put("fromInfo", "顺丰快递");
        params.put("needMoney", "15");
        params.put("areaContent", "文件证书");
        params.put("selWeight", "首重");
        params.put("sendDay", "明天 09:00-13:00");
        params.put("remake", "");
        String ji = call(cb -> presenter.createPayInfo(new java.util.HashMap<>(params), cb)).getStr("infoId");
        stubapi.PaidByTests.payCourierOrder(AppHost.api(), ji);
        return new String[]{ji, wm, kd};
    }

    /**
     * The list's row of the order infoId, or null while the list doesn't hold it or hasn't laid
     * it out yet (the list is then scrolled to it, as a finger would, for the next look).
     */
    public static View row(androidx.recyclerview.widget.RecyclerView list, String infoId) {
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (String.valueOf(((top.lorrenia.model_multui.bean.OrderInfoBean) data.get(i)).infoId).equals(infoId)) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder == null) list.scrollToPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The class of the activity the app asked to start last (not started here), or null. */
    public static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    public static List<View> find(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
