/*
 * View hooks for showing loading, hiding, or an error with its code.
 */
package app.signal;

import androidx.annotation.Nullable;

public interface StatusView {
    void showLoading();
    void hide();
    void showError(@Nullable String message, int errorCode);
}
