/*
 * Per-request display settings read by BasePresenter.requestData, which also writes back to them:
 * showLoading is cleared after a success, and errorMessage takes each non-empty failure message.
 */
package app.mvp;

public class RequestOptions {
    public boolean showLoading = false; //for requestData（） 是否展示loading
    public boolean hideLoading = false; //for requestData（） 是否展示hidingLoading
    public String loadingMessage; //为空，默认不需要设置
    public String emptyMessage = "空空如也";
    public String errorMessage = "请求出错";

    public RequestOptions() {

    }

    /**
     * In every constructor hideLoading comes before showLoading in the argument order.
     */
    public RequestOptions(boolean hideLoading, boolean showLoading) {
        this.hideLoading = hideLoading;
        this.showLoading = showLoading;
    }

    public RequestOptions(boolean hideLoading, boolean showLoading, String loadingMessage) {
        this.hideLoading = hideLoading;
        this.showLoading = showLoading;
        this.loadingMessage = loadingMessage;
    }

    /**
     * A null errorMessage here reaches showError as null until some failure supplies a message.
     */
    public RequestOptions(boolean hideLoading, boolean showLoading, String loadingMessage, String emptyMessage, String errorMessage) {
        this.hideLoading = hideLoading;
        this.showLoading = showLoading;
        this.loadingMessage = loadingMessage;
        this.emptyMessage = emptyMessage;
        this.errorMessage = errorMessage;
    }
}
