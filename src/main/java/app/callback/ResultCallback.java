/*
 * Specializes PairCallback so that the second value is an LDException, which turns onResult into a
 * result-or-error callback. Its defaults go through PairCallbackDefaults, so both layers end in
 * ICallback.DefaultImpls.
 */
package app.callback;

import com.ld.cloud.sdk.base.internal.LDException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultCallback<T1> extends PairCallback<T1, LDException> {

    /**
     * Both parameters are nullable, so an implementation should check the error and the result
     * separately.
     */
    void onResult(@Nullable T1 result, @Nullable LDException error);

    final class ResultCallbackDefaults {
        public static <T1> void onStart(@NotNull ResultCallback<T1> resultCallback) {
            PairCallback.PairCallbackDefaults.onStart(resultCallback);
        }
        public static <T1> void onFinish(@NotNull ResultCallback<T1> resultCallback) {
            PairCallback.PairCallbackDefaults.onFinish(resultCallback);
        }
        public static <T1> void onCancel(@NotNull ResultCallback<T1> resultCallback) {
            PairCallback.PairCallbackDefaults.onCancel(resultCallback);
        }
    }
}
