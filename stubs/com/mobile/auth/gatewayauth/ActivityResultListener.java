package com.mobile.auth.gatewayauth;

import android.content.Intent;

/** Stand-in for the carrier one-key login SDK: activity results of the auth page. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
