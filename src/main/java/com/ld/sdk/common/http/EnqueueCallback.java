package com.ld.sdk.common.http;

import retrofit2.Callback;

/** The account SDK's Retrofit callback: answers of an enqueued call, on the main thread on Android. */
public interface EnqueueCallback<T> extends Callback<T> {
}
