/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: a banner view. It takes the size of
 * its AdSize; a load answers the listener's onAdLoaded on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    /**
     * The ID is dropped here; the SDK's AdView keeps it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.onMainThread(() -> {
            // With noFill set nothing is called here; the SDK's AdView calls onAdFailedToLoad.
            if (!MobileAds.noFill && mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = mAdSize.width == AdSize.FULL_WIDTH
                ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(mAdSize.width * density);
        setMeasuredDimension(width, Math.round(mAdSize.height * density));
    }
}
