/*
 * Trampoline: onCreate starts the transfer list by class name and finishes at once, setting no
 * view of its own.
 */
package com.ld.cloud.sdk.drive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target of the upload notification: opens the transfer list (TransmissionActivity) and closes.
 */
public class TransmissionNotificationActivity extends Activity {
    private static final String TRANSMISSION_ACTIVITY = "com.ld.cloud.sdk.drive.activity.TransmissionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        // Named by string rather than class literal, so a renamed or moved TransmissionActivity
        // fails only at run time, when startActivity throws ActivityNotFoundException.
        intent.setClassName(this, TRANSMISSION_ACTIVITY);
        startActivity(intent);
        finish();
    }
}
