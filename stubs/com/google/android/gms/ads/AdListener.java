/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: the events of a banner view.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK's AdListener also has onAdFailedToLoad, onAdOpened and onAdClosed.
     */
    public void onAdLoaded() {
    }
}
