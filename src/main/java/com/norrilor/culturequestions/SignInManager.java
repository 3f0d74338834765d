/*
 * Wraps one GoogleSignIn.signIn call; each call to signIn starts a new attempt and passes a
 * successful account to the listener.
 */
package com.norrilor.culturequestions;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Signs the player in to the game services; the listener hears of the account on the main
 * thread once signed in.
 */
public class SignInManager {

    private final Context context;
    private final SignInListener listener;

    public interface SignInListener {
        void onUserSignedIn(GoogleSignInAccount account);
    }

    public SignInManager(Context context, SignInListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void signIn() {
        // Only success is passed on; on failure the listener hears nothing. The method reference
        // needs a listener that is not null, or it throws NullPointerException right here.
        GoogleSignIn.signIn(context).addOnSuccessListener(listener::onUserSignedIn);
    }
}
