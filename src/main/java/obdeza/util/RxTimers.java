/*
 * Wraps RxJava interval and timer observables whose callbacks run after the ioToMainObservable
 * transformer. Each start method returns a Disposable that the caller keeps and passes to dispose
 * to stop it.
 */
package obdeza.util;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.rx.RxTransformers;

import java.util.concurrent.TimeUnit;

/**
 * Rx 定时器 + 释放帮助方法。
 * <p>
 * 回调在 {@link RxTransformers#ioToMainObservable()} 切换后的线程上触发。
 */
public class RxTimers {

    /**
     * 定时触发的回调。
     */
    public interface Callback2 {
        void onFire();
    }

    /**
     * 每隔 {@code delaySec} 秒触发一次（首次也在 {@code delaySec} 秒后）。
     */
    public static Disposable startInterval(long delaySec, Callback2 callback) {
        // This interval overload uses one value for both the first delay and the period, so 3
        // fires at 3 s, 6 s, 9 s and so on.
        return Observable.interval(delaySec, TimeUnit.SECONDS)
                .compose(RxTransformers.ioToMainObservable())
                .subscribe(aLong -> {
                    // A null callback still leaves the timer running; its ticks are just ignored.
                    if (callback != null) callback.onFire();
                });
    }

    /**
     * 首次延迟 {@code initialSec} 秒，之后每隔 {@code periodSec} 秒触发一次。
     */
    public static Disposable startIntervalWithDelay(long initialSec, long periodSec, Callback2 callback) {
        // For example, initialSec 0 with periodSec 5 fires at once and then every 5 seconds.
        return Observable.interval(initialSec, periodSec, TimeUnit.SECONDS)
                .compose(RxTransformers.ioToMainObservable())
                .subscribe(aLong -> {
                    if (callback != null) callback.onFire();
                });
    }

    /**
     * 一次性定时器，{@code afterSec} 秒后触发一次。
     */
    public static Disposable startTimer(long afterSec, Callback2 callback) {
        // A timer emits once and completes; disposing it before it fires stops the callback.
        return Observable.timer(afterSec, TimeUnit.SECONDS)
                .compose(RxTransformers.ioToMainObservable())
                .subscribe(aLong -> {
                    if (callback != null) callback.onFire();
                });
    }

    /**
     * 非空且尚未释放时释放。
     */
    public static void dispose(Disposable disposable) {
        // Null and already-disposed values are skipped, so repeated calls do nothing more.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
