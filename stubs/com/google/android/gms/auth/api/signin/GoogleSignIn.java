/*
 * Stand-in for Google Sign-In, a sign-in service that is not rebuilt: its entry point. The
 * signed-in account is remembered in the app's SharedPreferences, across activities, as the service
 * does. The sign-in screen is not rebuilt: its result Intent carries the chosen account's name as
 * the extra EXTRA_ACCOUNT_NAME.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    public static final String EXTRA_ACCOUNT_NAME = "com.google.android.gms.auth.ACCOUNT_NAME";
    private static final String KEY_ACCOUNT = "account";

    private static Context sContext;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        sContext = activity.getApplicationContext();
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        sContext = context.getApplicationContext();
        return remembered();
    }

    static GoogleSignInAccount remembered() {
        String name = preferences().getString(KEY_ACCOUNT, null);
        // The stored name is not carried here; the SDK's account holds the email, ID and display
        // name.
        return name == null ? null : new GoogleSignInAccount();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
        if (name == null) {
            // Any missing name reads as CANCELED here; the SDK reports a user's cancel as 12501,
            // SIGN_IN_CANCELLED.
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.CANCELED, "Sign-in was cancelled.")));
        }
        remember(name);
        return Tasks.forResult(new GoogleSignInAccount());
    }

    static void remember(String name) {
        preferences().edit().putString(KEY_ACCOUNT, name).apply();
    }

    private static SharedPreferences preferences() {
        return sContext.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
