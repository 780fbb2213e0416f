/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: an ad request, which every load
 * fills unless MobileAds.noFill is set.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
