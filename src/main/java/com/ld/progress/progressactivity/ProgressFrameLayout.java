package com.ld.progress.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A FrameLayout that shows its content, or instead a loading, empty or error state (the states of
 * ProgressLayout). With "control content visible" on (the default), the content children are hidden
 * while another state shows.
 */
public class ProgressFrameLayout extends FrameLayout implements ProgressLayout {
    private static final String STATE_CONTENT = "content";
    private static final String STATE_LOADING = "loading";
    private static final String STATE_EMPTY = "empty";
    private static final String STATE_ERROR = "error";

    private boolean needControlContentVisible = true;
    private String state = STATE_CONTENT;
    private LinearLayout stateView;

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedControlContentVisible(boolean needControlContentVisible) {
        this.needControlContentVisible = needControlContentVisible;
    }

    public String getState() {
        return state;
    }

    public boolean isContent() {
        return STATE_CONTENT.equals(state);
    }

    public boolean isEmpty() {
        return STATE_EMPTY.equals(state);
    }

    @Override
    public void showContent() {
        state = STATE_CONTENT;
        removeStateView();
        setContentVisible(true);
    }

    @Override
    public void showLoading() {
        state = STATE_LOADING;
        LinearLayout view = newStateView();
        view.addView(new ProgressBar(getContext()));
        show(view);
    }

    @Override
    public void showEmpty(int iconRes, String title, String description) {
        state = STATE_EMPTY;
        LinearLayout view = newStateView();
        addTexts(view, iconRes, title, description);
        show(view);
    }

    @Override
    public void showError(int iconRes, String title, String description, String buttonText, View.OnClickListener buttonListener) {
        state = STATE_ERROR;
        LinearLayout view = newStateView();
        addTexts(view, iconRes, title, description);
        if (buttonText != null) {
            TextView button = new TextView(getContext());
            button.setText(buttonText);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(buttonListener);
            view.addView(button);
        }
        show(view);
    }

    private LinearLayout newStateView() {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addTexts(LinearLayout view, int iconRes, String title, String description) {
        if (iconRes != 0) {
            android.widget.ImageView icon = new android.widget.ImageView(getContext());
            icon.setImageResource(iconRes);
            view.addView(icon);
        }
        for (String text : new String[]{title, description}) {
            if (text != null && !text.isEmpty()) {
                TextView textView = new TextView(getContext());
                textView.setText(text);
                textView.setGravity(Gravity.CENTER);
                view.addView(textView);
            }
        }
    }

    private void show(LinearLayout view) {
        removeStateView();
        setContentVisible(false);
        stateView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void removeStateView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
    }

    private void setContentVisible(boolean visible) {
        if (!needControlContentVisible) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
