package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * STAND-IN for Google sign-in. The sign-in intent names the device's one player and the scopes
 * asked for; the host's sign-in screen answers by handing it back as the activity result.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ACCOUNT = "signInAccount";
    static final String EXTRA_SCOPES = "signInScopes";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Scope[] scopes = options.getScopeArray();
        String[] uris = new String[scopes.length];
        for (int i = 0; i < scopes.length; i++)
            uris[i] = scopes[i].getScopeUri();
        // Google's real intent opens its account chooser; this one already carries the device's
        // player and scopes, so the host just returns it as the result.
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_ACCOUNT, GoogleSignIn.devicePlayer())
                .putExtra(EXTRA_SCOPES, uris);
    }

    /** Succeeds with the last signed-in account when it holds every scope asked for. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.stored();
        if (GoogleSignIn.hasPermissions(account, options.getScopeArray()))
            return Tasks.forResult(account);
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(null);
        return Tasks.forResult(null);
    }
}
