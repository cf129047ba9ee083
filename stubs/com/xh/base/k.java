/*
 * Replacement of the platform SDK's utilities, on Android's own APIs.
 */
package com.xh.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Thin helpers over Android's PackageManager, Resources, TelephonyManager and Context. Missing
 * values give empty strings, except a missing own package, which throws IllegalStateException.
 */
public class k {

    // The application's meta-data value of that name, "" when there is none.
    public static String a(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // dp to px.
    public static int a(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // IMEI, "" when not permitted or not known.
    public static String f(Context context) {
        return phoneId(context, true);
    }

    // IMSI, "" when not permitted or not known.
    public static String e(Context context) {
        return phoneId(context, false);
    }

    private static String phoneId(Context context, boolean imei) {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String id = imei ? phone.getDeviceId() : phone.getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long g(Context context) {
        return info(context).getLongVersionCode();
    }

    public static String h(Context context) {
        return info(context).versionName;
    }

    public static String i(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    // Opens the system's package installer on that APK file.
    public static void b(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
