/*
 * Hosts a Cocos2d-x game in an Android activity and gives the native game code static entry points
 * for ads, Google Play Games leaderboards, the Play in-app review prompt and toasts. onCreate
 * stores the activity in sInstance and builds the Google sign-in client. It then loads the AdMob
 * banner, medium rectangle, interstitial and rewarded ads and initializes Unity Ads. Each static
 * entry point goes through sInstance and switches to the UI thread, so none of them may run before
 * onCreate. Ad outcomes go back to native code on the GL thread through the native
 * nativeOnAdRewardDismissed(int), and leaderboard scores are held in mHighScore until a
 * leaderboards client exists.
 */
package com.ralsavio.snake6;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;
import com.worthgames.presto.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = "-----------AppActivity";

    private InterstitialAd mInterstitialAd;
    /**
     * Assigned in onCreate and read by every static entry point and listener, so a call that comes
     * before onCreate fails on a null reference.
     */
    private static AppActivity sInstance;
    /**
     * Incremented before each interstitial request, and its parity picks the network to try first.
     * Starting at 1, the first call makes it 2 (even, so AdMob), the second makes it 3 (odd, so
     * Unity Ads), and so on.
     */
    private static int showInterstitialCount = 1;
    /**
     * Alternates rewarded-video requests between networks the same way as showInterstitialCount:
     * the first call makes it 2 and tries AdMob, the next makes it 3 and tries Unity Ads.
     */
    private static int showVideoCount = 1;

    /**
     * Request code for the Google sign-in intent, and the only request code that onActivityResult
     * handles.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private LeaderboardsClient mLeaderboardsClient;

    /**
     * Request code for the all-leaderboards screen; onActivityResult does nothing with its result.
     */
    private static final int RC_UNUSED = 5001;
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * One pending score per leaderboard, where index i pairs with entry i of the R.array.highscore
     * string array. The value -1 marks an empty slot, so the array's length of 3 limits the valid
     * type values to 0 through 2.
     */
    private int[] mHighScore = new int[]{-1, -1, -1};

    /**
     * Unity Ads placement ids passed to isReady and show. onUnityAdsFinish compares against the
     * rewarded id to decide whether a reward is granted.
     */
    private static final String UNITYADS_REWARDEDVIDEO = "Android_Rewarded";
    private static final String UNITYADS_INTERSTIAL = "Android_Interstitial";

    private static final String UNITYADS_ID = "YOUR_UNITYADS_GAME_ID";
    private static final String FLURRY_APIKEY = "";

    /**
     * Native callback into the game. The Java side passes it 50 after a rewarded ad pays out and
     * -1 after an interstitial or a Unity Ads show completes, and it must be called on the GL
     * thread.
     */
    public static native void nativeOnAdRewardDismissed(int type);

    /**
     * AdMob unit ids used by the three loaders; the medium rectangle is also loaded with the
     * banner id.
     */
    private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String ADMOB_REWARDEDVIDEO_ID = "YOUR_ADMOB_REWARDED_ID";

    static {
        // Runs when the class loads, before onCreate, so the native library is linked before any
        // native method is called.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Both views are created, loaded and added hidden in createAndLoadBannerAd. showBannerAd and
     * showRectAd only toggle their visibility.
     */
    private AdView mAdMobBanner;
    protected AdView mAdMobMRect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //FULL_SCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//Android9.0引入的刘海屏
            // On API 28 and later, lays content out behind the status bar and hides it, and lets
            // the window extend into a short-edge display cutout.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            final WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // sInstance is assigned after this call but before initGoogleAdsToRun, because
        // createAndLoadBannerAd builds its AdViews from sInstance.
        super.onCreate(savedInstanceState);

        //google games
        sInstance = this;
        // Games sign-in options. The client built from them serves silentSignIn in enterGame,
        // getSignInIntent in startSignInIntent, and signOut.
        GoogleSignInOptions signInOption =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .build();

        // Build a GoogleSignInClient with the options specified by signInOption.
        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOption);

        initGoogleAdsToRun();

        initUnityAds();
    }

    /**
     * Returns true only when the physical screen's long side is more than twice its short side and
     * the app's long side measures more than 720 dp. For example, real pixels 1080x2340 give a
     * ratio of 2.17, and an app height of 2200 px at density 2.75 gives 800 dp, so the result is
     * true. A 1080x1920 screen (ratio 1.78) gives false.
     */
    private boolean isThatBig() {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics includes the system bar areas, so the aspect ratio comes from the full
        // panel. The dp sizes below come from the resource metrics, which describe the app's own
        // area.
        display.getRealMetrics(dm);
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        Log.e(TAG, "isThatBig: " + screenH + "," + screenW);

        DisplayMetrics dis = getResources().getDisplayMetrics();
        int height = dis.heightPixels;
        int width = dis.widthPixels;
        float density = dis.density;//屏幕密度（像素比例：0.75/1.0/1.5/2.0/3.0）
        int screenWidth = (int) (width / density);//屏幕宽(dp)，如：480dp
        int screenHeight = (int) (height / density);//屏幕高(dp)，如：800dp
        // In landscape the width is the long side, so the ratio and the dp check use width.
        // Otherwise both use height.
        if (screenH < screenW) {//screenH:屏幕高度 screenW：屏幕宽度
            float d = screenW * 1.0F / screenH;
            if (d > 2.0) {
                if (screenWidth <= 720) {//宽小于等于720，即使超过2.0，也不处理
                    return false;
                }
                return true;
            }
            return false;
        } else {
            float d = screenH * 1.0F / screenW;
            if (d > 2.0) {
                if (screenHeight <= 720) {//高小于等于720，即使超过2.0，也不处理
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Called from native code on any thread, so the visibility change is posted to the UI thread.
     * The banner was already loaded in onCreate, so this makes no ad request.
     */
    public static void showBannerAd(final boolean show) {
        Log.i(TAG, "showBannerAd: " + show);
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.mAdMobBanner.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows or hides the centered medium-rectangle ad on the UI thread, with the same threading as
     * showBannerAd.
     */
    public static void showRectAd(final boolean show) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.mAdMobMRect.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Bumps the counter on the caller's thread, then on the UI thread tries the network that its
     * parity picks. With an odd count, Unity Ads is tried; if it isn't ready, an already-loaded
     * AdMob interstitial is shown. With an even count and no AdMob ad loaded, a new AdMob load
     * starts and Unity Ads is tried as the last option.
     */
    public static void showInterstitialAd() {
        Log.i(TAG, "showInterstitialAd: ");
        showInterstitialCount++;
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (showInterstitialCount % 2) {
                    case 0:
                        if (sInstance.mInterstitialAd != null) {
                            sInstance.mInterstitialAd.show(sInstance);
                            return;
                        }
                        break;

                    case 1:
                        if (UnityAds.isReady(UNITYADS_INTERSTIAL)) {
                            UnityAds.show(sInstance, UNITYADS_INTERSTIAL, sInstance.mIUnityAdsShowListener);
                            return;
                        }
                        break;

                    default:
                        break;
                }

                if (sInstance.mInterstitialAd != null) {
                    sInstance.mInterstitialAd.show(sInstance);
                    return;
                }
                // Starts loading an AdMob interstitial for a later call. This call does not wait
                // for the load and goes straight on to Unity Ads.
                sInstance.createAndLoadInterstitialAd();

                if (UnityAds.isReady(UNITYADS_INTERSTIAL)) {
                    UnityAds.show(sInstance, UNITYADS_INTERSTIAL, sInstance.mIUnityAdsShowListener);
                }
            }
        });
    }

    //------------------Reward Video------------------
    private RewardedAd mRewardedAd = null;

    /**
     * Attached to the rewarded ad before every show. Clearing showingVideo lets
     * showRewardedVideoAd accept the next request, whether the ad failed or was closed.
     */
    private FullScreenContentCallback mFullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.d(TAG, "onAdShowedFullScreenContent");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when ad fails to show.
            Log.d(TAG, "onAdFailedToShowFullScreenContent");
            showingVideo = false;
            mRewardedAd = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            Log.d(TAG, "onAdDismissedFullScreenContent");
            showingVideo = false;
            // The reference must be cleared before reloading, because createAndLoadRewardedAd only
            // starts a load while mRewardedAd is null.
            mRewardedAd = null;
            sInstance.createAndLoadRewardedAd();
        }
    };

    /**
     * Runs when AdMob reports that the reward was earned. It clears the guard and reports the
     * reward to the game through the GL thread.
     */
    private OnUserEarnedRewardListener mOnUserEarnedRewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            Log.d("TAG", "The user earned the reward.");
            showingVideo = false;
            sInstance.nativeOnAdRewardDismissed();
        }
    };

    // Reports a finished rewarded ad to native code on the GL thread.
    public void nativeOnAdRewardDismissed() {
        // Inside the Runnable, a call with an int argument binds to the static native method of
        // that name, not to this no-argument instance method.
        sInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "--------------->>nativeOnAdRewardDismissed ");
                nativeOnAdRewardDismissed(50);
            }
        });
    }

    /**
     * Uses the same native callback with -1. It is called after an AdMob interstitial is dismissed
     * and from the Unity Ads show listener whenever a show completes.
     */
    public void nativeUpdateInterAdsTime() {
        sInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "--------------->>nativeUpdateInterAdsTime ");
                nativeOnAdRewardDismissed(-1);
            }
        });
    }

    /**
     * Guard against overlapping rewarded shows. It is set in showRewardedVideoAd and cleared by
     * the AdMob content callbacks, the reward listener, onUnityAdsFinish, and the branch where no
     * ad is available.
     */
    static boolean showingVideo;

    /**
     * A second call while a video is in progress returns at once, so repeated taps cannot open two
     * ads. As with interstitials, the counter's parity picks AdMob or Unity Ads first, and the
     * other network is the fallback.
     */
    public static void showRewardedVideoAd() {
        Log.i(TAG, "-----00------>>showRewardedVideoAd: start");
        if (showingVideo) return;

        Log.i(TAG, "-----11------>>showRewardedVideoAd: start");
        showVideoCount++;
        showingVideo = true;
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (showVideoCount % 2) {
                    case 0:
                        Log.i(TAG, "-----11------>>showRewardedVideoAd: google");
                        if (sInstance.mRewardedAd != null) {
                            // The callback is set right before each show, so every ad object that
                            // a reload produces reports back to the same handlers.
                            sInstance.mRewardedAd.setFullScreenContentCallback(sInstance.mFullScreenContentCallback);
                            sInstance.mRewardedAd.show(sInstance, sInstance.mOnUserEarnedRewardListener);
                            return;
                        }
                        break;

                    case 1:
                        Log.i(TAG, "-----11------>>showRewardedVideoAd: unity");
                        if (UnityAds.isReady(UNITYADS_REWARDEDVIDEO)) {
                            UnityAds.show(sInstance, UNITYADS_REWARDEDVIDEO, sInstance.mIUnityAdsShowListener);
                            return;
                        }
                        break;

                    default:
                        break;
                }

                if (sInstance.mRewardedAd != null) {
                    Log.i(TAG, "-----22------>>showRewardedVideoAd: google");
                    sInstance.mRewardedAd.setFullScreenContentCallback(sInstance.mFullScreenContentCallback);
                    sInstance.mRewardedAd.show(sInstance, sInstance.mOnUserEarnedRewardListener);
                    return;
                }
                // Requests a new AdMob rewarded ad for later calls; a load already held is left in
                // place. Unity Ads is then the last option for this call.
                sInstance.createAndLoadRewardedAd();

                if (UnityAds.isReady(UNITYADS_REWARDEDVIDEO)) {
                    Log.i(TAG, "-----22------>>showRewardedVideoAd: unity");
                    UnityAds.show(sInstance, UNITYADS_REWARDEDVIDEO, sInstance.mIUnityAdsShowListener);
                } else {
                    Log.i(TAG, "-----22------>>showRewardedVideoAd: end");
                    // No ad can play, so the guard is reset here; otherwise every later request
                    // would return early. The toast text is Chinese when the default locale's
                    // language is "zh" and English otherwise.
                    showingVideo = false;
                    if ("zh".equals(Locale.getDefault().getLanguage()))
                        sInstance.showToast("暂时没有可播放的广告，请稍后再试！");
                    else
                        sInstance.showToast("Videos could not be shown right now. Please try again later.");
                }
            }
        });
    }

    /**
     * Shows text supplied by native code as a short toast, posted to the UI thread.
     */
    public static void showTips(final String msg) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.showToast(msg);
            }
        });
    }

    /**
     * On the UI thread, parses paramStr as a JSON object and copies each key into a map with its
     * value's toString(). Input that isn't a JSON object throws a JSONException, which is printed
     * and ends the call.
     */
    private static void postMessage(final String event, final String paramStr) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject(paramStr);
                    Map<String, String> data = new HashMap<String, String>();
                    for (Iterator iterator = params.keys(); iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        data.put(key, params.get(key).toString());
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the Play in-app review flow on the UI thread: it requests a ReviewInfo and, on success,
     * launches the review flow with it. Both outcomes only log, so the game never learns whether a
     * review happened.
     */
    public static void rateApp() {
        Log.i(TAG, "---------------->>rateApp: ");
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReviewManager manager = ReviewManagerFactory.create(sInstance);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(sInstance, reviewInfo);
                        flow.addOnCompleteListener(flowTask -> {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                            Log.e("review", "------------->>Successful");
                        });
                    } else {
                        // There was some problem, continue regardless of the result.
                        Log.e(TAG, "------------------>>>" + task.getException().hashCode());
                    }
                });
            }
        });
    }

    //google games
    private boolean isSignedIn() {
        // Checks only for a cached signed-in account and makes no network call. A stale account
        // still counts as signed in.
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }

    /**
     * Start a sign out callback. This will be called once the connection to Google APIs is
     * terminated.
     */
    private void signOut() {
        Log.d(TAG, "signOut()");

        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));
                        // Runs whether or not sign-out succeeded, so the leaderboards client is
                        // dropped in both cases.
                        onDisconnected();
                    }
                });
    }

    private void enterGame() {
        Log.d(TAG, "enterGame()");

        // Silent sign-in is attempted while no leaderboards client exists, also for a cached
        // account. onResume calls this every time the activity returns.
        if (mLeaderboardsClient != null) return;

        // On success, onConnected builds the leaderboards client and submits buffered scores. On
        // failure, the client stays null, so scores keep buffering and showLeaderboard falls back
        // to the interactive sign-in.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull com.google.android.gms.tasks.Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "enterGame(): success");
                    onConnected(task.getResult());
                } else {
                    Log.d(TAG, "enterGame(): failure", task.getException());
                    onDisconnected();
                }
            }
        });
    }

    // Start the sign-in flow
    private void startSignInIntent() {
        // Opens the interactive sign-in screen. Its result comes back through onActivityResult
        // with RC_SIGN_IN.
        Intent intent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the sign-in result is processed; results for the leaderboard screens are passed to
        // super and otherwise ignored.
        if (requestCode == RC_SIGN_IN) {
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // getResult(ApiException.class) throws the ApiException when sign-in failed or was
                // cancelled, and that leads to the catch branch.
                GoogleSignInAccount result = task.getResult(ApiException.class);
                onConnected(result);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // When the exception has no message, the app's gamehelper_sign_in_failed string is
                // shown in the dialog instead.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.gamehelper_sign_in_failed);
                }

                onDisconnected();

                new AlertDialog.Builder(AppActivity.this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * Creates the leaderboards client for the account, then submits every slot of mHighScore that
     * holds a score. For example, {120, -1, 30} submits 120 to the first leaderboard id and 30 to
     * the third.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);

        for (int i = 0; i < mHighScore.length; i++) {
            if (mHighScore[i] >= 0) {
                mLeaderboardsClient.submitScore(sInstance.getResources().getStringArray(R.array.highscore)[i], mHighScore[i]);
            }
        }
    }

    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");
        mLeaderboardsClient = null;
    }

    /**
     * With type below 0, opens the screen listing all leaderboards; otherwise opens the
     * leaderboard at index type of R.array.highscore. Without a signed-in account and a client, it
     * starts the interactive sign-in instead, and failures to get an intent are shown through
     * handleException.
     */
    public static void showLeaderboard(final int type) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sInstance.isSignedIn() && sInstance.mLeaderboardsClient != null) {
                    if (type < 0) {
                        sInstance.mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                sInstance.startActivityForResult(intent, RC_UNUSED);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                sInstance.handleException(e, sInstance.getString(R.string.leaderboards_exception));
                            }
                        });
                    } else {

                        sInstance.mLeaderboardsClient.getLeaderboardIntent(sInstance.getResources().getStringArray(R.array.highscore)[type]).addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                sInstance.startActivityForResult(intent, RC_LEADERBOARD_UI);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                sInstance.handleException(e, sInstance.getString(R.string.leaderboards_exception));
                            }
                        });
                    }
                } else {
                    sInstance.startSignInIntent();
                }
            }
        });
    }

    /**
     * type indexes both mHighScore and R.array.highscore, so only 0 to 2 are valid. An
     * out-of-range type throws inside the UI-thread Runnable.
     */
    public static void submitScore(final int type, final int score) {
        Log.i(TAG, "sumbmitScore--00->type:" + type + ", score:" + score);

        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sInstance.isSignedIn() == false || sInstance.mLeaderboardsClient == null) {
                    // While signed out, or before a leaderboards client exists, only the highest
                    // score per leaderboard is kept. onConnected submits it once a client exists.
                    if (sInstance.mHighScore[type] < score) {
                        sInstance.mHighScore[type] = score;
                    }
                } else {
                    Log.i(TAG, "sumbmitScore--->type:" + type + ", score:" + score);
                    Log.i(TAG, "sumbmitScore--22->type:" + (sInstance.mLeaderboardsClient == null));
                    if (sInstance.mLeaderboardsClient != null) {
                        sInstance.mLeaderboardsClient.submitScore(sInstance.getResources().getStringArray(R.array.highscore)[type], score);
                        // The slot is cleared after a direct submit, so a later onConnected does
                        // not submit an older buffered score.
                        sInstance.mHighScore[type] = -1;
                    }
                }
            }
        });
    }

    /**
     * Builds an error dialog from the status_exception_error format string with the details text,
     * a status code and the exception. The status code is taken from an ApiException and is 0 for
     * any other exception type.
     */
    private void handleException(Exception exception, String details) {
        int status = 0;

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        String message = getString(R.string.status_exception_error, details, status, exception);
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.sInstance)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null);
        builder.show();
    }

    /**
     * The three ad loads start right after initialize() is called, without waiting for its
     * completion callback, which is empty.
     */
    private void initGoogleAdsToRun() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        createAndLoadBannerAd();
        createAndLoadInterstitialAd();
        createAndLoadRewardedAd();
    }

    /**
     * Both AdViews are added over the game view with addContentView. The banner sits bottom-center
     * and the medium rectangle sits centered, and both stay hidden until native code asks to show
     * them.
     */
    private void createAndLoadBannerAd() {
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mAdMobBanner = new AdView(sInstance);
        // Screens that isThatBig accepts get the fixed-size BANNER; all others get SMART_BANNER.
        if (isThatBig()) {
            mAdMobBanner.setAdSize(AdSize.BANNER);
        } else {
            mAdMobBanner.setAdSize(AdSize.SMART_BANNER);
        }
        mAdMobBanner.setAdUnitId(ADMOB_BANNER_ID);

        AdRequest requestBanner = new AdRequest.Builder().build();
        mAdMobBanner.loadAd(requestBanner);
        addContentView(mAdMobBanner, bannerParams);
        mAdMobBanner.setVisibility(View.GONE);
        mAdMobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Applies bottom-center gravity again once an ad has loaded, using the layout
                // params the view holds after addContentView.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdMobBanner.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                mAdMobBanner.setLayoutParams(layoutParams);
            }
        });

        FrameLayout.LayoutParams rectParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rectParams.gravity = Gravity.CENTER;

        mAdMobMRect = new AdView(sInstance);
        mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdMobMRect.setAdUnitId(ADMOB_BANNER_ID);
        mAdMobMRect.setVisibility(View.GONE);
        AdRequest requestMRect = new AdRequest.Builder().build();
        mAdMobMRect.loadAd(requestMRect);
        addContentView(mAdMobMRect, rectParams);
    }

    /**
     * mInterstitialAd holds a loaded AdMob interstitial until it is shown. Dismissal clears it and
     * tells native code with -1, but no reload starts here; the next showInterstitialAd that finds
     * it null starts one.
     */
    private void createAndLoadInterstitialAd() {
        InterstitialAd.load(this, ADMOB_INTER_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "createAndLoadInterstitialAd onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                        nativeUpdateInterAdsTime();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // After a failed load the reference stays null, so the next showInterstitialAd
                // falls back to Unity Ads and requests a new AdMob load.
                mInterstitialAd = null;

                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }

    /**
     * Does nothing while a rewarded ad is already held, so repeated calls never replace a loaded
     * ad. A successful load stores the ad, and a failed one leaves the reference null.
     */
    private void createAndLoadRewardedAd() {
        Log.i(TAG, "-------->>createAndLoadRewardedAd: ");
        if (mRewardedAd == null) {
            Log.i(TAG, "createAndLoadRewardedAd: ");
            RewardedAd.load(this, ADMOB_REWARDEDVIDEO_ID,
                    new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d(TAG, "video onAdFailedToLoad" + loadAdError);
                            Log.d(TAG, loadAdError.getMessage());
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            Log.d(TAG, "video onAdLoaded");
                            mRewardedAd = rewardedAd;
                        }
                    });
        }
    }

    private void initUnityAds() {
        // The listener is registered before initialize so it receives the ready and finish events
        // that follow. The false argument turns Unity Ads test mode off.
        UnityAds.addListener(mIUnityAdsListener);
        UnityAds.initialize(getContext(), UNITYADS_ID, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.i(TAG, "onInitializationComplete: ");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.i(TAG, "onInitializationFailed: [" + error + "] " + message);
            }
        });
    }

    /**
     * Receives Unity Ads lifecycle events. Ready events are only logged by zone name, and
     * onUnityAdsFinish clears the rewarded-video guard and pays out rewards.
     */
    private IUnityAdsListener mIUnityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(final String zoneId) {
            DeviceLog.debug("onUnityAdsReady: " + zoneId);
            Log.i("UnityAds------", "--------------onUnityAdsReady: " + zoneId);
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only logs which zone became ready. The ready state that matters is checked
                    // later with UnityAds.isReady when an ad is requested.
                    switch (zoneId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                            Log.i("UnityAds------", "--------------video Ready");
                            break;
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            Log.i("UnityAds------", "--------------rewardedVideo Ready");
                            break;
                        case "interstitial":
                            Log.i("UnityAds------", "--------------interstitial Ready");
                            break;
                    }
                }
            });

        }

        @Override
        public void onUnityAdsStart(String videoPlacementId) {
            Log.i("UnityAds------", "--------------onUnityAdsStart: " + videoPlacementId);
            DeviceLog.debug("onUnityAdsStart: " + videoPlacementId);
        }

        @Override
        public void onUnityAdsFinish(final String videoPlacementId, UnityAds.FinishState finishState) {
            // Only a completed rewarded placement grants the reward
            DeviceLog.debug("onUnityAdsFinish: " + videoPlacementId + " - " + finishState);
            // Cleared for every placement, interstitials included, so a finished Unity Ads show
            // never leaves rewarded requests blocked.
            showingVideo = false;
            if (videoPlacementId.equals(UNITYADS_REWARDEDVIDEO) && finishState == UnityAds.FinishState.COMPLETED) {
                Log.i(TAG, "onUnityAdsFinish: ---------->>>finish:" + finishState);
                nativeOnAdRewardDismissed();
            }
            Log.i("onUnityAdsFinish--", "-------onUnityAdsFinish：" + videoPlacementId);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            Log.i("UnityAds------", "--------------onUnityAdsError");
        }
    };

    /**
     * Shared by Unity Ads interstitial and rewarded shows. Only completion is acted on, and it
     * reports -1 to native code for either placement; failures, starts and clicks are ignored.
     */
    private final IUnityAdsShowListener mIUnityAdsShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String s) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            nativeUpdateInterAdsTime();
        }
    };

    private void showToast(String message) {
        // The toast is created with null text and the message is set afterwards; it always uses
        // the short duration.
        Toast toast = Toast.makeText(sInstance, null, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags each time the window gains focus, for example after a
        // full-screen ad or a dialog closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideSystemUI();
        }
        return glSurfaceView;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // Runs on every return to the activity. enterGame returns early once a leaderboards client
        // exists, so the silent sign-in is repeated only until one succeeds.
        super.onResume();
        //Google Games
        enterGame();
    }


    //FULL_SCREEN
    private void hideSystemUI() {
        // Applied to the game's GL surface view. IMMERSIVE_STICKY hides the status and navigation
        // bars; a swipe shows them briefly, and they hide again without any focus change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Set the IMMERSIVE flag.
            // Set the content to appear under the system bars so that the content
            // doesn't resize as if system bars getVisibility and disappear at runtime.
            Cocos2dxGLSurfaceView
                    .getInstance()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
//FULL_SCREEN End
}
