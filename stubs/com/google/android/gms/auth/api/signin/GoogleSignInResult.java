package com.google.android.gms.auth.api.signin;

/** STAND-IN for Google sign-in: the outcome of a sign-in, successful when it holds an account. */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
