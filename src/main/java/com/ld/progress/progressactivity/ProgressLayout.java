/*
 * Implemented by ProgressStates and by the two layouts that delegate to it. There, an iconRes of 0
 * shows no icon, and a null or empty title, description or button text hides that part.
 */
package com.ld.progress.progressactivity;

import android.view.View;

/** A page that switches between its content and a loading, empty or error state. */
public interface ProgressLayout {
    void showContent();

    void showLoading();

    void showEmpty(int iconRes, String title, String description);

    void showError(int iconRes, String title, String description, String buttonText, View.OnClickListener buttonListener);
}
