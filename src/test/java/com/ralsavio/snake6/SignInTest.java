/*
 * Runs AppActivity's sign-in and leaderboard calls, reading the posted scores from the static
 * LeaderboardsClient.BEST_SCORES. answerSignIn signs in or cancels, and the account name it leaves
 * in SharedPreferences is what a later activity's silent sign-in finds. Scores sent while signed
 * out wait, and once sign-in succeeds only the best score per type is posted.
 */
package com.ralsavio.snake6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in and the leaderboards. */
public class SignInTest extends GameTest {

    private static final Map<String, Long> BEST = LeaderboardsClient.BEST_SCORES;

    @Test
    public void resumeSignsInSilentlyOnlyWithARememberedAccount() {
        // No account is remembered at the first launch, so silent sign-in fails and this score
        // reaches no board.
        assertEquals(1, logged(TAG, "enterGame(): failure"));
        AppActivity.submitScore(1, 42);
        idle();
        assertNull(BEST.get("YOUR_LEADERBOARD_ID_1"));

        answerSignIn("player");
        // The activity is only created: the resume that tries silent sign-in has not run when the
        // score is sent.
        ActivityController<AppActivity> relaunch = Robolectric.buildActivity(AppActivity.class).create();
        // Signed in, but no leaderboards client before the silent sign-in: the score waits for it.
        AppActivity.submitScore(1, 60);
        activity = relaunch.start().resume().get();
        idle();
        assertEquals(1, logged(TAG, "enterGame(): success"));
        assertEquals(Long.valueOf(60), BEST.get("YOUR_LEADERBOARD_ID_1"));
    }

    @Test
    public void signInResultSubmitsTheBestPendingScoresOrShowsTheFailure() {
        answerSignIn(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("16: Sign-in was cancelled.", shadowOf(dialog).getMessage().toString());

        // These are sent while signed out, so nothing is posted yet: two scores of type 0 and one
        // of type 2 wait.
        AppActivity.submitScore(0, 30);
        AppActivity.submitScore(0, 20);
        AppActivity.submitScore(2, 5);
        assertTrue(BEST.isEmpty());
        answerSignIn("player");
        // Map equality means exactly these entries: type 0 keeps 30 over 20, and type 2 keeps 5.
        assertEquals(Map.of("YOUR_LEADERBOARD_ID_0", 30L, "YOUR_LEADERBOARD_ID_2", 5L), BEST);
    }

    @Test
    public void signedInScoresGoToTheLeaderboardOfTheirType() {
        answerSignIn("player");
        AppActivity.submitScore(2, 7);
        // The map is read without idle(), so a signed-in score is expected to be posted within the
        // call itself.
        assertEquals(Map.of("YOUR_LEADERBOARD_ID_2", 7L), BEST);
    }

    @Test
    public void showLeaderboardOpensTheBoardsOrShowsTheFailure() {
        answerSignIn("player");
        AppActivity.showLeaderboard(-1);
        idle();
        // Each read takes the next started intent, so the final null means the failing call
        // started nothing.
        ShadowActivity.IntentForResult all = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, all.intent.getAction());
        assertNull(all.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        assertEquals(5001, all.requestCode);

        AppActivity.showLeaderboard(1);
        idle();
        ShadowActivity.IntentForResult one = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("YOUR_LEADERBOARD_ID_1", one.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        assertEquals(9004, one.requestCode);

        LeaderboardsClient.failIntents = true;
        AppActivity.showLeaderboard(0);
        idle();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith(activity.getString(com.worthgames.presto.R.string.leaderboards_exception) + " (status 8)"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
