/*
 * Inflates the fragment's view from a binding in onCreateView and keeps both the binding and its
 * root. It then runs the set-up hooks from initData(savedInstanceState): initView, then
 * initViewObservable, then the no-argument initData.
 */
package com.ld.lib_base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A BaseFragment whose view is a view binding, inflated in onCreateView; the ViewModel type is the
 * first type argument, as BaseFragment reads it.
 */
abstract class ViewBindingFragment<VM : BaseViewModel<*>, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VM>() {

    private var _binding: VB? = null

    /**
     * Throws NullPointerException if it is read before onCreateView has set the binding.
     */
    val mBinding: VB
        get() = _binding!!

    val binding: VB
        get() = mBinding

    val viewModel: VM
        get() = mViewModel

    override fun isNeedButterKnife() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = inflate(inflater, container, false)
        mRootView = _binding!!.root
        return mRootView
    }

    override fun initData(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initViewObservable()
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViewObservable() {}
}
