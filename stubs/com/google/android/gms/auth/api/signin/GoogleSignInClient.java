/*
 * Stand-in for Google Sign-In, a sign-in service that is not rebuilt: the client that signs in and
 * out. Silent sign-in succeeds with the remembered account, else fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.remembered();
        return account != null ? Tasks.forResult(account)
                : Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<Void> signOut() {
        GoogleSignIn.remember(null);
        return Tasks.forResult(null);
    }

    public Intent getSignInIntent() {
        // Sets an action only; the SDK's intent names its own sign-in activity.
        return new Intent(ACTION_SIGN_IN);
    }
}
