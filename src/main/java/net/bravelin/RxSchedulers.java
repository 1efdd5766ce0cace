/*
 * Keeps a CompositeDisposable of subscriptions for one owner. It also supplies transformers that
 * run work on the io scheduler and deliver results on the Android main thread. add stores a plain
 * Disposable, while addDisposable wraps a ResultObserver so that clearing cancels it and reports
 * onCancel. clearDisposables disposes everything added so far and leaves the container open for
 * new additions. The static methods delegate to one shared SchedulerTransformers.
 */
package net.bravelin;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

public final class RxSchedulers {
    @NotNull
    public static final SchedulerTransformers helper = new SchedulerTransformers(null);
    @NotNull
    public CompositeDisposable disposables = new CompositeDisposable();

    public final void add(@Nullable Disposable disposable) {
        // Null is ignored, so callers can pass a subscription that may be missing.
        if (disposable != null) {
            this.disposables.add(disposable);
        }
    }

    /**
     * Adds a ResultObserver so that clearDisposables cancels it: disposes it and reports onCancel.
     */
    public final void addDisposable(@Nullable ResultObserver<?> observer) {
        if (observer != null) {
            this.disposables.add(Disposables.fromAction(observer::cancel));
        }
    }

    public final void clearDisposables() {
        // Unlike dispose, clear keeps the composite open, so later add calls still take effect.
        this.disposables.clear();
    }

    @JvmStatic
    @Nullable
    public static final <T> FlowableTransformer<T, T> flowableTransformer() {
        return helper.flowableTransformer();
    }

    @JvmStatic
    @Nullable
    public static final <T> ObservableTransformer<T, T> observableTransformer() {
        return helper.observableTransformer();
    }

    public static final class SchedulerTransformers {
        @JvmStatic
        @Nullable
        public final <T> FlowableTransformer<T, T> flowableTransformer() {
            // Builds the transformer from applyFlowableSchedulers, so Flowable and Observable
            // streams get the same threading.
            return SchedulerTransformers::applyFlowableSchedulers;
        }

        @JvmStatic
        @Nullable
        public final <T> ObservableTransformer<T, T> observableTransformer() {
            return SchedulerTransformers::applyObservableSchedulers;
        }

        public SchedulerTransformers() {
        }

        public SchedulerTransformers(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Work on the io scheduler, results on the main thread
        public static final Publisher applyFlowableSchedulers(Flowable flowable) {
            // unsubscribeOn with io keeps the work of cancelling off the main thread as well.
            return flowable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        public static final ObservableSource applyObservableSchedulers(Observable observable) {
            return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
