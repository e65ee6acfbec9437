// Stand-in for Play services' Auth (com.google.android.gms.auth.api). The sign-in service is not
// rebuilt: getSignInIntent gives an implicit ACTION_SIGN_IN intent, and whoever plays the service
// answers with a result intent carrying EXTRA_EMAIL and EXTRA_ACCESS_TOKEN.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.stub.SIGN_IN";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static final class SignInApi {

        private SignInApi() {
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            // The client argument is ignored.
            return new Intent(ACTION_SIGN_IN);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
            if (TextUtils.isEmpty(email)) {
                return new GoogleSignInResult(null);
            }
            // Recording the token only happens in this stub; it is what later lets
            // GoogleAuthUtil.getToken answer for this email.
            GoogleAuthUtil.recordToken(email, data.getStringExtra(EXTRA_ACCESS_TOKEN));
            return new GoogleSignInResult(new GoogleSignInAccount(email));
        }
    }
}
