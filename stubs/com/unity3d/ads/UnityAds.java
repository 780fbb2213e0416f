/*
 * Stand-in for the Unity Ads SDK, which is not rebuilt: its entry point. After initialize every
 * placement is ready, unless noFill is set; a show plays to completion. Answers come on the main
 * thread.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import com.unity3d.services.core.misc.Utilities;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {

    public enum FinishState {COMPLETED}

    public enum UnityAdsError {}

    public enum UnityAdsInitializationError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState {COMPLETED}

    private static final List<IUnityAdsListener> sListeners = new ArrayList<>();
    private static boolean sInitialized;

    /** Set only by a test's own call: while true, no placement is ready. */
    public static boolean noFill;

    public static void addListener(IUnityAdsListener listener) {
        sListeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        // Context, gameId and testMode are ignored and initialization never fails, unlike Unity
        // Ads, which can report onInitializationFailed.
        Utilities.runOnUiThread(() -> {
            sInitialized = true;
            listener.onInitializationComplete();
        });
    }

    public static boolean isReady(String placementId) {
        return sInitialized && !noFill;
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        // Plays even when the placement isn't ready or nothing was initialized, where Unity Ads
        // would report onUnityAdsShowFailure instead.
        Utilities.runOnUiThread(() -> {
            showListener.onUnityAdsShowStart(placementId);
            for (IUnityAdsListener listener : sListeners) {
                listener.onUnityAdsStart(placementId);
            }
            for (IUnityAdsListener listener : sListeners) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
            showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            // The placement is filled again for the next show.
            for (IUnityAdsListener listener : sListeners) {
                listener.onUnityAdsReady(placementId);
            }
        });
    }
}
