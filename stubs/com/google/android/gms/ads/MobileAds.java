/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: its entry point. Answers come on
 * the main thread, after the call that asked for them has returned.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {

    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static final int ERROR_CODE_NO_FILL = 3;

    /** Set only by a test's own call: while true, no ad request is filled. */
    public static boolean noFill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status carries nothing here; the SDK's status lists each adapter's state.
        onMainThread(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Answers a full-screen ad's load: the ad, or no fill while noFill is set. */
    public static <T> void answerLoad(T ad, Consumer<T> onAdLoaded, Consumer<LoadAdError> onAdFailedToLoad) {
        onMainThread(() -> {
            if (noFill) {
                onAdFailedToLoad.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN));
            } else {
                onAdLoaded.accept(ad);
            }
        });
    }
}
