// Stand-in for RWidgetHelper's com.ruffian.library.widget.RRelativeLayout (library not served): a
// plain RelativeLayout whose helper sets the background.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * The library's XML attributes, such as corner radius and border, are ignored here; only calls on
 * the helper change the background.
 */
public class RRelativeLayout extends RelativeLayout {
    private final RBaseHelper<RRelativeLayout> mHelper = new RBaseHelper<>(this);

    public RRelativeLayout(Context context) {
        super(context);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper<RRelativeLayout> getHelper() {
        return mHelper;
    }
}
