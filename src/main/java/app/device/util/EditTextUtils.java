/*
 * Restyles a given TextView in place: swaps its typeface between default and default bold, sets or
 * clears a start icon, or toggles its selected state; no state is kept.
 */
package app.device.util;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/** Small style helpers for text views: bold, a leading icon, the selected state. */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    public static void setTextBold(TextView view, boolean bold) {
        // Replaces the whole typeface, so any family or italic style set earlier is dropped.
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Alias of setTextBold with the same effect.
     */
    public static void setBold(TextView view, boolean bold) {
        setTextBold(view, bold);
    }

    /** Puts the drawable at the start of the text (0 removes it). */
    public static void setDrawables(TextView view, @DrawableRes int drawable) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /** Marks the view selected or not, so its colour and background state lists follow. */
    public static void updateState(TextView view, boolean selected) {
        view.setSelected(selected);
    }
}
