// Stand-in for Play services' GoogleAuthException (com.google.android.gms.auth): a token request
// that cannot be answered.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
