/*
 * Checks the activity's non-ad bridge methods against what Robolectric's shadows record: the
 * clipboard, started intents, window flags, dialogs, telephony and logs. Replies to JS are read
 * from the jsb log by callbackId. Analytics and payment effects are read from the log lines the
 * stubbed services write. Services the platform does not register are expected to answer at once
 * that they are absent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class BridgeTest extends GameTest {

    @Test
    public void clipboardKeepsWhatTheGameSets() {
        // A fresh clipboard reads as an empty string, and non-ASCII text then round-trips
        // unchanged.
        assertEquals("", AppActivity.getClipboardData());
        AppActivity.setClipboardData("邀请码 42");
        assertEquals("邀请码 42", AppActivity.getClipboardData());
    }

    @Test
    public void remoteCallAnswersFailOnItsCallback() {
        AppActivity.remoteCall("{\"method\":\"rank\",\"data\":{\"top\":10}}", 5);
        // The stubbed remote-call server answers with null data, and JS is expected to get a fail
        // result on the same callback.
        assertEquals(Arrays.asList("{\"result\":\"fail\"}"), replies(5));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void systemInfoGivesTheScreenInDp() {
        // Fields are joined by #$: brand, model, density 3.0, then 360 by 800 dp twice, and the
        // language.
        assertEquals(Build.BRAND + "#$" + Build.MODEL + "#$3.0#$360.0#$800.0#$360.0#$800.0#$en", AppActivity.getSystemInfo());
    }

    @Test
    public void servicesThisAppDoesNotRegisterAnswerThatThereAreNone() {
        assertFalse(AppActivity.supportExitCheck());
        AppActivity.exitCheck(3);
        assertEquals(Arrays.asList("{succ:false}"), replies(3));
        assertFalse(AppActivity.supportLogin());
        assertFalse(AppActivity.supportPayment());
        AppActivity.setPayNotifier(4);
        // With no payment SDK the order is only logged, and the notifier set just before never
        // gets a reply.
        AppActivity.startPay("order-1", "gems", 1, 6.0f);
        assertTrue(logs("xhapp").contains("no payment sdk, order order-1 stays unpaid"));
        assertTrue(replies(4).isEmpty());
    }

    @Test
    public void exitFinishesTheActivityAndEndsTheProcess() {
        final int[] status = {-1};
        // Installs a manager that turns System.exit into a recorded status and an exception, so
        // the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, including the reset to null in the finally block, which
            // the default check could refuse.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            AppActivity.exit();
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, status[0]);
    }

    @Test
    public void openBrowserViewsTheUrl() {
        AppActivity.openBrowser("https://example.com/help");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/help"), intent.getData());
    }

    @Test
    public void eventsReachTheAnalyticsWithTheirValues() {
        AppActivity.sendEvent("share", "{\"to\":\"wechat\"}");
        AppActivity.stageEnter(3);
        AppActivity.stageEnd(3, true, 120);
        List<String> events = logs("analytics");
        // Index 0 holds the line logged when the application started analytics, so the game's own
        // events begin at index 1.
        assertEquals(Arrays.asList("share {\"to\":\"wechat\"}", "stageEnter {\"level\":3}"), events.subList(1, 3));
        // Compared as parsed JSON because the text's key order depends on the map behind the
        // stub's JSON object.
        assertEquals(JSON.parseObject("{\"level\":3,\"result\":true,\"score\":120}"),
                JSON.parseObject(events.get(3).substring("stageEnd ".length())));
    }

    @Test
    public void propertiesComeFromTheDeviceAndThePackage() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000001");
        shadowOf(phone).setSubscriberId("460001234567890");
        // Without the read-phone-state permission the ids are expected as empty strings, not the
        // device values.
        shadowOf(phone).setReadPhoneStatePermission(false);
        assertEquals("", AppActivity.getProperty("imei"));
        assertEquals("", AppActivity.getProperty("imsi"));
        shadowOf(phone).setReadPhoneStatePermission(true);
        assertEquals("860000000000001", AppActivity.getProperty("imei"));
        assertEquals("460001234567890", AppActivity.getProperty("imsi"));
        assertEquals("1", AppActivity.getProperty("versionCode"));
        assertEquals("1.0", AppActivity.getProperty("versionName"));
        assertEquals("org.cocos2dx.javascript", AppActivity.getProperty("packageName"));
        assertEquals("", AppActivity.getProperty("serial"));
    }

    @Test
    public void userInputIsEscapedForJsAndCancelAnswersNoText() {
        AppActivity.getUserInput("title", 6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("a'b\\c\nd");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the replies are read.
        idle();
        assertEquals(Collections.singletonList("{succ:true, text:'a\\'b\\\\c\\nd'}"), replies(6));

        AppActivity.getUserInput("title", 7);
        // Cancelling still answers, with succ false and empty text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("{succ:false, text:''}"), replies(7));
    }

    @Test
    public void keepScreenOnSetsAndClearsTheWindowFlag() {
        AppActivity.keepScreenOn(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AppActivity.keepScreenOn(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void externalFilesDirIsTheAppsOwn() {
        assertEquals(activity.getExternalFilesDir(null).getAbsolutePath(), AppActivity.getExternalFilesDir());
    }

    @Test
    public void installApkOpensTheInstallerOnTheFile() {
        AppActivity.installApk("/sdcard/update.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A plain path is expected to become a file URI, with the package-archive MIME type set on
        // the intent.
        assertEquals(Uri.parse("file:///sdcard/update.apk"), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void channelComesFromTheManifest() {
        assertEquals("official", AppActivity.getChannel());
    }
}
