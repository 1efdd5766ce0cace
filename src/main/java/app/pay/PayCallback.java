/*
 * Callbacks reporting a payment's success, failure, cancellation, channel notice or verification.
 */
package app.pay;

public interface PayCallback {

    void paySuccess(String xml);

    void payFail(String xml);

    void onCancel();

    void onNotice(String channel);

    void onVerified();
}
