/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: an interstitial ad. Showing it
 * plays its callback: shown, then dismissed.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {

    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        MobileAds.answerLoad(new InterstitialAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity) {
        MobileAds.onMainThread(() -> {
            // The ad is dismissed in the same looper task that shows it; the SDK dismisses it only
            // when the user closes it.
            mCallback.onAdShowedFullScreenContent();
            mCallback.onAdDismissedFullScreenContent();
        });
    }
}
