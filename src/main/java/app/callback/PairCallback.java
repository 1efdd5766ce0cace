/*
 * Callback that delivers two nullable values in one onResult call, on top of ICallback's lifecycle
 * hooks. PairCallbackDefaults lets implementations forward onStart, onFinish and onCancel to
 * ICallback.DefaultImpls.
 */
package app.callback;

import com.ld.cloud.sdk.base.internal.ICallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PairCallback<T1, T2> extends ICallback {
    /**
     * Either value or both may be null, so implementations must check each one.
     */
    void onResult(@Nullable T1 first, @Nullable T2 second);

    final class PairCallbackDefaults {
        public static <T1, T2> void onStart(@NotNull PairCallback<T1, T2> pairCallback) {
            ICallback.DefaultImpls.onStart(pairCallback);
        }
        public static <T1, T2> void onFinish(@NotNull PairCallback<T1, T2> pairCallback) {
            ICallback.DefaultImpls.onFinish(pairCallback);
        }
        public static <T1, T2> void onCancel(@NotNull PairCallback<T1, T2> pairCallback) {
            ICallback.DefaultImpls.onCancel(pairCallback);
        }
    }
}
