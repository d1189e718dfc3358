package top.lorrenia.caitigame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cn.hutool.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiStub;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.BindPhonePresenter;

/**
 * The host's part for tests and the start command: the API stand-in on a free port with the
 * app's api.baseUrl setting pointing at it (and files.baseUrl, images.baseUrl at its files),
 * activities started and ended as Android would, the main looper run until a condition holds, and
 * a picture of the windows on screen.
 */
public final class AppHost {
    private static ApiStub api;
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private static int users;

    private AppHost() {
    }

    /** Starts the API stand-in once and points the app at it and its files; call before the app's classes load. */
    public static synchronized ApiStub api() {
        if (api == null) {
            api = ApiStub.start(0);
            System.setProperty("api.baseUrl", api.baseUrl());
            System.setProperty("files.baseUrl", api.baseUrl() + "/files/");
            System.setProperty("images.baseUrl", api.baseUrl() + "/files/");
        }
        return api;
    }

    /**
     * Logs a new user in through the app's own phone-code calls on the stand-in (the code it
     * prints is read from it) and stores the login as the WeChat login does; returns the user id.
     */
    public static String login() {
        String phone = "139" + String.format("%08d", ++users);
        AtomicReference<JSONObject> user = new AtomicReference<>();
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        new BindPhonePresenter().sendCode(param, new HttpUtil.HttpCallBackImpl() {
        });
        waitFor(() -> api().lastSmsCode(phone) != null, 5000);
        new BindPhonePresenter().phoneLogin(api().lastSmsCode(phone), phone, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                user.set(body);
            }
        });
        waitFor(() -> user.get() != null, 5000);
        TAPPCont.bindUserInfo(user.get());
        return TAPPCont.userId;
    }

    /** The text of the toast shown last (utilcode's ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root whose text holds the given text, if it is on screen; else null. */
    public static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() || !found.get(0).isShown() ? null : found.get(0);
    }

    /** Ends the activities that the previous test left, as the end of its process would. */
    static void endPreviousTest() {
        for (ActivityController<? extends Activity> old : activities) {
            try {
                old.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already ended
            }
        }
        activities.clear();
        // The previous test's requests still under way answer now, while its login still stands: a
        // request that such a reply makes later, after the login is reset, would be refused with a
        // 401, whose handler logs out the user of the next test.
        settle();
        // Its RxJava timers that have not fired yet end with it: one that fired in the next test,
        // before that test's login, would send a request that the stand-in refuses.
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }

    /**
     * Runs the main looper until the requests under way (the app's, on utilcode's IO pool) have
     * answered and their replies have run: what a step that checks that nothing more comes waits for.
     */
    public static void settle() {
        java.util.concurrent.ThreadPoolExecutor io = (java.util.concurrent.ThreadPoolExecutor) com.blankj.utilcode.util.ThreadUtils.getIoPool();
        for (int quiet = 0, step = 0; quiet < 3 && step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = io.getActiveCount() == 0 && io.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Creates, starts and resumes the activity of the intent and gives its window focus, as Android does for startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        ActivityController<? extends Activity> below = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (below != null) {
            below.pause();
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
            activities.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        } finally {
            if (below != null) {
                below.stop();
            }
        }
    }

    /** Hosts the fragment in a plain FragmentActivity, as a host screen adds it. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The activity on top, the one launched last that has not finished. */
    public static Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Starts the activities that the app asked for and destroys the ones that finished. */
    public static void follow() {
        Application application = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(application).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            Activity top = top();
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top != null && !top.isFinishing()
                    && top.getClass().getName().equals(next.getComponent().getClassName())) {
                // the activity on top gets the intent instead of a copy of it
                activities.get(activities.size() - 1).newIntent(next);
            } else {
                launch(next);
            }
        }
        boolean topEnded = false;
        for (Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                topEnded |= !it.hasNext();
                if (!it.hasNext()) {
                    controller.pause();
                }
                controller.stop().destroy();
                it.remove();
            }
        }
        if (topEnded && !activities.isEmpty()) {
            // the activity below comes back to the front and gets its window focus again
            activities.get(activities.size() - 1).restart().resume().windowFocusChanged(true);
        }
    }

    /**
     * Runs the main looper, as the system would, until the condition holds; fails after about the
     * given milliseconds. The looper's clock and real time (for the replies of the API stand-in)
     * move together, in steps of 10 ms.
     */
    public static void waitFor(BooleanSupplier condition, long millis) {
        for (long step = 0; step <= millis / 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // what the condition looks at is not there yet
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("condition not reached in " + millis + " ms");
    }

    /** A field of the app's object that a tap reads and no view shows; null until something sets it. */
    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about the given milliseconds. */
    public static void run(long millis) {
        try {
            waitFor(() -> false, millis);
        } catch (AssertionError ignored) {
            // the time ran out, as asked
        }
    }

    /** Draws every window on screen, the first at the back, into a PNG file. */
    public static void screenshot(File file) throws IOException {
        List<View> roots = rootViews();
        if (roots.isEmpty()) {
            throw new IOException("no window on screen");
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root != base && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<View> rootViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                if (view.getVisibility() == View.VISIBLE && view.getWidth() > 0) {
                    shown.add(view);
                }
            }
            // activity windows at the back, dialogs and other windows over them
            shown.sort(java.util.Comparator.comparingInt(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
