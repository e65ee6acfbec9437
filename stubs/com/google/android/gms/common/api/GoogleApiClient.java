// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api): a client of the
// sign-in stand-in, which needs no connection, so building it only checks its arguments.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private GoogleApiClient() {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("context");
            }
        }

        public <O> Builder addApi(Api<O> api, O options) {
            if (api == null || options == null) {
                throw new NullPointerException("api and options");
            }
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
