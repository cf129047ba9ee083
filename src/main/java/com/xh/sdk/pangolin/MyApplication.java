package com.xh.sdk.pangolin;

import a.cc;

import android.app.Application;
import android.util.Log;

import com.xh.base.c;
import com.xh.base.d;
import com.xh.base.k;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String platName = k.a(this, "xh_plat_name");
        d.a(this);
        // Skip SDK setup when no platform is configured under the given name
        if (d.a(platName) == null) {
            Log.e("xhapp", "没有配置" + platName);
            return;
        }
        // Runs only when a platform matched; the cc instance is passed before this application
        // itself.
        c.a(new cc());
        c.a(this);
    }
}
