/*
 * Stand-in for Play Games Services, a game server that is not rebuilt: its entry point.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        // Activity and account are ignored here, unlike Play Games, whose client is bound to that
        // signed-in account.
        return new LeaderboardsClient();
    }
}
