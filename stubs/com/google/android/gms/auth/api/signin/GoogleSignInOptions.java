// Stand-in for Play services' GoogleSignInOptions (com.google.android.gms.auth.api.signin): what
// a sign-in asks for. The stand-in sign-in always answers with the account's email, so there is
// nothing to keep.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
