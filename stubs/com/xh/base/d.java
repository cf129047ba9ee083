/*
 * Replacement of the platform SDK's core. It reads the platform config from the asset
 * xh_config.json, creates the ad SDK by its class name, and keeps the ads by adId, routing the
 * game's create, load, show, hide and move calls to them. This app registers no payment, sign-in
 * or exit SDK and no remote-call server, so those calls answer at once that there is none.
 */
package com.xh.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.xh.base.a_2.a_3;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Keeps the platform SDK's state in statics: a(Context) loads the platform configs, p builds the
 * ad SDK by reflection, and a(Activity) runs its init. Each create call stores an ad under its
 * adId only when the SDK's platform config lists that adId. Later load, show, hide and move calls
 * find the ad again by that adId.
 */
public class d {
    private static final String TAG = "xhapp";
    private static Context context;
    private static List<i> platforms = new ArrayList<>();
    private static h sdk;
    private static Activity activity;
    private static boolean initialized;
    private static final Map<String, f> ads = new HashMap<>();

    // Payment result notifier.
    public interface c {
    }

    // Init result listener: a() failed, b() succeeded.
    public interface d_2 {
        void a();

        void b();
    }

    // Exit check listener.
    public interface e {
        void a();
    }

    // Remote call reply.
    public interface g {
        void a(String data);
    }

    // One ad's config.
    public static class a_2 {
        public String type;
    }

    // One platform's config.
    public static class i {
        public String name;
        public a.e params;
        public Map<String, a_2> ads;
    }

    // An ad SDK, registered by its class name.
    public abstract static class h {
        public abstract String e();

        // Init with the activity; true when it succeeded.
        public abstract boolean b(Activity activity);

        public a_2 a(String adId) {
            i platform = d.a(e());
            return platform == null || platform.ads == null ? null : platform.ads.get(adId);
        }
    }

    public static void a(Context ctx) {
        context = ctx;
        try (InputStream in = ctx.getAssets().open("xh_config.json")) {
            // The \A delimiter makes next() return the whole asset as one string. A missing asset
            // leaves the earlier list in place, which is empty at first.
            platforms = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), i.class);
        } catch (IOException ex) {
            Log.e(TAG, "no platform config", ex);
        }
    }

    public static Context f() {
        return context;
    }

    public static i a(String name) {
        for (i platform : platforms) {
            if (platform.name.equals(name)) {
                return platform;
            }
        }
        return null;
    }

    public static String o() {
        return platforms.isEmpty() ? null : platforms.get(0).name;
    }

    public static void p(String className) {
        try {
            sdk = (h) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            sdk = null;
            Log.e(TAG, "no ad sdk " + className, ex);
        }
    }

    public static h a() {
        return sdk;
    }

    public static void a(Activity act) {
        activity = act;
        // With no SDK registered, init counts as failed, and every later load reports "not
        // initialized".
        initialized = sdk != null && sdk.b(act);
        Log.i(TAG, "ad sdk " + (sdk == null ? "none" : sdk.e()) + " init " + (initialized ? "succeeded" : "failed"));
    }

    public static void a(d_2 listener) {
        if (initialized) {
            listener.b();
        } else {
            listener.a();
        }
    }

    // Lifecycle: only destroy has something to do, releasing the ads.
    public static void c(Activity act) {}

    public static void d(Activity act) {}

    public static void e(Activity act) {}

    public static void f(Activity act) {}

    public static void g(Activity act) {}

    public static void h(Activity act) {}

    /**
     * Each ad's placeholder view is removed before the map is emptied, so any later call by one of
     * these adIds only logs "no ad".
     */
    public static void i(Activity act) {
        for (f ad : ads.values()) {
            ad.c();
        }
        ads.clear();
    }

    public static void a(Activity act, int requestCode, int resultCode, Intent data) {}

    public static void a(Activity act, Intent intent) {}

    public static void a(Activity act, int requestCode, String[] permissions, int[] grantResults) {}

    // Exit check, sign-in and payment: none registered.
    public static boolean b() {
        return false;
    }

    public static boolean c() {
        return false;
    }

    public static boolean d() {
        return false;
    }

    public static void a(e listener) {
        listener.a();
    }

    public static void a(String method, a.e data, g reply) {
        reply.a(null);
    }

    public static void a(String orderId, String productId, int payType, float amount) {
        Log.w(TAG, "no payment sdk, order " + orderId + " stays unpaid");
    }

    // No payment SDK, so no result ever reaches the notifier.
    public static void a(c notifier) {}

    // Ads.
    private static boolean supports(String type) {
        i platform = sdk == null ? null : a(sdk.e());
        if (platform == null || platform.ads == null) {
            return false;
        }
        for (a_2 ad : platform.ads.values()) {
            if (type.equals(ad.type)) {
                return true;
            }
        }
        return false;
    }

    private static f create(String type, String adId, String slotId, a_3 listener) {
        // An adId that is missing from the platform config gives null and stores nothing. A
        // repeated adId replaces the earlier entry in the map.
        if (sdk == null || sdk.a(adId) == null) {
            return null;
        }
        f ad = new f(type, slotId, listener);
        ads.put(adId, ad);
        return ad;
    }

    // A banner or feeds ad fills the space between its margins.
    private static f place(f ad, int left, int top, int right, int bottom) {
        if (ad != null) {
            ad.a(left, top, ViewGroup.LayoutParams.MATCH_PARENT, right, bottom);
        }
        return ad;
    }

    private static f find(String adId) {
        f ad = ads.get(adId);
        if (ad == null) {
            Log.w(TAG, "no ad " + adId);
        }
        return ad;
    }

    private static void load(String adId) {
        f ad = find(adId);
        if (ad != null) {
            ad.a(initialized);
        }
    }

    private static void show(String adId) {
        f ad = find(adId);
        if (ad != null) {
            ad.b(activity);
        }
    }

    private static void hide(String adId) {
        f ad = find(adId);
        if (ad != null) {
            ad.c();
        }
    }

    private static void move(String adId, int left, int top, int height, int right, int bottom) {
        f ad = find(adId);
        if (ad != null) {
            ad.a(left, top, height, right, bottom);
        }
    }

    public static boolean h() {
        return supports("banner");
    }

    public static boolean i() {
        return supports("banner");
    }

    public static boolean g() {
        return supports("video");
    }

    public static boolean j() {
        return supports("interstitial");
    }

    public static boolean k() {
        return supports("appbox");
    }

    public static boolean l() {
        return supports("fullscreen");
    }

    public static boolean m() {
        return supports("feeds");
    }

    public static boolean n() {
        return supports("feeds");
    }

    // Banner.
    public static f a(String adId, String slotId, a_3 listener, int left, int top, int right, int bottom) {
        return place(create("banner", adId, slotId, listener), left, top, right, bottom);
    }

    public static void b(String adId) {
        load(adId);
    }

    public static void c(String adId) {
        show(adId);
    }

    public static void d(String adId) {
        hide(adId);
    }

    public static void a(String adId, int top) {
        f ad = find(adId);
        if (ad != null) {
            ad.a(top);
        }
    }

    public static void a(String adId, int left, int top, int height, int right, int bottom) {
        move(adId, left, top, height, right, bottom);
    }

    // Video.
    public static f a(String adId, String slotId, a_3 listener) {
        return create("video", adId, slotId, listener);
    }

    public static void e(String adId) {
        load(adId);
    }

    public static void f(String adId) {
        show(adId);
    }

    // Interstitial.
    public static f b(String adId, String slotId, a_3 listener) {
        return create("interstitial", adId, slotId, listener);
    }

    public static void g(String adId) {
        load(adId);
    }

    public static void h(String adId) {
        show(adId);
    }

    // Fullscreen.
    public static f c(String adId, String slotId, a_3 listener) {
        return create("fullscreen", adId, slotId, listener);
    }

    public static void i(String adId) {
        load(adId);
    }

    public static void k(String adId) {
        show(adId);
    }

    // App box.
    public static f d(String adId, String slotId, a_3 listener) {
        return create("appbox", adId, slotId, listener);
    }

    public static void j(String adId) {
        load(adId);
    }

    public static void l(String adId) {
        show(adId);
    }

    // Feeds.
    public static f b(String adId, String slotId, a_3 listener, int left, int top, int right, int bottom) {
        return place(create("feeds", adId, slotId, listener), left, top, right, bottom);
    }

    public static void m(String adId) {
        load(adId);
    }

    public static void n(String adId) {
        show(adId);
    }

    public static void o(String adId) {
        hide(adId);
    }

    public static void b(String adId, int left, int top, int height, int right, int bottom) {
        move(adId, left, top, height, right, bottom);
    }
}
