/*
 * Callback with no arguments, called when a confirm action happens.
 */
package app.pay.model;

public interface OnConfirmListener {
    void onConfirm();
}
