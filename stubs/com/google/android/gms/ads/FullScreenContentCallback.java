/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: the events of a full-screen ad.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * The SDK's callback also has onAdClicked and onAdImpression.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
