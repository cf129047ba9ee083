/*
 * Replacement of the platform SDK's ad: one ad of any kind, as the ad network's stand-in serves it.
 * A banner or feeds ad shows as a plain solid placeholder view with its kind written on it, at the
 * margins it is given; the other kinds report that they showed and closed.
 */
package com.xh.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xh.base.a_2.a_3;

public class f {
    private final String kind;
    private final String slotId;
    private final a_3 listener;
    private FrameLayout.LayoutParams box;
    private TextView view;
    private boolean loaded;

    f(String kind, String slotId, a_3 listener) {
        this.kind = kind;
        this.slotId = slotId;
        this.listener = listener;
    }

    // Load; ready tells whether the ad SDK's init succeeded.
    void a(boolean ready) {
        if (!ready) {
            listener.a(a_2.b, false, "not initialized");
        } else if (TextUtils.isEmpty(slotId)) {
            listener.a(a_2.b, false, "no slot id");
        } else {
            loaded = true;
            listener.a(a_2.b, true, "");
        }
    }

    // Show.
    void b(Activity activity) {
        if (!loaded) {
            listener.a(a_2.c, false, "not loaded");
            return;
        }
        if (box == null) {
            listener.a(a_2.c, true, "");
            if ("video".equals(kind)) {
                listener.a(a_2.e, true, "");
            }
            listener.a(a_2.d, true, "");
            return;
        }
        if (view == null) {
            view = new TextView(activity);
            view.setText(kind);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor("banner".equals(kind) ? 0xFF1E3A8A : 0xFF166534);
        }
        if (view.getParent() == null) {
            activity.addContentView(view, box);
        }
        listener.a(a_2.c, true, "");
    }

    // Hide.
    void c() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // Places a banner or feeds ad at these margins, with this height.
    void a(int left, int top, int height, int right, int bottom) {
        box = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        box.setMargins(left, top, right, bottom);
        if (view != null) {
            view.setLayoutParams(box);
        }
    }

    // Moves a banner to this top margin.
    void a(int top) {
        a(box.leftMargin, top, box.height, box.rightMargin, box.bottomMargin);
    }
}
