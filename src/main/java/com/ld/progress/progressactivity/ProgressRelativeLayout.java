package com.ld.progress.progressactivity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that shows its content, or over it a loading spinner, an empty state or an error
 * state (icon, title, description and a retry button). When content visibility is controlled (the
 * default), the layout's own children are hidden while a state is shown.
 */
public class ProgressRelativeLayout extends RelativeLayout implements ProgressLayout {

    public static final String STATE_CONTENT = "content";
    public static final String STATE_LOADING = "loading";
    public static final String STATE_EMPTY = "empty";
    public static final String STATE_ERROR = "error";

    private boolean needControlContentVisible = true;
    private String state = STATE_CONTENT;
    private ProgressBar loadingView;
    private LinearLayout stateView;
    private ImageView stateIcon;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;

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
        this.needControlContentVisible = needControlContentVisible;
    }

    public String getState() {
        return state;
    }

    @Override
    public void showContent() {
        state = STATE_CONTENT;
        hideStates();
        setContentVisible(true);
    }

    @Override
    public void showLoading() {
        state = STATE_LOADING;
        hideStates();
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(loadingView, params);
        }
        loadingView.setVisibility(VISIBLE);
        loadingView.bringToFront();
        setContentVisible(false);
    }

    @Override
    public void showEmpty(int iconRes, String title, String description) {
        state = STATE_EMPTY;
        showState(iconRes, title, description, null, null);
    }

    @Override
    public void showError(int iconRes, String title, String description, String buttonText, OnClickListener buttonListener) {
        state = STATE_ERROR;
        showState(iconRes, title, description, buttonText, buttonListener);
    }

    private void showState(int iconRes, String title, String description, String buttonText, OnClickListener listener) {
        hideStates();
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER_HORIZONTAL);
            stateIcon = new ImageView(getContext());
            stateTitle = new TextView(getContext());
            stateDescription = new TextView(getContext());
            stateButton = new Button(getContext());
            stateView.addView(stateIcon);
            stateView.addView(stateTitle);
            stateView.addView(stateDescription);
            stateView.addView(stateButton);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(stateView, params);
        }
        if (iconRes != 0) {
            stateIcon.setImageResource(iconRes);
        }
        stateTitle.setText(title);
        stateTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        stateDescription.setText(description);
        stateDescription.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        stateButton.setText(buttonText);
        stateButton.setOnClickListener(listener);
        stateButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
        stateView.setVisibility(VISIBLE);
        stateView.bringToFront();
        setContentVisible(false);
    }

    private void hideStates() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
    }

    private void setContentVisible(boolean visible) {
        if (!needControlContentVisible) {
            return;
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != stateView) {
                children.add(child);
            }
        }
        for (View child : children) {
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
