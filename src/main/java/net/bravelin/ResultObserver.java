package net.bravelin;

import android.util.Log;

import app.callback.ResultCallback;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.internal.LDException;
import com.ld.cloud.sdk.base.net.LDApi;

import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts an Rx stream of LDResult into ResultCallback calls; showLoading also decides whether
 * error messages are shown.
 */
public abstract class ResultObserver<T> extends DisposableObserver<LDResult<T>> implements ResultCallback<T> {
    public boolean showLoading;

    public ResultObserver() {
    }

    public static void handleErrorDefault(ResultObserver resultObserver, Throwable th, boolean z, int i, Object obj) {
        // A non-null obj marks a super call, which these bridges reject.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: parseOnError");
        } else if ((i & 2) != 0) {
            z = false;
        }
        resultObserver.handleError(th, z);
    }

    /**
     * Transport errors reach the callback as code -10000 with the throwable's message and null
     * data.
     */
    private final void handleError(Throwable th, boolean z) {
        NetErrorHelper.showError(th, z);
        try {
            // Exceptions thrown by the callback are printed and swallowed so the stream is not
            // broken.
            onResult(null, new LDException(Integer.valueOf(-10000), th.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleResultDefault(ResultObserver resultObserver, LDResult lDResult, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: parseOnNext");
        } else if ((i & 2) != 0) {
            z = false;
        }
        resultObserver.handleResult(lDResult, z);
    }

    /**
     * A success delivers data with a null error; a failure delivers an LDException unless the
     * token is invalid.
     */
    private final void handleResult(LDResult<T> lDResult, boolean z) {
        if (lDResult.isSuccess()) {
            try {
                onResult(lDResult.getData(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Integer exceptionCode = lDResult.getCode();
        Log.e("\u9519\u8bef\u7801", String.valueOf(exceptionCode));
        NetErrorHelper.handleTokenInvalid(exceptionCode, lDResult.getMsg(), z);
        int tokenInvalidCode = LDApi.Companion.getInstance().getTokenInvalidCode();
        // An invalid token is already handled above, so no error result is delivered for it
        if (exceptionCode != null && exceptionCode.intValue() == tokenInvalidCode) {
            return;
        }
        try {
            onResult(null, new LDException(lDResult.getCode(), lDResult.getMsg()));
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

    public ResultObserver(boolean z) {
        this.showLoading = z;
    }

    /**
     * Bit 1 of the mask resets showLoading to false.
     */
    public ResultObserver(boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z);
    }
}
