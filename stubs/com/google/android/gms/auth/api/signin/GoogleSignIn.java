package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.UUID;

/**
 * STAND-IN for Google sign-in (the service, which needs Google Play services, is not rebuilt). The last signed-in account is
 * kept in the app's private preferences file "google_sign_in"; the device's one player id is made
 * once and kept there too.
 */
public final class GoogleSignIn {
    private static Context context = null;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        GoogleSignIn.context = context.getApplicationContext();
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        GoogleSignIn.context = context.getApplicationContext();
        return stored();
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null)
            return false;
        for (Scope scope : scopes)
            if (!account.grants(scope))
                return false;
        return true;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    /**
     * The real service signs in whichever Google account the user picks; here every sign-in on the
     * device names this one random id, made on first call and kept.
     */
    static synchronized String devicePlayer() {
        String id = prefs().getString("player", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("player", id).commit();
        }
        return id;
    }

    static GoogleSignInAccount stored() {
        String id = prefs().getString("account", null);
        return id == null ? null
                : new GoogleSignInAccount(id, prefs().getStringSet("scopes", null).toArray(new String[0]));
    }

    static void store(GoogleSignInAccount account) {
        SharedPreferences.Editor editor = prefs().edit().remove("account").remove("scopes");
        if (account != null)
            editor.putString("account", account.getId()).putStringSet("scopes", account.scopeUris());
        editor.commit();
    }
}
