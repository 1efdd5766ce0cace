package com.ld.sdk.charge.http;

import retrofit2.Callback;

/** Retrofit callback of the charge SDK's requests. */
public interface EnqueueCallback<T> extends Callback<T> {
}
