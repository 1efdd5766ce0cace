/*
 * Carries ApiResponse values to Java-friendly callbacks. observeState with a StateCallback goes
 * through observeCallback to the static dispatch, which StateLiveData also calls. observeState
 * with a StateListener and observeData test the response themselves. Each registration adds its
 * own observer on the given owner.
 */
package com.ld.network.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ld.network.entity.ApiEmptyResponse;
import com.ld.network.entity.ApiErrorResponse;
import com.ld.network.entity.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * LiveData of request results observed through callback interfaces (usable from Java).
 * <ul>
 * <li>{@link StateCallback}: onStart() for a successful response without data (an empty
 * result, e.g. an edit that returns nothing), onSuccess(data) for a response with data,
 * onError(code, msg) for a failure, then onComplete().</li>
 * <li>{@link StateListener}: onSuccess(data), onError(code, msg) for a failure the server
 * reported, onFailure() for a request that did not get an answer.</li>
 * </ul>
 */
public class StateLiveData2<T> extends MutableLiveData<ApiResponse<T>> {

    public interface StateCallback<T> {
        /** A successful response that carries no data. */
        default void onStart() {
        }

        void onSuccess(T data);

        default void onError(int code, @NonNull String errorMsg) {
        }

        /** Called after every response, whatever its outcome. */
        default void onComplete() {
        }
    }

    public interface StateListener<T> {
        void onSuccess(T bean);

        /** The request failed before the server answered (network, timeout, bad data). */
        default void onFailure() {
        }

        /** The server answered with a failure code. */
        default void onError(@Nullable Integer code, @Nullable String msg) {
        }
    }

    public void observeState(@NonNull LifecycleOwner owner, @NonNull StateCallback<T> callback) {
        observeCallback(owner, callback);
    }

    public void observeState(@NonNull LifecycleOwner owner, @NonNull StateListener<T> listener) {
        // An ApiErrorResponse is tested before isSuccess, so it always goes to onFailure; any
        // other unsuccessful response goes to onError with its code boxed.
        observe(owner, response -> {
            if (response == null) {
                return;
            }
            if (response instanceof ApiErrorResponse) {
                listener.onFailure();
            } else if (response.isSuccess()) {
                listener.onSuccess(response.getData());
            } else {
                listener.onError(response.getCode(), response.getMsg());
            }
        });
    }

    public void observeCallback(@NonNull LifecycleOwner owner, @NonNull StateCallback<T> callback) {
        observe(owner, response -> dispatch(response, callback));
    }

    /** Calls action with the data of each successful response that carries data. */
    public void observeData(@NonNull LifecycleOwner owner, @NonNull Function1<? super T, Unit> action) {
        // Skips null values, failures, empty responses and successes whose data is null, so action
        // never receives null.
        observe(owner, response -> {
            if (response != null && response.isSuccess() && !(response instanceof ApiEmptyResponse)
                    && response.getData() != null) {
                action.invoke(response.getData());
            }
        });
    }

    /**
     * Accepts ApiResponse<? extends T>, so StateLiveData's ApiResponse<T?> values can use it too.
     */
    static <T> void dispatch(@Nullable ApiResponse<? extends T> response, @NonNull StateCallback<T> callback) {
        // Unlike StateLiveData's own dispatch, a null value here skips onComplete as well.
        if (response == null) {
            return;
        }
        // Checked before isSuccess, so an empty response reaches onStart and never onSuccess.
        if (response instanceof ApiEmptyResponse) {
            callback.onStart();
        } else if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            // Every response that is neither empty nor successful ends here, whatever its type; a
            // null message becomes an empty string to keep onError's @NonNull contract.
            String msg = response.getMsg();
            callback.onError(response.getCode(), msg == null ? "" : msg);
        }
        // Runs after every non-null response, whichever callback ran before it.
        callback.onComplete();
    }
}
