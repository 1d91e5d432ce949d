package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * STAND-IN for Google sign-in: reads the sign-in screen's result. The screen is the host's: it
 * hands back the intent of GoogleSignInClient.getSignInIntent(). No result (the screen left
 * with back) gives null, as the real API does; a result that carries no account is a failed
 * sign-in; a successful one becomes the last signed-in account.
 */
public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null)
            return null;
        String id = data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT);
        if (id == null)
            return new GoogleSignInResult(null);
        GoogleSignInAccount account = new GoogleSignInAccount(id,
                data.getStringArrayExtra(GoogleSignInClient.EXTRA_SCOPES));
        GoogleSignIn.store(account);
        return new GoogleSignInResult(account);
    }
}
