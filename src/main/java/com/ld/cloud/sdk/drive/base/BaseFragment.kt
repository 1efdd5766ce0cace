/*
 * Page template: onCreateView inflates and keeps the layout, and onViewCreated runs initView and
 * initViewObservable, then initData unless lazyLoad is set. Without lazyLoad initData runs each
 * time the view is created; with it, the first onResume calls it once for the fragment's lifetime.
 * The page also owns a reusable loading dialog and a CompositeDisposable cleared in onDestroy.
 */
package com.ld.cloud.sdk.drive.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ld.cloud.sdk.drive.view.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the cloud drive pages: inflates [getLayoutId], then runs [initView],
 * [initViewObservable] and [initData] once the view exists. With lazyLoad the data is loaded the
 * first time the page is resumed (shown) instead of at once.
 */
abstract class BaseFragment(private val lazyLoad: Boolean) : Fragment() {

    private val disposables = CompositeDisposable()
    private var rootView: View? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Never reset, onDestroyView included, so a lazy page whose view is rebuilt does not load its
     * data again.
     */
    private var dataLoaded = false

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, since the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewObservable()
        if (!lazyLoad) {
            dataLoaded = true
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (lazyLoad && !dataLoaded) {
            dataLoaded = true
            initData()
        }
    }

    /** A view of this page's layout; null before the view is made or when the id is not in it. */
    fun <T : View> findViewById(id: Int): T? = rootView?.findViewById(id)

    open fun initView() {
    }

    open fun initViewObservable() {
    }

    open fun initData() {
    }

    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun showLoadingDialog() {
        // With no attached context the call does nothing.
        val context = context ?: return
        // Made on first request and reused after; the isShowing check keeps a second call from
        // showing it twice.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    fun cancelLoadingDialog() {
        loadingDialog?.dismissSafely()
    }

    override fun onDestroyView() {
        // Dismissed and dropped with the view; a later showLoadingDialog builds a new dialog.
        loadingDialog?.dismissSafely()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Subscriptions end with the fragment, not with its view.
        disposables.clear()
        super.onDestroy()
    }
}
