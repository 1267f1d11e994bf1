// Stand-in for the Unity engine's UnityPlayer: the game's receiving end, which logs each message.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    /**
     * Only logs here, whereas Unity calls the named method on the named GameObject with the
     * message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
