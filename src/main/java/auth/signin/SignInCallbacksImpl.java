/*
 * Receives sign-in results from the stub's dispatch and ignores each one.
 */
package auth.signin;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksImpl extends SignInCallbacksStub
{
    @Override
    public void onSignInResult(zak result)
    {
    }
}
