package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Stand-in for RWidgetHelper's RCheckBox (com.ruffian.library, not served by a public registry): a plain
 * AppCompatCheckBox; the library's XML attributes for corners, borders and state colours are not applied.
 */
public class RCheckBox extends AppCompatCheckBox {
    public RCheckBox(Context context) {
        super(context);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
