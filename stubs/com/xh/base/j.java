/*
 * Replacement of the platform SDK's privacy policy dialog and the consent it stores.
 */
package com.xh.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Consent is the version saved by the positive button. Declining saves nothing and only closes the
 * dialog.
 */
public class j {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xh_privacy", Context.MODE_PRIVATE);
    }

    // Whether this version of the policy was accepted.
    public static boolean a(Context context, long version) {
        return prefs(context).getLong("accepted", 0L) == version;
    }

    public static void a(final Activity activity, final long version) {
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意隐私政策后使用本游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(activity).edit().putLong("accepted", version).apply();
                    }
                })
                .setNegativeButton("不同意", null)
                .show();
    }
}
