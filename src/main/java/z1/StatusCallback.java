/*
 * One callback carrying a numeric status and a message.
 */
package z1;

/** Status of the login session (LoginSession keeps one; no status is reported through it in this source). */
public interface StatusCallback {
    void onStatus(int status, String msg);
}
