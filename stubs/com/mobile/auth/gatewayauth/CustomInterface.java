package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Stand-in for the carrier one-key login SDK: click of a custom view added to the auth page. */
public interface CustomInterface {
    void onClick(Context context);
}
