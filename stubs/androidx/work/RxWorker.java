package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Stands in for RxWorker of androidx.work:work-rxjava2 for the work-runtime 2.7 the app builds
 * with (Maven Central serves work-rxjava2 only as 2.11, whose RxWorker needs the task executors
 * of work-runtime 2.8 and later): a worker whose work is an RxJava Single. The Single is
 * subscribed on {@link #getBackgroundScheduler()}, its result handed to WorkManager on the task
 * executor; stopping the worker disposes it.
 */
public abstract class RxWorker extends ListenableWorker {

    private SingleFutureAdapter<Result> adapter;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        adapter = new SingleFutureAdapter<>();
        Scheduler scheduler = getBackgroundScheduler();
        Executor taskExecutor = getTaskExecutor().getBackgroundExecutor();
        createWork()
                .subscribeOn(scheduler)
                .observeOn(Schedulers.from(taskExecutor))
                .subscribe(adapter);
        return adapter.future;
    }

    /** The scheduler createWork's Single is subscribed on: the worker's background executor. */
    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    /** The work; its success value is the worker's result. */
    @NonNull
    public abstract Single<Result> createWork();

    /** Sets the worker's progress, complete when WorkManager has stored it. */
    @NonNull
    public final Completable setCompletableProgress(@NonNull Data data) {
        return Completable.fromFuture(setProgressAsync(data));
    }

    @Override
    public void onStopped() {
        super.onStopped();
        SingleFutureAdapter<Result> current = adapter;
        if (current != null) {
            current.dispose();
            adapter = null;
        }
    }

    /** Hands a Single's outcome to a future; cancelling the future disposes the Single. */
    static final class SingleFutureAdapter<T> implements SingleObserver<T>, Runnable {
        final SettableFuture<T> future = SettableFuture.create();
        private Disposable disposable;

        SingleFutureAdapter() {
            future.addListener(this, Runnable::run);
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onSuccess(T t) {
            future.set(t);
        }

        @Override
        public void onError(Throwable e) {
            future.setException(e);
        }

        @Override
        public void run() {
            if (future.isCancelled()) {
                dispose();
            }
        }

        void dispose() {
            Disposable d = disposable;
            if (d != null) {
                d.dispose();
            }
        }
    }
}
