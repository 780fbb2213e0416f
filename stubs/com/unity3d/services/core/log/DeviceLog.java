/*
 * Stand-in for the Unity Ads SDK, which is not rebuilt: its debug log, written to android.util.Log.
 */
package com.unity3d.services.core.log;

import android.util.Log;

public class DeviceLog {

    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}
