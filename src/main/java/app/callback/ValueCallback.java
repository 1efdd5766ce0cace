/*
 * Callback that delivers a single value through onValue, alongside ICallback's lifecycle hooks.
 * ValueCallbackDefaults forwards onStart, onFinish and onCancel to ICallback.DefaultImpls.
 */
package app.callback;

import com.ld.cloud.sdk.base.internal.ICallback;

import org.jetbrains.annotations.NotNull;

public interface ValueCallback<T1> extends ICallback {
    /**
     * value carries no nullability annotation, unlike the parameters of PairCallback.onResult.
     */
    void onValue(T1 value);

    final class ValueCallbackDefaults {
        public static <T1> void onStart(@NotNull ValueCallback<T1> valueCallback) {
            ICallback.DefaultImpls.onStart(valueCallback);
        }
        public static <T1> void onFinish(@NotNull ValueCallback<T1> valueCallback) {
            ICallback.DefaultImpls.onFinish(valueCallback);
        }
        public static <T1> void onCancel(@NotNull ValueCallback<T1> valueCallback) {
            ICallback.DefaultImpls.onCancel(valueCallback);
        }
    }
}
