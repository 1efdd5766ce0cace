/*
 * Supplies an activity's content from a view binding built by the inflate function the subclass
 * passes in. initContentView makes the binding's root both the content view and mRootView.
 */
package com.ld.lib_base.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.Disposable

/**
 * A BaseActivity whose content is a view binding: the binding is inflated on first use, so the
 * navigation-bar colour may read it before the content is set.
 */
abstract class ViewBindingActivity<VM : BaseViewModel<*>, VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : BaseActivity<VM>() {

    val mBinding: VB by lazy { inflate(layoutInflater) }

    val binding: VB
        get() = mBinding

    val viewModel: VM
        get() = mViewModel

    override fun isNeedButterKnife() = false

    override fun initContentView() {
        setContentView(mBinding.root)
        mRootView = mBinding.root
    }

    /**
     * Runs initView before initViewObservable, so observers meet built views. A subclass that
     * overrides initExtras without calling super skips both hooks.
     */
    override fun initExtras(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initViewObservable()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViewObservable() {}

    fun addSubscribe(disposable: Disposable?) = addDisposable(disposable)
}
