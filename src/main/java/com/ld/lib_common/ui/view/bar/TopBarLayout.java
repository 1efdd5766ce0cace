package com.ld.lib_common.ui.view.bar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The title bar of the app's pages: a centred title and, once added, a back button at the left.
 */
public class TopBarLayout extends FrameLayout {
    private final TextView titleView;
    private ImageButton backButton;

    public TopBarLayout(Context context) {
        this(context, null);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** Adds the back button (once) and returns it, for the caller's click listener. */
    public ImageButton addLeftBackImageButton() {
        if (backButton == null) {
            backButton = new ImageButton(getContext());
            backButton.setImageResource(android.R.drawable.ic_media_previous);
            backButton.setBackground(null);
            backButton.setContentDescription("back");
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            addView(backButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        return backButton;
    }

    /** The back button's listener; the button is added when missing. */
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        addLeftBackImageButton().setOnClickListener(listener);
    }
}
