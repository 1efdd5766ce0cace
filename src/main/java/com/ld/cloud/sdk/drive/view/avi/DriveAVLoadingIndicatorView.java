/*
 * A ProgressBar subclass whose every constructor forces indeterminate mode; show and hide only
 * toggle visibility.
 */
package com.ld.cloud.sdk.drive.view.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The spinning indicator of the cloud drive's loading dialog (LD_XD_CLOUD layout): an
 * indeterminate progress bar that show() makes visible and hide() takes away.
 */
public class DriveAVLoadingIndicatorView extends ProgressBar {

    public DriveAVLoadingIndicatorView(Context context) {
        super(context);
        // Set after super, so it overrides any indeterminate value in the XML attributes.
        setIndeterminate(true);
    }

    public DriveAVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public DriveAVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        setVisibility(View.GONE);
    }
}
