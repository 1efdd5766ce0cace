// Stand-in for RWidgetHelper's com.ruffian.library.widget.helper.RTextViewHelper (library not served).
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {
    public RTextViewHelper(TextView view) {
        super(view);
    }

    /** Normal-state text colour. */
    public RTextViewHelper setTextColorNormal(int color) {
        mView.setTextColor(color);
        return this;
    }

    /** Normal-state icon at the left of the text. */
    public RTextViewHelper setIconNormalLeft(Drawable icon) {
        Drawable[] d = mView.getCompoundDrawablesRelative();
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, d[1], d[2], d[3]);
        return this;
    }
}
