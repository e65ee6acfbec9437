// Stand-in for Play services' GoogleAuthUtil (com.google.android.gms.auth). The sign-in service is
// not rebuilt: getToken answers with the token the sign-in result carried for that account.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class GoogleAuthUtil {

    public static final String ACTION_CONSENT = "com.google.android.gms.auth.stub.CONSENT";

    private static final Map<String, String> TOKENS = new HashMap<>();

    private GoogleAuthUtil() {
    }

    // Filled by the sign-in stand-in (Auth.GoogleSignInApi) for each signed-in account.
    public static synchronized void recordToken(String accountName, String token) {
        TOKENS.put(accountName, token);
    }

    public static synchronized String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        if (!TOKENS.containsKey(accountName)) {
            throw new GoogleAuthException("Unknown account: " + accountName);
        }
        String token = TOKENS.get(accountName);
        if (TextUtils.isEmpty(token)) {
            Intent consent = new Intent(ACTION_CONSENT).putExtra("email", accountName).putExtra("scope", scope);
            throw new UserRecoverableAuthException("Consent needed for " + scope, consent);
        }
        return token;
    }
}
