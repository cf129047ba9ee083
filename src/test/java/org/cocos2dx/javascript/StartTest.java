/*
 * Checks what launching the app sets up: the Application class, the analytics start, the ad SDK
 * init, the GL surface as the content view's first child, and a privacy dialog. Further tests
 * rerun the Application's start with another platform name and answer the privacy dialog across
 * restarts. Others drive a full lifecycle to destroy and launch an activity that is not its task's
 * root.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.xh.sdk.pangolin.MyApplication;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTest {

    @Test
    public void startsTheApplicationAndTheGameActivity() {
        assertTrue(app instanceof MyApplication);
        assertEquals(Arrays.asList("started for org.cocos2dx.javascript"), logs("analytics"));
        assertTrue(logs("xhapp").contains("ad sdk pangolin init succeeded"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void skipsAnalyticsWhenNoPlatformHasTheConfiguredName() {
        // Changes the platform name in the package meta-data, then reruns onCreate on a cleared
        // log so only this start's lines are checked.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("xh_plat_name", "other");
        ShadowLog.clear();
        app.onCreate();
        assertTrue(logs("xhapp").contains("没有配置other"));
        assertTrue(logs("analytics").isEmpty());
    }

    @Test
    public void asksForPrivacyConsentUntilItIsGiven() {
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Declining leaves consent unrecorded, so the next launch shows a new dialog.
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        start();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second != first && second.isShowing());

        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        start();
        // After consent a launch shows no new dialog, so the latest is still the accepted one;
        // showPrivacy opens one on demand.
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());

        AppActivity.showPrivacy();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown != second && shown.isShowing());
    }

    @Test
    public void lifecycleReachesTheSdkAndDestroyReleasesTheAds() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.createBannerAd("banner", "slot", 0, 0, 0, 50, 1);
        AppActivity.loadBannerAd("banner");
        AppActivity.showBannerAd("banner");
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        View banner = content.getChildAt(1);
        assertNotNull(banner);

        // Each lifecycle step is expected to pass without failing; destroy detaches the shown
        // banner and drops the ads, so a later show finds none.
        controller.newIntent(new Intent("again")).pause().stop().restart().resume().pause().stop().destroy();
        assertNull(banner.getParent());
        AppActivity.showBannerAd("banner");
        assertTrue(logs("xhapp").contains("no ad banner"));
    }

    @Test
    public void anActivityThatIsNotTheTaskRootSkipsSdkInit() {
        // Clears the logs and dialogs from the base class's launch, so only this activity's start
        // is checked.
        ShadowLog.clear();
        ShadowAlertDialog.reset();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        assertFalse(logs("xhapp").contains("ad sdk pangolin init succeeded"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
