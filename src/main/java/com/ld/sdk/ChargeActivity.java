/*
 * Creates one ChargeActivityImpl for each Activity instance and forwards every lifecycle step,
 * result, key, touch and back press to it. Lifecycle calls reach the impl after the platform's own
 * handling, except onDestroy, where the impl goes first. Theme, resources, assets and class loader
 * are requested from the impl, which is handed the Activity's own object for each.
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

import com.ld.sdk.charge.ChargeActivityImpl;

/** The charge page: a proxy Activity that hosts ChargeActivityImpl and forwards everything to it. */
public class ChargeActivity extends Activity {
    /**
     * Created together with the Activity object, before onCreate. The impl receives the Activity
     * only through onCreate.
     */
    private final ChargeActivityImpl impl = new ChargeActivityImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        impl.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        impl.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        impl.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        impl.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        impl.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        impl.onStop();
    }

    @Override
    protected void onDestroy() {
        // The impl is torn down first, while the Activity has not yet been destroyed.
        impl.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        impl.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        impl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        impl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The impl sees every key, but its call returns nothing, so the platform's default key
        // handling always follows.
        impl.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        impl.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Only when the impl returns true does the platform's back handling run and close the
        // page.
        if (!impl.onBackPressed()) {
            // The page handles back itself (onBackPressed() in its script); the activity stays.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The platform's handler receives the configuration the impl returns, which need not be
        // newConfig.
        super.onConfigurationChanged(impl.onConfigurationChanged(newConfig));
    }

    @Override
    public Resources.Theme getTheme() {
        return impl.getTheme(super.getTheme());
    }

    @Override
    public AssetManager getAssets() {
        return impl.getAssets(super.getAssets());
    }

    @Override
    public Resources getResources() {
        // Views and the framework look up resources through these getters, so whatever the impl
        // returns is what the page inflates from.
        return impl.getResources(super.getResources());
    }

    @Override
    public ClassLoader getClassLoader() {
        return impl.getClassLoader(super.getClassLoader());
    }

    @Override
    public void finish() {
        // The impl's finish runs before the Activity is marked as finishing.
        impl.finish();
        super.finish();
    }
}
