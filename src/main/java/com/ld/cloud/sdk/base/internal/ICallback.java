/*
 * Default methods let an implementer override only the hooks it needs. The static methods of
 * DefaultImpls have empty bodies as well, so forwarding to them changes nothing.
 */
package com.ld.cloud.sdk.base.internal;

/**
 * Life-cycle hooks shared by the SDK callbacks; all are optional and do nothing by default.
 * DefaultImpls holds the same defaults as static methods for callers that forward to them.
 */
public interface ICallback {
    default void onStart() {
    }

    default void onFinish() {
    }

    default void onCancel() {
    }

    final class DefaultImpls {
        /**
         * Static holder only; the private constructor keeps it from being instantiated.
         */
        private DefaultImpls() {
        }

        public static void onStart(ICallback callback) {
        }

        public static void onFinish(ICallback callback) {
        }

        public static void onCancel(ICallback callback) {
        }
    }
}
