/*
 * Subclasses name their Retrofit interface through getServiceClass. getService builds it lazily,
 * and the wrap methods add scheduling to the calls made on it.
 */
package repository;

import com.ld.cloud.sdk.base.net.LDApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import net.bravelin.RxSchedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the cloud drive repositories: builds the Retrofit service of getServiceClass() on first
 * use, against LDApi's base URL and OkHttp client, and puts the calls on the io scheduler with
 * results on the main thread.
 */
public abstract class BaseRepository<S> {
    /**
     * volatile, so a service built by one thread is seen fully built by other threads in the
     * double-checked getService.
     */
    private volatile S service;

    public abstract Class<S> getServiceClass();

    public S getService() {
        // Double-checked locking: the outer check keeps later calls free of the lock, and the
        // inner check stops two threads building two services. LDApi's base URL and client are
        // read only at that first build, so later changes to them do not reach an existing
        // repository.
        if (service == null) {
            synchronized (this) {
                if (service == null) {
                    LDApi api = LDApi.getInstance();
                    service = new Retrofit.Builder()
                            .baseUrl(api.getBaseUrl())
                            .client(api.getOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(getServiceClass());
                }
            }
        }
        return service;
    }

    public <T> Flowable<T> wrapRequest(Flowable<T> request) {
        // The explicit type argument makes the transformer's type match the stream's element type.
        return request.compose(RxSchedulers.<T>flowableTransformer());
    }

    public <T> Observable<T> wrapCall(Observable<T> call) {
        return call.compose(RxSchedulers.<T>observableTransformer());
    }
}
