/*
 * Stand-in for Play Games Services, a game server that is not rebuilt: the leaderboards. The best
 * score of each leaderboard is kept in BEST_SCORES; the leaderboard screens are not rebuilt, their
 * Intents carry ACTION_SHOW_LEADERBOARD and the leaderboard's id as EXTRA_LEADERBOARD_ID.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static final Map<String, Long> BEST_SCORES = new HashMap<>();

    /** Set only by a test's own call: while true, the leaderboard screens can't be had. */
    public static boolean failIntents;

    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
        // Always keeps the larger score, unlike Play Games, which keeps the lower one on a
        // leaderboard ordered smaller-is-better.
        BEST_SCORES.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return intent(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return intent(new Intent(ACTION_SHOW_LEADERBOARD));
    }

    private static Task<Intent> intent(Intent intent) {
        return failIntents
                ? Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)))
                : Tasks.forResult(intent);
    }
}
