/*
 * Hands each call to its own ProgressStates with this layout as host, so the spinner and the panel
 * become children of this RelativeLayout. getState returns the name of the last state shown, which
 * callers compare with the STATE_ constants.
 */
package com.ld.progress.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows its content, or over it a loading spinner, an empty state or an error
 * state (icon, title, description and a retry button), switched by ProgressStates. When content
 * visibility is controlled (the default), the layout's own children are hidden while a state is
 * shown.
 */
public class ProgressRelativeLayout extends RelativeLayout implements ProgressLayout {

    /**
     * Public copies of ProgressStates' names. Those are package-private, so these copies let
     * callers outside the package compare getState results.
     */
    public static final String STATE_CONTENT = ProgressStates.STATE_CONTENT;
    public static final String STATE_LOADING = ProgressStates.STATE_LOADING;
    public static final String STATE_EMPTY = ProgressStates.STATE_EMPTY;
    public static final String STATE_ERROR = ProgressStates.STATE_ERROR;

    /**
     * CENTER_IN_PARENT centres each state view in the RelativeLayout. The supplier builds fresh
     * params for each state view as it is added.
     */
    private final ProgressStates states = new ProgressStates(this, () -> {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        return params;
    });

    public ProgressRelativeLayout(Context context) {
        super(context);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the layout hides its own content while loading, empty or error is shown. */
    public void setNeedControlContentVisible(boolean needControlContentVisible) {
        states.setNeedControlContentVisible(needControlContentVisible);
    }

    /**
     * Returns STATE_CONTENT until another state is shown, and after that the name of the last
     * state shown.
     */
    public String getState() {
        return states.getState();
    }

    @Override
    public void showContent() {
        states.showContent();
    }

    @Override
    public void showLoading() {
        states.showLoading();
    }

    @Override
    public void showEmpty(int iconRes, String title, String description) {
        states.showEmpty(iconRes, title, description);
    }

    @Override
    public void showError(int iconRes, String title, String description, String buttonText, OnClickListener buttonListener) {
        states.showError(iconRes, title, description, buttonText, buttonListener);
    }
}
