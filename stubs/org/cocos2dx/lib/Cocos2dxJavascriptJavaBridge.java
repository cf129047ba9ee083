/*
 * Stand-in for the Cocos2d-x engine's JS bridge: there is no JS engine here, so evalString logs
 * the script under the tag "jsb", where the game's replies can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("jsb", script);
    }
}
