/*
 * Hands every caller one shared wrapper whose init, GL view and lifecycle methods all have empty
 * bodies, so each call ignores its arguments and returns without effect.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Relays AppActivity's start and lifecycle to the Cocos service SDKs. This project registers none,
 * so each call has nothing to do.
 */
public class SDKWrapper {
    /**
     * Built eagerly when the class loads, so getInstance needs no locking and always returns this
     * same object.
     */
    private static final SDKWrapper instance = new SDKWrapper();

    public static SDKWrapper getInstance() {
        return instance;
    }

    /**
     * Does nothing with the context, so the other methods may be called in any order, with or
     * without init having run.
     */
    public void init(Context context) {}

    public void setGLSurfaceView(GLSurfaceView view, Context context) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent intent) {}

    public void onRestart() {}

    public void onStop() {}

    public void onBackPressed() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}
}
