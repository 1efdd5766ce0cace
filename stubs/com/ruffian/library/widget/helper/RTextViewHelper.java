// Stand-in for RWidgetHelper's com.ruffian.library.widget.helper.RTextViewHelper (library not served).
package com.ruffian.library.widget.helper;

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
}
