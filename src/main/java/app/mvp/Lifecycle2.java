/*
 * Start and release hooks; BasePresenter calls onStart from its constructors.
 */
package app.mvp;

public interface Lifecycle2 {
    void onStart();
    void release();
}
