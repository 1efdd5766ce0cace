/*
 * Reusable RxJava transformers that move subscription and disposal onto the io scheduler and
 * deliver events on the Android main thread. Each instance also collects subscriptions in
 * disposables so that dispose can cancel them together. dispose clears the field, and a later
 * addDisposable creates a fresh container, so the object stays usable.
 */
package app.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    public CompositeDisposable disposables = new CompositeDisposable();

    public static <T> FlowableTransformer<T, T> ioToMainFlowable() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMainObservable() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so dispose nulls
        // the field and this recreates it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        CompositeDisposable composite = disposables;
        if (composite != null) {
            composite.dispose();
            disposables = null;
        }
    }
}
