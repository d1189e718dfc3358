package top.lorrenia.caitigame;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see the README): with the API stand-in running, Robolectric creates the
 * Application named in the manifest and launches the LAUNCHER activity, or the activity named by
 * -Dactivity, runs the main looper for -Dseconds (default 8), and writes a picture of the screen
 * to -Dshot (default target/screen.png). Not a test: Surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    static {
        AppHost.api();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setClassName(context, name);
        }
        System.out.println("starting " + intent.getComponent().getClassName() + " with the API stand-in at " + AppHost.api().baseUrl());
        AppHost.launch(intent);
        AppHost.run(Long.getLong("seconds", 8) * 1000);
        File shot = new File(System.getProperty("shot", "target/screen.png"));
        AppHost.screenshot(shot);
        System.out.println("picture of the screen: " + shot.getAbsolutePath());
    }
}
