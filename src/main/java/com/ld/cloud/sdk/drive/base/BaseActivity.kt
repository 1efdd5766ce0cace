/*
 * Template for screens: a subclass gives a layout id and overrides only the hooks it needs, all
 * empty by default. One CompositeDisposable collects subscriptions for the activity's lifetime and
 * is cleared in onDestroy before the superclass runs.
 */
package com.ld.cloud.sdk.drive.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the cloud drive screens: sets the layout of [getLayoutId], then runs, in this order,
 * [initStatusBar], [initView], [setListener], [initViewObservable] and [initData]. Subscriptions
 * handed to [addDisposable] / [addSubscription] end with the screen.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any hook, so views looked up in initView and later hooks
        // already exist.
        setContentView(getLayoutId())
        initStatusBar()
        initView()
        setListener()
        initViewObservable()
        initData()
    }

    /**
     * A view of this screen's layout, typed as the caller expects; as in Java, null (not a
     * failure) when the id is not in the layout.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /** The default keeps the theme's status bar. */
    open fun initStatusBar() {
    }

    open fun initView() {
    }

    open fun setListener() {
    }

    open fun initViewObservable() {
    }

    open fun initData() {
    }

    fun addDisposable(disposable: Disposable?) {
        // Null is skipped, so a subscription that may be absent can be passed straight in.
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun addSubscription(disposable: Disposable?) {
        // Same as addDisposable, null included.
        addDisposable(disposable)
    }

    override fun onDestroy() {
        // clear disposes every held subscription, so their callbacks stop with the screen.
        disposables.clear()
        super.onDestroy()
    }
}
