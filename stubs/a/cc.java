/*
 * Stand-in for the analytics service: it sends nothing anywhere and logs each event it is given
 * under the tag "analytics".
 */
package a;

import android.app.Application;
import android.util.Log;

public class cc {

    public void a(Application app) {
        Log.i("analytics", "started for " + app.getPackageName());
    }

    public void a(String name, String data) {
        Log.i("analytics", name + " " + data);
    }
}
