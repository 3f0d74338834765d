/*
 * Binder interface through which a sign-in result arrives as a zak value.
 */
package auth.signin;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onSignInResult(zak result);
}
