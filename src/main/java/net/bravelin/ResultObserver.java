/*
 * Rx observer for LDResult streams that turns each outcome into a ResultCallback call. On success,
 * onNext delivers the data. On failure it delivers an LDException with the server code and
 * message, except for an invalid token, which NetErrorHelper handles instead. onError shows an
 * error message and delivers an LDException built from the throwable. onNext, onError and
 * onComplete each end with onFinish, so a stream that emits one item and then completes calls
 * onFinish twice. The showLoading flag is passed along as the message switch.
 */
package net.bravelin;

import android.util.Log;

import app.callback.ResultCallback;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.internal.LDException;
import com.ld.cloud.sdk.base.net.LDApi;

import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class ResultObserver<T> extends DisposableObserver<LDResult<T>> implements ResultCallback<T> {
    /**
     * Passed to the error helpers as their show-message flag. The no-argument constructor leaves
     * it false.
     */
    public boolean showLoading;

    public ResultObserver() {
    }

    public static void handleErrorDefault(ResultObserver resultObserver, Throwable throwable, boolean showLoading, int mask, Object superCallMarker) {
        // A non-null superCallMarker marks a super call, which these bridges reject.
        if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: parseOnError");
        } else if ((mask & 2) != 0) {
            showLoading = false;
        }
        resultObserver.handleError(throwable, showLoading);
    }

    private final void handleError(Throwable throwable, boolean showLoading) {
        NetErrorHelper.showError(throwable, showLoading);
        // Exceptions thrown by onResult are printed and swallowed, so onError still reaches
        // onFinish.
        try {
            onResult(null, new LDException(Integer.valueOf(-10000), throwable.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleResultDefault(ResultObserver resultObserver, LDResult result, boolean showLoading, int mask, Object superCallMarker) {
        if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: parseOnNext");
        } else if ((mask & 2) != 0) {
            showLoading = false;
        }
        resultObserver.handleResult(result, showLoading);
    }

    private final void handleResult(LDResult<T> result, boolean showLoading) {
        if (result.isSuccess()) {
            try {
                onResult(result.getData(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Integer exceptionCode = result.getCode();
        Log.e("\u9519\u8bef\u7801", String.valueOf(exceptionCode));
        // Runs for every failure code. A token-invalid code shows its message and triggers the SDK
        // finish callback. Other codes show the message only when showLoading is true.
        NetErrorHelper.handleTokenInvalid(exceptionCode, result.getMsg(), showLoading);
        int tokenInvalidCode = LDApi.Companion.getInstance().getTokenInvalidCode();
        // An invalid token is already handled above, so no error result is delivered for it
        if (exceptionCode != null && exceptionCode.intValue() == tokenInvalidCode) {
            return;
        }
        try {
            // Any failure other than an invalid token reaches the callback with a null result plus
            // the server code and message.
            onResult(null, new LDException(result.getCode(), result.getMsg()));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        ResultCallback.DefaultImpls.onCancel(this);
    }

    @Override
    public void onStart() {
        ResultCallback.DefaultImpls.onStart(this);
    }

    /**
     * Disposes and also reports onCancel, so callers see cancellation without a separate call
     * (DisposableObserver's dispose() is final; RxSchedulers.addDisposable registers this).
     */
    public final void cancel() {
        dispose();
        onCancel();
    }

    public final boolean isShowLoading() {
        return this.showLoading;
    }

    @Override
    public void onNext(@NotNull LDResult<T> result) {
        // Result handling runs before onFinish, so callbacks see the outcome first.
        handleResult(result, this.showLoading);
        onFinish();
    }

    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(@NotNull Throwable t) {
        handleError(t, this.showLoading);
        onFinish();
    }

    @Override
    public void onFinish() {
        ResultCallback.DefaultImpls.onFinish(this);
    }

    public ResultObserver(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public ResultObserver(boolean showLoading, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask marks showLoading as omitted, which makes it false.
        this((mask & 1) != 0 ? false : showLoading);
    }
}
