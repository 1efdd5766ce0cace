/*
 * Screen-state callbacks a presenter drives: loading, content, empty, error and message dialogs.
 */
package app.mvp;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void showError(String message);
    void showEmpty();
    void showContent();

    void showMessage(String message, boolean isShowDialog, boolean isCancelHide);
}
