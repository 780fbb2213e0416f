/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: a rewarded ad. Showing it plays its
 * callback: shown, the reward earned, then dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback callback) {
        MobileAds.answerLoad(new RewardedAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        MobileAds.onMainThread(() -> {
            mCallback.onAdShowedFullScreenContent();
            // The reward and the dismissal follow at once; the SDK waits for the user to watch and
            // close the ad.
            listener.onUserEarnedReward(new RewardItem());
            mCallback.onAdDismissedFullScreenContent();
        });
    }
}
