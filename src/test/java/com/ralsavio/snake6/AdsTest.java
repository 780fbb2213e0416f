/*
 * Calls the static ad methods that AppActivity offers the game and checks what each call leaves
 * behind: the visibility of the ad views, the AdMob and Unity Ads callback log lines, toasts, and
 * the values that nativeValues reads back. Tests that need unfilled networks set the noFill flags
 * and launch again, so that the loads made at launch fail as well. Every count covers the whole
 * ShadowLog, including the lines logged during launch.
 */
package com.ralsavio.snake6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The ads that the game's native code asks for. */
public class AdsTest extends GameTest {

    /**
     * logged() matches these lines whole: the AdMob interstitial line under the literal tag "TAG",
     * Unity's interstitial line under "UnityAds", and the rewarded lines under GameTest.TAG.
     */
    private static final String ADMOB_INTERSTITIAL_DISMISSED = "The ad was dismissed.";
    private static final String UNITY_INTERSTITIAL_FINISHED = "onUnityAdsFinish: Android_Interstitial - COMPLETED";
    private static final String ADMOB_REWARD_DISMISSED = "onAdDismissedFullScreenContent";
    private static final String UNITY_REWARD_FINISHED = "onUnityAdsFinish: ---------->>>finish:COMPLETED";
    private static final String REWARD_REQUESTED = "-----11------>>showRewardedVideoAd: start";

    @Test
    public void showBannerAdShowsAndHidesTheBanner() {
        // The first AdView child of the content view is taken as the banner.
        AdView banner = adViews().get(0);
        AppActivity.showBannerAd(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppActivity.showBannerAd(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void showRectAdShowsAndHidesTheRectangle() {
        AppActivity.showRectAd(true);
        assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());
        AppActivity.showRectAd(false);
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
    }

    @Test
    public void interstitialsTakeTurnsBetweenTheNetworksAndReportMinusOne() throws Exception {
        AppActivity.showInterstitialAd();
        idle();
        // The counter is read after the first call, so its parity tells which network that call
        // used: even means AdMob, whose dismissal is then expected once with no Unity finish, and
        // odd means the reverse.
        boolean adMobTurn = ReflectionHelpers.<Integer>getStaticField(AppActivity.class, "showInterstitialCount") % 2 == 0;
        assertEquals(adMobTurn ? 1 : 0, logged("TAG", ADMOB_INTERSTITIAL_DISMISSED));
        assertEquals(!adMobTurn, logged("UnityAds", UNITY_INTERSTITIAL_FINISHED) > 0);

        // The second call goes to the other network, so each network has now shown once, and each
        // showing gives the game one "-1".
        AppActivity.showInterstitialAd();
        idle();
        assertEquals(1, logged("TAG", ADMOB_INTERSTITIAL_DISMISSED));
        assertTrue(logged("UnityAds", UNITY_INTERSTITIAL_FINISHED) > 0);
        assertEquals(List.of("-1", "-1"), nativeValues());
    }

    @Test
    public void interstitialWithNoAdMobAdHeldRequestsANewOne() throws Exception {
        // Launches again with both networks unfilled so that the launch loads fail, then lets
        // AdMob fill and clears the log so that the counts below start at zero; UnityAds.noFill
        // stays set.
        MobileAds.noFill = true;
        UnityAds.noFill = true;
        launchActivity();
        MobileAds.noFill = false;
        ShadowLog.clear();

        AppActivity.showInterstitialAd();
        idle();
        // With no AdMob interstitial held, the first call only loads one and sends the game
        // nothing.
        assertEquals(1, logged(TAG, "createAndLoadInterstitialAd onAdLoaded"));
        assertEquals(List.of(), nativeValues());

        AppActivity.showInterstitialAd();
        idle();
        assertEquals(1, logged("TAG", ADMOB_INTERSTITIAL_DISMISSED));
        assertEquals(List.of("-1"), nativeValues());
    }

    @Test
    public void rewardedVideoIgnoresACallWhilePendingAndRewardsFromEitherNetwork() throws Exception {
        // The second call comes while the first is still pending, so it must not log a request of
        // its own.
        AppActivity.showRewardedVideoAd();
        AppActivity.showRewardedVideoAd();
        assertEquals(1, logged(TAG, REWARD_REQUESTED));
        idle();
        int rewards = Collections.frequency(nativeValues(), "50");
        assertTrue(rewards > 0);

        // After idle() nothing is pending, so this call is logged as the second request.
        AppActivity.showRewardedVideoAd();
        idle();
        assertEquals(2, logged(TAG, REWARD_REQUESTED));
        List<String> values = nativeValues();
        assertTrue(Collections.frequency(values, "50") > rewards);
        assertTrue(values.contains("-1"));
        assertEquals(1, logged(TAG, ADMOB_REWARD_DISMISSED));
        assertTrue(logged(TAG, UNITY_REWARD_FINISHED) > 0);
        // AdMob's rewarded ad shows once; the dismissal loads the next one.
        assertEquals(2, logged(TAG, "video onAdLoaded"));
    }

    @Test
    public void rewardedVideoWithNoAdToastsInTheLocalesLanguageAndCanBeAskedAgain() {
        MobileAds.noFill = true;
        UnityAds.noFill = true;
        launchActivity();
        Locale locale = Locale.getDefault();
        try {
            AppActivity.showRewardedVideoAd();
            assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());
            Locale.setDefault(Locale.CHINA);
            AppActivity.showRewardedVideoAd();
            assertEquals("暂时没有可播放的广告，请稍后再试！", ShadowToast.getTextOfLatestToast());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
