package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Keeps the context and GL view that AppActivity hands it. This project registers no Cocos service
 * SDKs, so the lifecycle calls have nothing to relay.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    private Context context;
    private GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.glSurfaceView = view;
        this.context = context;
    }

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
