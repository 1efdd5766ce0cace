package app.device.util;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/** TextView style helpers. */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    public static void setTextBold(TextView view, boolean bold) {
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static void setBold(TextView view, boolean bold) {
        setTextBold(view, bold);
    }

    /** Puts the drawable at the start of the text. */
    public static void setDrawables(TextView view, @DrawableRes int drawable) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public static void updateState(TextView view, boolean selected) {
        view.setSelected(selected);
        setTextBold(view, selected);
    }
}
