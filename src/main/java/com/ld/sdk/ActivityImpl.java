/*
 * Separates a screen from the Activity that shows it: the Activity calls each lifecycle and input
 * method around its own, as ChargeActivity does. Each get method receives the Activity's own
 * object and returns the one to use instead. onConfigurationChanged returns the configuration the
 * Activity then passes on to its super.
 */
package com.ld.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The screen logic a proxy Activity of the charge SDK (ChargeActivity) hosts: the Activity forwards its
 * lifecycle and events, and asks for the resources, assets and theme to use ("superObj" is the
 * Activity's own).
 */
public interface ActivityImpl {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Both return void, so the implementation cannot consume a key or a touch. In ChargeActivity
     * the platform's own handling always follows.
     */
    void onKeyDown(int keyCode, KeyEvent event);

    void onTouchEvent(MotionEvent event);

    Resources.Theme getTheme(Resources.Theme superTheme);

    AssetManager getAssets(AssetManager superObj);

    Resources getResources(Resources superObj);

    Configuration onConfigurationChanged(Configuration newConfig);

    void finish();
}
