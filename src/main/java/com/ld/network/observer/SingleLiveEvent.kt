/*
 * Delivers each set value to observers at most once, through a shared pending flag that setValue
 * raises and the first wrapped observer clears.
 */
package com.ld.network.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each new value once: an observer that subscribes later (or again after
 * a configuration change) does not receive the value already delivered. [getValue] still reads it.
 */
open class SingleLiveEvent<T>(value: T) : MutableLiveData<T>(value) {
    /**
     * Starts false, so the constructor's initial value never reaches an observer; with several
     * observers, only the first to clear the flag gets each value.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
