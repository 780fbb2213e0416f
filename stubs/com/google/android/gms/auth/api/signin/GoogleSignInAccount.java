/*
 * Stand-in for Google Sign-In, a sign-in service that is not rebuilt: a signed-in account.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    GoogleSignInAccount() {
    }
}
