/*
 * Launches AppActivity through Robolectric before each test, after emptying the static best-score
 * map, and clears the static failure flags after each test. The helpers drain the main looper,
 * read what the native side received from the "cocos2dcpp" log, find the ad views, count exact log
 * lines and answer the sign-in screen.
 */
package com.ralsavio.snake6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.play.core.review.ReviewManager;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as the host does, and reads what the game's native library received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    static final String TAG = "-----------AppActivity";

    AppActivity activity;

    @Before
    public void launch() {
        // The map is static, so scores from one test would otherwise remain for the next.
        LeaderboardsClient.BEST_SCORES.clear();
        activity = launchActivity();
    }

    @After
    public void resetStandIns() {
        // These flags are static and outlive a test; every test that sets one relies on this
        // reset.
        MobileAds.noFill = false;
        UnityAds.noFill = false;
        LeaderboardsClient.failIntents = false;
        ReviewManager.failRequest = false;
    }

    static AppActivity launchActivity() {
        // setup() runs create, start and resume; idle() then runs what those steps posted, such as
        // the ad answers that MobileAds posts to the main looper.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the GL thread has run what was queued, then returns what the game received. */
    static List<String> nativeValues() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
        // The result of await is ignored: after 5 s the log is read as it stands, one value per
        // line, in logged order, since the last ShadowLog clear.
        done.await(5, TimeUnit.SECONDS);
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    List<AdView> adViews() {
        // Only direct children of the content frame are found, in child order.
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<AdView> adViews = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                adViews.add((AdView) content.getChildAt(i));
            }
        }
        return adViews;
    }

    static long logged(String tag, String message) {
        // Counts messages equal to the given one, not ones that merely contain it, under exactly
        // that tag.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    /** Answers the sign-in screen that showLeaderboard starts while signed out: null cancels. */
    void answerSignIn(String accountName) {
        // Needs a signed-out state, in which showLeaderboard starts the sign-in screen; when
        // signed in, the next started intent is not the sign-in one and the asserts fail.
        AppActivity.showLeaderboard(0);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(9001, signIn.requestCode);
        if (accountName == null) {
            // GoogleSignIn.getSignedInAccountFromIntent turns missing data into a CANCELED
            // failure; the name carried in the OK data is remembered in SharedPreferences for
            // later activities.
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        } else {
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                    new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, accountName));
        }
        idle();
    }
}
