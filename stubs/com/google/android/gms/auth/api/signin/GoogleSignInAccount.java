package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** STAND-IN for Google sign-in: a signed-in player and the scopes granted to the app. */
public class GoogleSignInAccount {
    private final String id;
    private final Set<String> scopes;

    GoogleSignInAccount(String id, String[] scopes) {
        this.id = id;
        this.scopes = new HashSet<>(Arrays.asList(scopes == null ? new String[0] : scopes));
    }

    public String getId() {
        return id;
    }

    Set<String> scopeUris() {
        return scopes;
    }

    boolean grants(Scope scope) {
        return scopes.contains(scope.getScopeUri());
    }
}
