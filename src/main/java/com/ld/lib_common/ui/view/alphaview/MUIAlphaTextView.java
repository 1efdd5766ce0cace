/*
 * Text view that sets its alpha from its enabled and pressed state.
 */
package com.ld.lib_common.ui.view.alphaview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows its press and disabled states by fading (alpha 0.5) instead of a background.
 */
public class MUIAlphaTextView extends AppCompatTextView {

    public MUIAlphaTextView(Context context) {
        this(context, null);
    }

    public MUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // drawableStateChanged runs on every state change, so the alpha follows it: 1 when enabled
        // and not pressed, 0.5 otherwise.
        setAlpha(isEnabled() && !isPressed() ? 1f : 0.5f);
    }
}
