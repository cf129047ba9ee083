package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: `mvn -B -q test -Dtest=Launch`. Robolectric creates the manifest's Application,
 * this launches the launcher activity that the manifest names, as Android would, and makes the
 * game's first bridge call, waitForInitialized. The log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        System.out.println("launcher activity: " + launcher.getName());
        Robolectric.buildActivity(launcher, intent).setup();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getTitle() + " / " + dialog.getMessage());
        }
        AppActivity.waitForInitialized(1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
