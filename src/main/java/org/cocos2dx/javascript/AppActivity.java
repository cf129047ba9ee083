/*
 * Bridges a Cocos2d-x game to the native SDK layer. The activity passes each Android lifecycle
 * callback to SDKWrapper and to d, and its public static methods serve as entry points for the
 * script side. Those static methods reach the live activity through the shared static instance and
 * post SDK work to the UI thread with runOnUiThread. They send results back to the JavaScript
 * engine on the GL thread by evaluating "xfire.jsbCall(callbackId, object)". Ad methods follow a
 * create, then load, show or hide sequence keyed by adId, and each create reports its events to
 * the caller's callback id through devent. onCreate must run before any static call that uses
 * instance: most of them return silently while it is null, but remoteCall, getSystemInfo,
 * exitCheck, exit and devent dereference it directly.
 */
package org.cocos2dx.javascript;

import a.e;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;

import com.xh.base.a_2;
import com.xh.base.a_2.a_3;
import com.xh.base.c;
import com.xh.base.d;
import com.xh.base.f;
import com.xh.base.j;
import com.xh.base.k;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Static handle on the activity, shared by every static bridge method. onCreate assigns it
     * before the task-root check, so it refers to the most recently created AppActivity even when
     * that activity skipped SDK setup.
     */
    private static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // 仅在根任务中初始化SDK
        if (!isTaskRoot()) {
            // A non-root activity keeps instance set but skips every SDK call below. onDestroy
            // mirrors this, so teardown runs only in the activity that ran init.
            return;
        }

        SDKWrapper.getInstance().init(this);

        if ("com.xh.sdk.pangolin.a".equals("")) {
            Log.w("xhapp", "未指定Ad Sdk");
        } else {
            d.p("com.xh.sdk.pangolin.a");
        }
        d.c(this);
        d.a(this);
        d.a((Context) this);

        // firstSdk and its params map may each be null, and the policy flag is read only when the
        // "showPrivacyPolicy" key is present.
        d.i firstSdk = d.a(d.o());
        if (firstSdk != null && firstSdk.params != null && firstSdk.params.containsKey("showPrivacyPolicy")) {
            // Only the exact string "true" turns the flag on, so values such as "TRUE" or "1"
            // leave it off. When the flag is on, j.a(this, 1L) is called only if the Context
            // overload j.a(this, 1L) returned false.
            boolean showPrivacyPolicy = firstSdk.params.get("showPrivacyPolicy").equals("true");
            if (showPrivacyPolicy && !j.a((Context) this, 1L)) {
                // 显示协议
                j.a(this, 1L);
            }
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments ask for an RGB565 surface with no alpha channel, a 16-bit depth buffer and
        // an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    /**
     * Most lifecycle overrides follow one pattern: call super, notify SDKWrapper, then call the
     * matching d method. onStart notifies SDKWrapper before super. onBackPressed,
     * onConfigurationChanged and the instance-state pair call SDKWrapper before super and make no
     * d call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        d.e(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        d.f(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This matches the early return in onCreate, so SDKWrapper.onDestroy and d.i run only for
        // the root activity, although super.onDestroy runs for every instance.
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy();
        d.i(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        d.a(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        d.a(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        d.h(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        d.g(this);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        // SDKWrapper sees the back press before super handles it, and super may finish the
        // activity.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
        d.d(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to super and then to d, without passing through SDKWrapper.
        d.a(this, requestCode, permissions, grantResults);
    }

    // 显示隐私协议
    public static void showPrivacy() {
        // Does nothing before onCreate. Otherwise it calls j.a(instance, 1L) on the UI thread
        // without the flag or the prior j.a check that onCreate applies.
        if (instance != null) {
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    j.a(instance, 1L);
                }
            });
        }
    }

    public static void setClipboardData(String data) {
        // The clipboard service is reached through the object d.f() returns rather than through
        // instance. The text is stored as a plain-text clip labelled "txt" on the caller's thread.
        ClipboardManager clipboard = (ClipboardManager) d.f().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("txt", data);
        clipboard.setPrimaryClip(clip);
    }

    public static String getClipboardData() {
        ClipboardManager clipboard = (ClipboardManager) d.f().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" when the service is missing, when there is no clip, when the clip has zero
        // items, or when the first item's text is null or empty (TextUtils.isEmpty covers both
        // cases). Only item 0 is read.
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence data = clipboard.getPrimaryClip().getItemAt(0).getText();
            if (!TextUtils.isEmpty(data)) {
                return data.toString();
            }
        }
        return "";
    }

    // 远程调用
    public static void remoteCall(final String data, final int callbackId) {
        // instance must already be set, because it is used without a check. The JSON parsing and
        // the d.a request both run on the UI thread.
        instance.runOnUiThread(new Runnable() {
            public void run() {
                // 解析JSON参数
                e jsonData = a.a_2.a(data);
                // The "method" and "data" members of the parsed object go to d.a together with a
                // d.g callback. When the callback fires, its own argument is not placed in the
                // reply: it sends {"result":"fail"} to callbackId after hopping to the GL thread,
                // where every reply in this class is evaluated.
                d.a(jsonData.d("method"), jsonData.c("data"), new d.g() {
                    @Override
                    public void a(String data) {
                        final e evt = new e();
                        evt.a("result", "fail");
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("xfire.jsbCall(" + callbackId + "," + evt.toString() + ")");
                            }
                        });
                    }
                });
            }
        });
    }

    // 获取系统信息
    public static String getSystemInfo() {
        // Builds eight fields joined by "#$": brand, model, density, width and height in dp, the
        // same two dp values again, and the default language code. An int pixel count divided by a
        // float density gives a float, so a 1080x2340 display at density 3.0 yields
        // "3.0#$360.0#$780.0#$360.0#$780.0" in the middle. getRealMetrics measures the full
        // display, including system bars.
        String ret = "";
        ret += Build.BRAND;
        ret += "#$";
        ret += Build.MODEL;
        ret += "#$";
        DisplayMetrics dm = new DisplayMetrics();
        instance.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        ret += dm.density;
        ret += "#$";
        ret += dm.widthPixels / dm.density;
        ret += "#$";
        ret += dm.heightPixels / dm.density;
        ret += "#$";
        ret += dm.widthPixels / dm.density;
        ret += "#$";
        ret += dm.heightPixels / dm.density;
        ret += "#$";
        ret += Locale.getDefault().getLanguage();
        Log.d("xhapp", ret);
        return ret;
    }

    // 是否支持退出检查
    public static boolean supportExitCheck() {
        // Capability checks such as this one return d's answer directly on the caller's thread and
        // never touch instance.
        return d.b();
    }

    // 退出检查
    public static void exitCheck(final int callbackId) {
        // instance is used without a check. Only the a() method of the d.e callback is overridden,
        // and it answers callbackId with {succ:false} on the GL thread. No other reply is sent
        // from here.
        instance.runOnUiThread(new Runnable() {
            public void run() {
                d.a(new d.e() {
                    @Override
                    public void a() {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("xfire.jsbCall(" + callbackId + ",{succ:false})");
                            }
                        });
                    }
                });
            }
        });
    }

    // 退出游戏
    public static void exit() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Collects the pids of running processes whose name equals the package name
                    // exactly. A process named with a suffix, such as the package name plus
                    // ":push", does not match.
                    ArrayList<Integer> pids = new ArrayList<>();
                    Iterator<ActivityManager.RunningAppProcessInfo> procIter = null;
                    List<ActivityManager.RunningAppProcessInfo> procs = ((ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE))
                            .getRunningAppProcesses();
                    // getRunningAppProcesses may return null or an empty list. In either case
                    // procIter stays null and no pids are collected.
                    if ((procs != null) && (!procs.isEmpty())) {
                        procIter = procs.iterator();
                    }
                    if (procIter != null) {
                        String packageName = instance.getPackageName();
                        while (procIter.hasNext()) {
                            ActivityManager.RunningAppProcessInfo info = procIter.next();
                            if (info.processName.equals(packageName)) {
                                pids.add(info.pid);
                            }
                        }
                    }
                    // The activity is finished before any kill. Then each collected non-zero pid
                    // is killed and System.exit(0) is called. Any exception thrown along the way
                    // is caught and ends the Runnable without further action.
                    if (instance instanceof Activity) {
                        if (!instance.isFinishing()) {
                            instance.finish();
                        }
                    }
                    for (Integer pid : pids) {
                        if (pid != 0) {
                            android.os.Process.killProcess(pid);
                        }
                    }
                    System.exit(0);
                } catch (Exception e) {
                }
            }
        });
    }

    // 登录注册相关
    public static boolean supportLogin() {
        return d.c();
    }

    // 支付相关
    public static boolean supportPayment() {
        return d.d();
    }

    /**
     * Fire-and-forget: no reply is sent for this call. The order id, product id, pay type and
     * amount go to d.a on the UI thread, and the call is dropped before onCreate.
     */
    public static void startPay(final String orderId, final String productId, final int payType, final float amount) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.a(orderId, productId, payType, amount);
            }
        });
    }

    public static void setPayNotifier(final int callbackId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.a(new d.c() {});
            }
        });
    }

    // 等待SDK初始化
    public static void waitForInitialized(final int callbackId) {
        // Before onCreate nothing is sent, so the caller's callback id gets no reply at all.
        if (null == instance) {
            return;
        }
        // When d.a() yields no SDK, {succ:false} is posted straight to the GL thread without going
        // through the UI thread.
        if (d.a() == null) {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("xfire.jsbCall(" + callbackId + ",{succ:false})");
                }
            });
            return;
        }
        instance.runOnUiThread(new Runnable() {
            public void run() {
                // The d.d_2 callback maps a() to {succ:false} and b() to {succ:true}. Each
                // invocation posts its own reply to callbackId on the GL thread.
                d.a(new d.d_2() {
                    @Override
                    public void a() {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("xfire.jsbCall(" + callbackId + ",{succ:false})");
                            }
                        });
                    }

                    @Override
                    public void b() {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("xfire.jsbCall(" + callbackId + ",{succ:true})");
                            }
                        });
                    }
                });
            }
        });
    }

    // 打开外部浏览器
    public static void openBrowser(final String url) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Uri.parse does not validate the string. If no installed app can handle the
                // resulting ACTION_VIEW intent, startActivity throws ActivityNotFoundException on
                // the UI thread.
                intent.setData(Uri.parse(url));
                instance.startActivity(intent);
            }
        });
    }

    /**
     * These three event hooks pass their arguments straight to c on the caller's thread and do not
     * need instance.
     */
    public static void sendEvent(String eventName, String eventData) {
        c.a(eventName, eventData);
    }

    public static void stageEnter(int level) {
        c.b(level);
    }

    public static void stageEnd(int level, boolean result, int score) {
        c.b(level, result, score);
    }

    // 广告
    // 广告SDK的名字
    public static String getAdSdkName() {
        // Returns "" when d.a() yields no SDK; otherwise it returns that SDK's e() value.
        d.h sdk = d.a();
        if (null == sdk) {
            return "";
        }
        return sdk.e();
    }

    // 是否支持横幅广告
    public static boolean supportBannerAd() {
        return d.h();
    }

    // 是否支持横幅广告可移动位置
    public static boolean supportBannerAdMove() {
        return d.i();
    }

    // 移动横幅
    public static void moveBannerAd(final String adId, final int dy) {
        Log.d("xhapp", "moveBannerAd");
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dy goes through k.a(instance, dy) before reaching d.a, which is the same
                // conversion createBannerAd applies to its edges.
                d.a(adId, k.a(instance, dy));
            }
        });
    }

    // 移动横幅位置
    public static void moveBannerAd(final String adId, final int dleft, final int dtop, final int dright, final int dbottom) {
        Log.d("xhapp", "moveBannerAd2");
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                // getMetrics reports the app-usable display size, whereas moveFeedsAd uses
                // getRealMetrics. When system bars take space, the two methods compute h from
                // different heights.
                instance.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Edges arrive unscaled, are multiplied by density and truncated to int, so at
                // density 2.75 a dleft of 3 becomes 8.
                int left = (int) (dleft * dm.density);
                int bottom = (int) (dbottom * dm.density);
                int top = (int) (dtop * dm.density);
                int right = (int) (dright * dm.density);

                // h is the height left between the top and bottom margins. With heightPixels 1920,
                // density 2.0, dtop 10 and dbottom 50, top is 20, bottom is 100 and h is 1800. h
                // turns negative when the margins exceed the screen height.
                int h = dm.heightPixels - top - bottom;
                d.a(adId, left, top, h, right, bottom);
            }
        });
    }

    // 是否支持视频广告
    public static boolean supportVideoAd() {
        return d.g();
    }

    // 是否支持插屏(插图)广告
    public static boolean supportInterstitialAd() {
        return d.j();
    }

    // 是否支持盒子广告
    public static boolean supportAppBoxAd() {
        return d.k();
    }

    // 是否支持全屏广告
    public static boolean supportFullscreenAd() {
        return d.l();
    }

    // 是否支持信息流广告
    public static boolean supportFeedsAd() {
        return d.m();
    }

    // 信息流广告是否可以移动
    public static boolean supportFeedsAdMove() {
        return d.n();
    }


    // 移动信息流广告位置
    public static void moveFeedsAd(final String adId, final int dleft, final int dtop, final int dright, final int dbottom) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                // Uses the same density scaling and the same h = heightPixels - top - bottom as
                // the five-edge moveBannerAd, but measures with getRealMetrics and passes the
                // result to d.b.
                instance.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

                int left = (int) (dleft * dm.density);
                int bottom = (int) (dbottom * dm.density);
                int top = (int) (dtop * dm.density);
                int right = (int) (dright * dm.density);

                int h = dm.heightPixels - top - bottom;
                d.b(adId, left, top, h, right, bottom);
            }
        });
    }

    // 横幅
    public static void createBannerAd(final String adId, final String slotId, final int dleft, final int dtop, final int dright, final int dbottom, final int cb) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                f banner = null;
                // A banner is built only when both the SDK from d.a(d.o()) and an ad config for
                // adId from d.a() exist. If d.a() itself is null, cfg is also null.
                d.i sdk = d.a(d.o());
                d.a_2 cfg = null == d.a() ? null : d.a().a(adId);
                if (null != sdk && null != cfg) {
                    int left = k.a(instance, dleft);
                    int top = k.a(instance, dtop);
                    int right = k.a(instance, dright);
                    int bottom = k.a(instance, dbottom);
                    // The a_3 listener forwards every event the ad layer raises for this banner to
                    // cb through devent.
                    banner = d.a(adId, slotId, new a_3() {
                        @Override
                        public void a(String event, boolean succ, String msg) {
                            devent(adId, cb, event, succ, msg);
                        }
                    }, left, top, right, bottom);
                } else {
                    Log.d("xhapp", "banner未配置:" + adId);
                }

                // The a_2.a event is sent in every case, with succ telling whether a banner object
                // came back, so an unconfigured adId still answers cb with succ false. Listener
                // events also go through runOnGLThread, so a listener event raised synchronously
                // inside d.a is queued ahead of this one.
                boolean succ = banner != null;
                devent(adId, cb, a_2.a, succ, "");
            }
        });
    }

    /**
     * Load, show and hide wrappers like this one drop the call silently before onCreate and
     * otherwise post it to the UI thread. They return before the SDK acts and send no reply
     * themselves; outcomes reach the script through the listener registered at create time.
     */
    public static void loadBannerAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.b(adId);
            }
        });
    }

    public static void showBannerAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.c(adId);
            }
        });
    }

    public static void hideBannerAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.d(adId);
            }
        });
    }

    // 视频
    public static void createVideoAd(final String adId, final String slotId, final int cb) {
        Log.d("xhapp", "createVideo");
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the banner path, no SDK or config check happens here and d.a decides on
                // its own. A null return is reported to cb as the a_2.a event with succ false.
                Object video = d.a(adId, slotId, new a_3() {
                    @Override
                    public void a(String event, boolean succ, String msg) {
                        devent(adId, cb, event, succ, msg);
                    }
                });
                boolean succ = video != null;
                devent(adId, cb, a_2.a, succ, "");
            }
        });
    }

    public static void loadVideoAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.e(adId);
            }
        });
    }

    public static void playVideoAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.f(adId);
            }
        });
    }

    // 插图
    public static void createInterstitialAd(final String adId, final String slotId, final int cb) {
        Log.d("xhapp", "createInterstitialAd");
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same create-and-report pattern as createVideoAd, but through d.b with
                // the a_3 listener.
                Object interstitial = d.b(adId, slotId, new a_3() {
                    @Override
                    public void a(String event, boolean succ, String msg) {
                        devent(adId, cb, event, succ, msg);
                    }
                });
                boolean succ = interstitial != null;
                devent(adId, cb, a_2.a, succ, "");
            }
        });
    }

    public static void loadInterstitialAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.g(adId);
            }
        });
    }

    public static void showInterstitialAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.h(adId);
            }
        });
    }

    // 全屏
    public static void createFullscreenAd(final String adId, final String slotId, final int cb) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same create-and-report pattern, here through d.c.
                Object fullscreen = d.c(adId, slotId, new a_3() {
                    @Override
                    public void a(String event, boolean succ, String msg) {
                        devent(adId, cb, event, succ, msg);
                    }
                });
                boolean succ = fullscreen != null;
                devent(adId, cb, a_2.a, succ, "");
            }
        });
    }

    public static void loadFullscreenAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.i(adId);
            }
        });
    }

    public static void showFullscreenAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.k(adId);
            }
        });
    }

    // 应用盒子
    public static void createAppBoxAd(final String adId, final String slotId, final int cb) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same create-and-report pattern, here through d.d.
                Object appBox = d.d(adId, slotId, new a_3() {
                    @Override
                    public void a(String event, boolean succ, String msg) {
                        devent(adId, cb, event, succ, msg);
                    }
                });
                boolean succ = appBox != null;
                devent(adId, cb, a_2.a, succ, "");
            }
        });
    }

    public static void loadAppBoxAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.j(adId);
            }
        });
    }

    public static void showAppBoxAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.l(adId);
            }
        });
    }

    // 信息流广告
    public static void createFeedsAd(final String adId, final String slotId, final int dleft, final int dtop, final int dright, final int dbottom, final int cb) {
        Log.d("xhapp", "创建信息流：" + adId + " " + dleft + " " + dtop + " " + dright + " " + dbottom);
        if (null == instance) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The edges go through k.a as the banner's do, but no config lookup happens before
                // d.b is called.
                int left = k.a(instance, dleft);
                int top = k.a(instance, dtop);
                int right = k.a(instance, dright);
                int bottom = k.a(instance, dbottom);
                Object feeds = d.b(adId, slotId, new a_3() {
                    @Override
                    public void a(String event, boolean succ, String msg) {
                        devent(adId, cb, event, succ, msg);
                    }
                }, left, top, right, bottom);
                boolean succ = feeds != null;
                devent(adId, cb, a_2.a, succ, "");
            }
        });
    }

    public static void loadFeedsAd(final String adId) {
        Log.d("xhapp", "加载信息流");
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.m(adId);
            }
        });
    }

    public static void showFeedsAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.n(adId);
            }
        });
    }

    public static void hideFeedsAd(final String adId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.o(adId);
            }
        });
    }

    // 杂项
    public static String getProperty(String name) {
        // Unknown names return "". versionCode is a long rendered in decimal. Every branch reads
        // from the object d.f() returns, not from instance.
        switch (name) {
            case "imei":
                return k.f(d.f());
            case "imsi":
                return k.e(d.f());
            case "versionCode":
                return Long.toString(k.g(d.f()));
            case "versionName":
                return k.h(d.f());
            case "packageName":
                return d.f().getPackageName();
            default:
                return "";
        }
    }

    // 弹出inputbox
    public static void getUserInput(String title, final int callbackId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Everything here is built on the UI thread. The button listeners then hop to the
                // GL thread to deliver the reply.
                final EditText text = new EditText(instance);
                DialogInterface.OnClickListener okPopListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // 转义输入，避免破坏JS字符串
                                String input = String.valueOf(text.getText()).replace("\\", "\\\\").replace("'", "\\'")
                                        .replace("\n", "\\n").replace("\r", "\\r");
                                // Backslashes are doubled before quotes and line breaks are
                                // escaped, so the backslashes added later are not doubled again.
                                // The input C:\x' becomes C:\\x\' and stays inside the
                                // single-quoted JS literal.
                                Cocos2dxJavascriptJavaBridge.evalString("xfire.jsbCall(" + callbackId + ",{succ:true, text:'" + input + "'})");
                            }
                        });
                    }
                };
                DialogInterface.OnClickListener cancelPopListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cancel sends succ false with empty text. Only succ distinguishes
                                // a cancel from a confirmed empty input.
                                Cocos2dxJavascriptJavaBridge.evalString("xfire.jsbCall(" + callbackId + ",{succ:false, text:''})");
                            }
                        });
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                builder.setTitle(title).setView(text).setPositiveButton("确定", okPopListener).setNegativeButton("取消", cancelPopListener).show();
            }
        });
    }

    public static void keepScreenOn(final boolean keepOn) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; before onCreate the request is dropped.
                instance.setKeepScreenOn(keepOn);
            }
        });
    }

    /**
     * Sends an ad's event to JS on cb as {event, succ, msg}. The adId is only logged.
     */
    public static void devent(final String adId, final int cb, final String event, final boolean succ, final String msg) {
        // instance is used without a check. The reply object is built on the GL thread, and a null
        // msg is sent as "". Any exception while building or evaluating the reply is printed and
        // not rethrown.
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String message = msg == null ? "" : msg;
                    e evt = new e();
                    evt.a("event", event);
                    evt.a("succ", succ);
                    evt.a("msg", message);
                    String snippet = "xfire.jsbCall(" + cb + "," + evt.toString() + ")";
                    Log.d("xhapp", adId + " " + snippet);
                    Cocos2dxJavascriptJavaBridge.evalString(snippet);

                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
        });
    }

    public static String getExternalFilesDir() {
        // This helper and the two below return "" or do nothing while instance is null. installApk
        // runs k.b on the UI thread, and getChannel passes the name "xh_channel_name" to k.a on
        // the caller's thread.
        if (null == instance) {
            return "";
        }
        return k.i(instance);
    }

    public static void installApk(final String filePath) {
        if (null == instance) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            public void run() {
                k.b(instance, filePath);
            }
        });
    }

    public static String getChannel() {
        if (null == instance) {
            return "";
        }

        return k.a(instance, "xh_channel_name");
    }
}
