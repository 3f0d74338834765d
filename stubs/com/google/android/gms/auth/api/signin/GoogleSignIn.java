// Stand-in for Google Sign-In's GoogleSignIn (a sign-in service cannot be had here).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Signs in the device's default account and keeps it in the sign-in library's own store of the
 * last signed-in account.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    /**
     * Answers with the account already signed in, or signs in the default account.
     */
    public static Task<GoogleSignInAccount> signIn(Context context) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        if (account == null) {
            account = GoogleSignInAccount.createDefault();
            Storage.getInstance(context).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        }
        return Tasks.forResult(account);
    }
}
