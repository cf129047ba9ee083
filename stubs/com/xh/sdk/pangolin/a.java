/*
 * Stand-in for the ad network's SDK, registered by AppActivity under this class name. It reaches
 * no ad server: its init succeeds when its platform's params in xh_config.json give an appId, and
 * the ads it serves are com.xh.base.f's placeholders.
 */
package com.xh.sdk.pangolin;

import android.app.Activity;
import android.text.TextUtils;

import com.xh.base.d;

public class a extends d.h {

    @Override
    public String e() {
        return "pangolin";
    }

    @Override
    public boolean b(Activity activity) {
        d.i platform = d.a(e());
        return platform != null && platform.params != null && !TextUtils.isEmpty(platform.params.d("appId"));
    }
}
