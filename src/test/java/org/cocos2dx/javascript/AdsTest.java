/*
 * Drives the activity's static ad bridge and checks the ordered messages JS gets on each
 * callbackId. The qualifier gives density 3 on a 360 by 800 dp screen. So margins given in dp come
 * back in pixels times three, and the full height is 2400 px. Shown banner and feeds ads are read
 * as the content view's second child, after the GL surface.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xh.base.d;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class AdsTest extends GameTest {

    /**
     * Null when only the GL surface is there, which is how a hide is seen to remove the ad.
     */
    private View placed() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() > 1 ? content.getChildAt(1) : null;
    }

    /**
     * Compared as one list so a failure shows all five values; a height of -1 is MATCH_PARENT.
     */
    private static void assertMargins(View view, int left, int top, int height, int right, int bottom) {
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(left, top, height, right, bottom),
                Arrays.asList(box.leftMargin, box.topMargin, box.height, box.rightMargin, box.bottomMargin));
    }

    @Test
    public void waitForInitializedAnswersWhetherTheAdSdkStarted() {
        assertEquals("pangolin", AppActivity.getAdSdkName());
        AppActivity.waitForInitialized(1);
        assertEquals(Arrays.asList("{succ:true}"), replies(1));

        // Removing the platform's appId and initializing again is expected to make the SDK's init
        // fail, so the same query now answers succ:false.
        d.a("pangolin").params.remove("appId");
        d.a(activity);
        AppActivity.waitForInitialized(2);
        assertEquals(Arrays.asList("{succ:false}"), replies(2));
        // Creation only checks that the adId is configured, so it still succeeds; it is the load
        // that reports the failed init.
        AppActivity.createVideoAd("video", "slot", 3);
        AppActivity.loadVideoAd("video");
        assertEquals(Arrays.asList("create true", "load false not initialized"), events(3));

        // A class name that cannot be loaded leaves no ad SDK at all, so the name is empty,
        // banners are unsupported and the create fails.
        d.p("com.example.Missing");
        assertEquals("", AppActivity.getAdSdkName());
        assertFalse(AppActivity.supportBannerAd());
        AppActivity.waitForInitialized(4);
        assertEquals(Arrays.asList("{succ:false}"), replies(4));
        AppActivity.createBannerAd("banner", "slot", 0, 0, 0, 0, 5);
        assertEquals(Arrays.asList("create false"), events(5));
    }

    @Test
    public void bannerShowsAtItsMarginsMovesAndHides() {
        assertTrue(AppActivity.supportBannerAd());
        assertTrue(AppActivity.supportBannerAdMove());
        AppActivity.createBannerAd("banner", "slot", 0, 10, 0, 50, 1);
        AppActivity.loadBannerAd("banner");
        AppActivity.showBannerAd("banner");
        assertEquals(Arrays.asList("create true", "load true", "show true"), events(1));
        TextView banner = (TextView) placed();
        assertEquals("banner", banner.getText().toString());
        // Margins of 0, 10, 0 and 50 dp become 0, 30, 0 and 150 px at density 3, with the banner
        // filling the height between them.
        assertMargins(banner, 0, 30, -1, 0, 150);

        // The one-value move changes only the top margin: 20 dp gives 60 px, while the other
        // margins and the MATCH_PARENT height stay.
        AppActivity.moveBannerAd("banner", 20);
        assertMargins(banner, 0, 60, -1, 0, 150);
        // The four-value move also sets an explicit height: 2400 px of screen minus the 30 px top
        // and the 150 px bottom margins.
        AppActivity.moveBannerAd("banner", 5, 10, 5, 50);
        assertMargins(banner, 15, 30, 2400 - 30 - 150, 15, 150);
        AppActivity.hideBannerAd("banner");
        assertNull(placed());
    }

    @Test
    public void videoPlaysAndRewards() {
        assertTrue(AppActivity.supportVideoAd());
        AppActivity.createVideoAd("video", "slot", 2);
        AppActivity.loadVideoAd("video");
        AppActivity.playVideoAd("video");
        assertEquals(Arrays.asList("create true", "load true", "show true", "reward true", "close true"), events(2));
    }

    @Test
    public void interstitialShowsAndCloses() {
        assertTrue(AppActivity.supportInterstitialAd());
        AppActivity.createInterstitialAd("interstitial", "slot", 3);
        AppActivity.loadInterstitialAd("interstitial");
        AppActivity.showInterstitialAd("interstitial");
        assertEquals(Arrays.asList("create true", "load true", "show true", "close true"), events(3));
    }

    @Test
    public void fullscreenShowsAndCloses() {
        assertTrue(AppActivity.supportFullscreenAd());
        AppActivity.createFullscreenAd("fullscreen", "slot", 4);
        AppActivity.loadFullscreenAd("fullscreen");
        AppActivity.showFullscreenAd("fullscreen");
        assertEquals(Arrays.asList("create true", "load true", "show true", "close true"), events(4));
    }

    @Test
    public void appBoxShowsAndCloses() {
        assertTrue(AppActivity.supportAppBoxAd());
        AppActivity.createAppBoxAd("appbox", "slot", 5);
        AppActivity.loadAppBoxAd("appbox");
        AppActivity.showAppBoxAd("appbox");
        assertEquals(Arrays.asList("create true", "load true", "show true", "close true"), events(5));
    }

    @Test
    public void feedsShowMoveAndHide() {
        assertTrue(AppActivity.supportFeedsAd());
        assertTrue(AppActivity.supportFeedsAdMove());
        AppActivity.createFeedsAd("feeds", "slot", 10, 100, 10, 0, 6);
        AppActivity.loadFeedsAd("feeds");
        AppActivity.showFeedsAd("feeds");
        assertEquals(Arrays.asList("create true", "load true", "show true"), events(6));
        View feeds = placed();
        assertMargins(feeds, 30, 300, -1, 30, 0);

        // Here 200 dp top and 20 dp bottom become 600 and 60 px, leaving a height of 2400 - 600 -
        // 60 = 1740 px.
        AppActivity.moveFeedsAd("feeds", 0, 200, 0, 20);
        assertMargins(feeds, 0, 600, 2400 - 600 - 60, 0, 60);
        AppActivity.hideFeedsAd("feeds");
        assertNull(placed());
    }

    @Test
    public void adsFailForAnUnknownIdAnEmptySlotAndAShowBeforeLoad() {
        // An adId absent from the platform's ad config cannot be created, whatever its type, and
        // only the create event is sent.
        AppActivity.createBannerAd("nope", "slot", 0, 0, 0, 0, 7);
        AppActivity.createInterstitialAd("nope", "slot", 8);
        assertEquals(Arrays.asList("create false"), events(7));
        assertEquals(Arrays.asList("create false"), events(8));

        // An empty slot id still creates the ad. A show before any load reports not loaded, and
        // the load then fails on the missing slot id, with events in call order.
        AppActivity.createFeedsAd("feeds", "", 0, 0, 0, 0, 9);
        AppActivity.showFeedsAd("feeds");
        AppActivity.loadFeedsAd("feeds");
        assertEquals(Arrays.asList("create true", "show false not loaded", "load false no slot id"), events(9));
        assertNull(placed());
    }
}
