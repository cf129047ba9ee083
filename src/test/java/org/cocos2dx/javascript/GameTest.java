package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the game's launcher activity as Android would, and reads what reaches JS. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected Application app;
    protected AppActivity activity;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        activity = start();
    }

    protected AppActivity start() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Messages logged under the tag. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What JS got on the callbackId, each reply as its object's text. */
    protected static List<String> replies(int cb) {
        List<String> objects = new ArrayList<>();
        String prefix = "xfire.jsbCall(" + cb + ",";
        for (String script : logs("jsb")) {
            if (script.startsWith(prefix)) {
                objects.add(script.substring(prefix.length(), script.length() - 1));
            }
        }
        return objects;
    }

    /** The ad events JS got on the callbackId, each as "event succ msg". */
    protected static List<String> events(int cb) {
        List<String> events = new ArrayList<>();
        for (String reply : replies(cb)) {
            JSONObject evt = JSON.parseObject(reply);
            events.add((evt.getString("event") + " " + evt.getBoolean("succ") + " " + evt.getString("msg")).trim());
        }
        return events;
    }
}
