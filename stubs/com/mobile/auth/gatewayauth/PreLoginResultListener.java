package com.mobile.auth.gatewayauth;

/** Stand-in for the carrier one-key login SDK: result of pre-loading the login page. */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
