/*
 * Delegates every state change to a single ProgressStates that has this layout as its host, so
 * state views are added as children of this FrameLayout. The supplier gives each added state view
 * wrap-content params, centred by gravity. isContent and isEmpty compare the current state name.
 */
package com.ld.progress.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows its content, or instead a loading, empty or error state (the states of
 * ProgressLayout, switched by ProgressStates). With "control content visible" on (the default), the
 * content children are hidden while another state shows.
 */
public class ProgressFrameLayout extends FrameLayout implements ProgressLayout {
    /**
     * Built in a field initializer with this as host. It adds no view until a state is first
     * shown, so the constructors need no particular order. The supplier is called once for each
     * state view, when that view is first added.
     */
    private final ProgressStates states = new ProgressStates(this,
            () -> new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When off, state views are shown over the content, which stays as it is. The flag is read at
     * each state change rather than applied at once.
     */
    public void setNeedControlContentVisible(boolean needControlContentVisible) {
        states.setNeedControlContentVisible(needControlContentVisible);
    }

    public String getState() {
        return states.getState();
    }

    /**
     * True before any state has been shown, since the state starts as content.
     */
    public boolean isContent() {
        return ProgressStates.STATE_CONTENT.equals(getState());
    }

    public boolean isEmpty() {
        return ProgressStates.STATE_EMPTY.equals(getState());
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
    public void showError(int iconRes, String title, String description, String buttonText, View.OnClickListener buttonListener) {
        states.showError(iconRes, title, description, buttonText, buttonListener);
    }
}
