/*
 * Every show method first records the state name and hides both state views. It then shows the
 * view it needs, brings it to the front, and finally sets the visibility of the host's other
 * children. The spinner and the panel are created lazily on first use, added to the host once,
 * then reused. Empty and error share the one panel; only the button differs between them.
 */
package com.ld.progress.progressactivity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The state switching that ProgressFrameLayout and ProgressRelativeLayout share: over the host's
 * content, a loading spinner, or an empty/error panel (icon, title, description and a button).
 * When content visibility is controlled (the default), the host's own children are hidden while
 * a state shows. The host gives the layout params that centre a state view in it.
 */
final class ProgressStates implements ProgressLayout {
    static final String STATE_CONTENT = "content";
    static final String STATE_LOADING = "loading";
    static final String STATE_EMPTY = "empty";
    static final String STATE_ERROR = "error";

    private final ViewGroup host;
    /**
     * Called once for each state view, when that view is first added to the host.
     */
    private final Supplier<ViewGroup.LayoutParams> centered;

    /**
     * When false, the host's other children keep their visibility, and the state views cover them
     * only by being brought to the front.
     */
    private boolean needControlContentVisible = true;
    private String state = STATE_CONTENT;
    private ProgressBar loadingView;
    /**
     * One panel serves both empty and error. Its four children are created together with it, so
     * all of them are non-null once stateView is.
     */
    private LinearLayout stateView;
    private ImageView stateIcon;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;

    ProgressStates(ViewGroup host, Supplier<ViewGroup.LayoutParams> centered) {
        this.host = host;
        this.centered = centered;
    }

    void setNeedControlContentVisible(boolean needControlContentVisible) {
        this.needControlContentVisible = needControlContentVisible;
    }

    String getState() {
        return state;
    }

    @Override
    public void showContent() {
        state = STATE_CONTENT;
        // Hides the spinner and panel before the content is shown, so neither stays on top of it.
        hideStates();
        setContentVisible(true);
    }

    @Override
    public void showLoading() {
        state = STATE_LOADING;
        hideStates();
        if (loadingView == null) {
            loadingView = new ProgressBar(host.getContext());
            // Added only once, and reused on later calls, so the host never holds two spinners.
            host.addView(loadingView, centered.get());
        }
        loadingView.setVisibility(View.VISIBLE);
        // bringToFront moves the spinner to the end of the host's child order, so it draws above
        // content added after it.
        loadingView.bringToFront();
        setContentVisible(false);
    }

    @Override
    public void showEmpty(int iconRes, String title, String description) {
        state = STATE_EMPTY;
        // Empty passes a null button text, so its panel never shows a button.
        showState(iconRes, title, description, null, null);
    }

    @Override
    public void showError(int iconRes, String title, String description, String buttonText,
            View.OnClickListener buttonListener) {
        state = STATE_ERROR;
        showState(iconRes, title, description, buttonText, buttonListener);
    }

    private void showState(int iconRes, String title, String description, String buttonText,
            View.OnClickListener listener) {
        hideStates();
        if (stateView == null) {
            stateView = new LinearLayout(host.getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER_HORIZONTAL);
            stateIcon = new ImageView(host.getContext());
            stateTitle = new TextView(host.getContext());
            stateDescription = new TextView(host.getContext());
            stateButton = new Button(host.getContext());
            stateView.addView(stateIcon);
            stateView.addView(stateTitle);
            stateView.addView(stateDescription);
            stateView.addView(stateButton);
            host.addView(stateView, centered.get());
        }
        // With 0, the previous image stays set on the view, but the icon is hidden on the next
        // line.
        if (iconRes != 0) {
            stateIcon.setImageResource(iconRes);
        }
        stateIcon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        stateTitle.setText(title);
        // TextUtils.isEmpty is true for both null and "", so either one hides the line.
        stateTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        stateDescription.setText(description);
        stateDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        stateButton.setText(buttonText);
        // The listener is replaced on every call, so showing empty after an error sets it to null.
        stateButton.setOnClickListener(listener);
        stateButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        stateView.setVisibility(View.VISIBLE);
        stateView.bringToFront();
        setContentVisible(false);
    }

    /**
     * Hides the state views rather than removing them, so they and their children are kept for the
     * next state.
     */
    private void hideStates() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    private void setContentVisible(boolean visible) {
        if (!needControlContentVisible) {
            return;
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            // Every host child except the two state views counts as content, including views added
            // after inflation.
            if (child != loadingView && child != stateView) {
                children.add(child);
            }
        }
        for (View child : children) {
            // GONE rather than INVISIBLE, so hidden content takes no space. On showContent every
            // content child is made VISIBLE, including one that was GONE before the state was
            // shown.
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
