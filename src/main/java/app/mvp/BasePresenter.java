/*
 * Base presenter that holds a model and a view, collects RxJava subscriptions, and turns
 * QueryHelper.query2 results into view states and RequestCallback2 calls. Each constructor ends
 * with onStart, and release clears subscriptions, releases the model, then drops model, view and
 * container. requestData both reads and rewrites the supplied RequestOptions, so reusing one
 * instance carries state from one request to the next.
 */
package app.mvp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.cache.QueryModel;
import com.ld.cloud.sdk.base.net.SmileException;

import app.device.util.Preconditions;
import listener.ResultListener;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import querycache.CacheStrategy;
import querycache.QueryHelper;

public class BasePresenter<M extends BaseModel, V extends BaseView> implements Lifecycle2 {
    public final String tag = getClass().getSimpleName();
    public V view;
    public M model;
    /**
     * Created lazily by addDisposable and reset to null by release, so it may be null at any time.
     */
    public CompositeDisposable disposables;

    public BasePresenter() {
        // Because the constructor calls onStart, a subclass override runs before the subclass's
        // own field initializers and constructor body.
        onStart();
    }

    public BasePresenter(M model, V view) {
        Preconditions.checkNotNull(model, "%s cannot be null", BaseModel.class.getName());
        Preconditions.checkNotNull(view, "%s cannot be null", BaseView.class.getName());
        this.model = model;
        this.view = view;
        onStart();
    }

    public BasePresenter(V view) {
        Preconditions.checkNotNull(view, "%s cannot be null", BaseView.class.getName());
        this.view = view;
        onStart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void release() {
        // Clearing comes first, while model and view are still set, so in-flight queries are
        // disposed before the references are dropped.
        clearDisposables();
        if (null != model) {
            model.release();
        }
        this.model = null;
        this.view = null;
        disposables = null;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void requestData(CacheStrategy cacheStrategy, Observable<ResponseBody> call, @NonNull RequestOptions options, @NonNull RequestCallback2<PhoneRsp> callback) {
        addDisposable(QueryHelper.query2(cacheStrategy, call, PhoneRsp.class, new ResultListener<PhoneRsp>() {
            @Override
            public void onStart() {
                // showLoading drives the loading indicator, while hideLoading instead shows
                // loadingMessage via showMessage with isShowDialog true and isCancelHide false.
                if (options.showLoading) {
                    view.showLoading();
                }
                if (options.hideLoading) {
                    view.showMessage(options.loadingMessage, true, false);
                }
            }

            @Override
            public void onResult(PhoneRsp data, QueryModel queryModel, Throwable throwable) {
                if (options.hideLoading) {
                    view.hideLoading();
                }
                if (null == throwable) {
                    callback.onSuccess(data, queryModel);
                    view.showContent();
                    // Clearing showLoading on the shared options means a later non-SmileException
                    // failure that reuses them still reaches the callback but no longer shows the
                    // error view.
                    options.showLoading = false;
                } else {
                    String message = throwable.getMessage();
                    // A non-empty throwable message replaces errorMessage for good, so the default
                    // text appears only until the first failure that carries a message.
                    if (!TextUtils.isEmpty(message)) {
                        options.errorMessage = message;
                    }
                    if (throwable instanceof SmileException) {
                        // Example: code "-3332" gives onSuccess(null) and showEmpty, while code
                        // "500" with message "timeout" gives onError("500", "timeout") and
                        // showError("timeout").
                        String code = ((SmileException) throwable).getCode();
                        // -3332: 数据为空，这时显示页面空数据布局
                        if (code.equals("-3332")) {
                            callback.onSuccess(null, queryModel);
                            view.showEmpty();
                        } else {
                            callback.onError(code, message);
                            view.showError(options.errorMessage);
                        }
                    } else {
                        // Errors that are not SmileException carry the fixed code "-1", and the
                        // error view appears only while showLoading is still set.
                        callback.onError("-1", message);
                        if (options.showLoading) {
                            view.showError(message);
                        }
                    }
                }
            }
        }));
    }

    public void clearDisposables() {
        if (disposables != null) {
            // clear disposes the held subscriptions but keeps the container usable for later adds.
            disposables.clear();
        }
    }

    public interface RequestCallback2<T> {
        void onSuccess(T data, QueryModel queryModel);

        void onError(String code, String message);
    }

    public interface SimpleCallback<T> {
        void onSuccess(T data);

        void onError(String code, String message);
    }
}
