/*
 * Replacement of the platform SDK's analytics front: it passes the game's events to the reporter
 * it is given, once the application has started it; before that, events are dropped with a log
 * line.
 */
package com.xh.base;

import a.cc;
import a.e;

import android.app.Application;
import android.util.Log;

public class c {
    private static cc reporter;
    private static boolean started;

    public static void a(cc service) {
        reporter = service;
        started = false;
    }

    public static void a(Application app) {
        reporter.a(app);
        started = true;
    }

    public static void a(String name, String data) {
        if (!started) {
            Log.w("xhapp", "analytics not started, dropped " + name);
            return;
        }
        reporter.a(name, data);
    }

    public static void b(int level) {
        e data = new e();
        data.a("level", level);
        a("stageEnter", data.toString());
    }

    public static void b(int level, boolean result, int score) {
        e data = new e();
        data.a("level", level);
        data.a("result", result);
        data.a("score", score);
        a("stageEnd", data.toString());
    }
}
