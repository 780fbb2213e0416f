/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: the reward that a rewarded ad
 * grants.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Holds nothing; the SDK's offers getAmount and getType.
 */
public class RewardItem {
}
