package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Stand-in for the carrier one-key login SDK: clicks on the auth page's own controls (code, context, JSON). */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
