package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/** STAND-IN for Google sign-in's entry point (the sign-in service is not rebuilt here): see GoogleSignIn. */
public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
