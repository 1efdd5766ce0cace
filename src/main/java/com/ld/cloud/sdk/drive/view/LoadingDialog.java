/*
 * Loading dialog whose content depends on the configured drive type: one layout holds an indicator
 * view, the other an image whose drawable is an AnimationDrawable. show() lets the dialog run its
 * creation and then starts whichever animation exists, and dismiss() stops it again.
 * dismissSafely() skips dismissal while the underlying activity is finishing or destroyed, and
 * outside touches never cancel it.
 */
package com.ld.cloud.sdk.drive.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.R;
import com.ld.cloud.sdk.drive.view.avi.DriveAVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.DriveLoading);
    }

    /**
     * Returns pixel metrics of the given context's resources; onCreate uses the width to size the
     * window.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics();
    }

    /**
     * Only one of these two fields is set by onCreate, chosen by drive type, so both stay null
     * until the dialog has been created.
     */
    public AnimationDrawable animationDrawable;
    public DriveAVLoadingIndicatorView indicatorView;

    /** Dismisses only when the hosting activity is still alive. */
    public void dismissSafely() {
        if (isShowing()) {
            // Dialog wraps the constructor context in a themed wrapper, so the base context is the
            // one passed in; a non-activity base gets no lifecycle check and is dismissed
            // directly.
            ContextWrapper cw = (ContextWrapper) getContext();
            Context context = cw.getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * Both branches are null-checked, so calling this before onCreate or for the other drive
     * type's view does nothing; the running check avoids restarting a playing animation.
     */
    public void startLoading() {
        if (animationDrawable != null) {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
        if (indicatorView != null) {
            indicatorView.show();
        }
    }

    public void stopLoading() {
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        if (indicatorView != null) {
            indicatorView.hide();
        }
    }

    @Override
    public void dismiss() {
        // The animation is stopped after the window is gone, so a dismiss that only hides the
        // dialog still leaves the drawable stopped.
        super.dismiss();
        stopLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        View view;
        // The XD cloud type gets the indicator layout; every other type gets the frame-animation
        // image layout.
        if (LDApi.obtainInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.drive_view_loading_2, null);
            indicatorView = view.findViewById(R.id.avi);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.drive_view_loading_1, null);
            animationDrawable = (AnimationDrawable) ((ImageView) view.findViewById(R.id.loading_img_iv)).getDrawable();

        }
        setContentView(view);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Window width is half the screen width, for example 1080 px wide gives 540 px;
            // clearing the dim flag leaves the screen behind undarkened.
            params.width = (int) (getDisplayMetrics(getContext()).widthPixels * 0.5f);
            params.gravity = Gravity.CENTER;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void show() {
        // The first super.show() triggers onCreate, so the drawable or indicator already exists
        // when startLoading runs.
        super.show();
        startLoading();
    }

}
