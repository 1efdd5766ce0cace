/*
 * Base fragment that inflates a layout, runs a fixed setup sequence once the view exists, and
 * gives subclasses shared helpers for state pages, dialogs, toasts and RxJava cleanup.
 * onCreateView inflates layoutId. onViewCreated then calls onBindingViewCreated, bindViews
 * (ButterKnife plus the immersion bar), initEvent, initParams, initData and loadData in that
 * order. The ProgressLayout helpers do nothing until setLoadService is called. onDestroy unbinds
 * the views and disposes every added subscription.
 */
package com.ld.lib_base.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ld.progress.progressactivity.ProgressLayout
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ld.progress.progressactivity.callback.ProgressLayoutCallBack
import com.gyf.immersionbar.ImmersionBar
import com.ld.lib_base.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import util.ToastUtil
import com.ld.dialog.utils.DialogUtils
import java.lang.reflect.ParameterizedType

/**
 * Fragment基类，封装了Progress的显示
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), IBaseView {
    protected var mRootView: View? = null
    private var mUnbinder: Unbinder? = null

    /**
     * 懒加载
     */
    protected val mViewModel: VM by lazy {
        // Created on first access and scoped to this fragment, so repeated reads return the same
        // instance; the class comes from getTClass.
        ViewModelProvider(
            this@BaseFragment
        ).get(getTClass())
    }

    /**
     * 获得当前类名
     *
     * @return 返回类名
     */
    protected val TAG: String
        get() = javaClass.simpleName

    /**
     * 获得带有泛型的class
     *
     * @return 泛型参数VM的class
     */
    private fun getTClass(): Class<VM> {
        // Needs the direct superclass to be written as BaseFragment<SomeViewModel>; a subclass of
        // such a subclass sees no type argument here and the cast fails.
        val type = javaClass.genericSuperclass as ParameterizedType
        val types = type.actualTypeArguments
        return types[0] as Class<VM>
    }

    /**
     * Fragment 释放资源
     */
    private fun dispose() {
        // Nulling after dispose lets a later addDisposable start a fresh container, since a
        // disposed CompositeDisposable immediately disposes anything added to it.
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.dispose()
            mCompositeDisposable = null
        }
    }


    /**
     * 绑定视图
     *
     * @param view View
     */
    open fun onBindingViewCreated(view: View) {

    }

    private var mDialogUtils: DialogUtils? = null

    /**
     * 显示loading状态
     */
    open fun showLoadingDialog(text: String? = null, isCancel: Boolean = true, isShowBg: Boolean = false) {
        try {
            // When there is no live activity nothing is shown; exceptions from the dialog are only
            // printed.
            getDialogUtils()?.showLoading(text, isCancel, isShowBg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }




    private var mCompositeDisposable: CompositeDisposable? = null

    open fun isNeedButterKnife(): Boolean {
        return true
    }

    /**
     * onCreate初始化数据但是View没实例化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so initView cannot reach views from the layout.
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With layoutId 0 nothing is inflated, and mRootView is returned as it stands, possibly
        // null.
        if (layoutId != 0) {
            mRootView = LayoutInflater.from(context).inflate(layoutId, container, false)
        }
        return mRootView
    }

    /**
     * 框架使用ButterKnife，仅仅做的取消绑定，子类如果需要还可以自己bind
     */
    override fun onDestroy() {
        super.onDestroy()
        // ButterKnife returns the shared Unbinder.EMPTY when there was nothing to bind; that
        // instance is never unbound or cleared.
        if (mUnbinder !== Unbinder.EMPTY) {
            if (mUnbinder != null) {
                mUnbinder!!.unbind()
            }
            mUnbinder = null
        }
        dispose()
    }

    /**
     * onViewCreated中是省略的findViewById代码
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are bound before events, params and data are set up, and loadData runs last.
        onBindingViewCreated(view)
        bindViews(view)
        initEvent()
        initParams()
        initData(savedInstanceState)
        loadData()
    }

    /**
     * 子类如果不习惯ButterKnife，则可以自己单独实现bindViews方法
     */
    open fun bindViews(view: View) {
        // Returning false from isNeedButterKnife leaves mUnbinder null, which onDestroy tolerates;
        // the immersion bar is set up either way.
        if (isNeedButterKnife())
            mUnbinder = ButterKnife.bind(this, view)
        initImmersionBar()
    }

    protected open fun initImmersionBar() {
        // Turns off navigation bar handling and asks for dark status bar text, passing 0.2f as the
        // status bar alpha.
        ImmersionBar.with(this).navigationBarEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }


    /**
     * 显示加载失败
     */
    open fun showFailure(info: String?) {
        // While isShowedContent is true a failure only toasts, so an error does not replace
        // visible data; a null info becomes an empty message.
        if (!isShowedContent) {
            mProgressLayout?.showError(
                R.mipmap.base_ic_yun__error_placeholder, "", info
                    ?: "", "重新加载"
            ) {
                // 重试加载
                if (mProgressLayoutCallBack != null) {
                    // Retry is forwarded to the callback given to setLoadService.
                    mProgressLayoutCallBack!!.onRetryBtnClick()
                }
            }
        } else {
            showToast(info)
        }
    }

    /**
     * 显示加载为空状态
     */
    open fun showEmpty() {
        mProgressLayout?.showEmpty(
            R.mipmap.base_ic_yun__error_placeholder,
            "",
            getString(R.string.base_fine_no_data)
        )
    }

    /**
     * 显示加载成功状态
     */
    open fun showContent() {
        mProgressLayout?.showContent()
    }

    /**
     * 显示加载中状态
     */
    open fun showLoading() {
        mProgressLayout?.showLoading()
    }

    /**
     * 获取Fragment的String资源
     *
     * @param id Fragment的String ID
     * @return String
     */
    open fun getFragString(@StringRes id: Int): String {
        // Returns an empty string while detached instead of calling getString, which throws when
        // the fragment has no host.
        return if (!isAdded || isDetached) {
            ""
        } else {
            getString(id)
        }
    }

    /**
     * 增加RxJAVA生命周期管理
     *
     * @param d Disposable
     */
    open fun addDisposable(d: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        // d must not be null; the container is created on the first add.
        mCompositeDisposable?.add(d!!)
    }

    private var mProgressLayout: ProgressLayout? = null
    private var mProgressLayoutCallBack: ProgressLayoutCallBack? = null
    var isShowedContent = false
    open fun setLoadService(
        progressLayout: ProgressLayout,
        progressLayoutCallBack: ProgressLayoutCallBack
    ) {
        // Until this runs, mProgressLayout is null, so showLoading, showContent, showEmpty and the
        // error page in showFailure do nothing.
        mProgressLayout = progressLayout
        mProgressLayoutCallBack = progressLayoutCallBack
    }


    /**
     * 显示失败Toast提示
     *
     * @param content 失败信息
     */
    open fun showErrorDialog(content: String?) {
        try {
            getDialogUtils()?.showError(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 显示警告Toast提示
     *
     * @param content 警告信息
     */
    open fun showWarnDialog(content: String?) {
        try {
            getDialogUtils()?.showWarn(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 显示成功Toast提示
     *
     * @param content 成功信息
     */
    open fun showFinishDialog(content: String?) {
        try {
            getDialogUtils()?.showFinish(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 显示Toast提示
     *
     * @param id 资源ID
     */
    protected fun showToastById(@StringRes id: Int) {
        ToastUtil.showRes(id)
    }

    /**
     * 显示Toast提示
     *
     * @param content 提示信息
     */
    protected fun showToast(content: String?) {
        // A null message is ignored rather than shown.
        if (content == null) return
        ToastUtil.showText(content)
    }

    open fun cancelLoadingDialog() {
        try {
            getDialogUtils()?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    open fun getDialogUtils(): DialogUtils? {
        // Built once from the current activity and cached; returns null while there is no live
        // activity, which is why every caller uses a null-safe call.
        if (mDialogUtils == null) {
            val activity: Activity? = activity
            if (activity != null && !activity.isDestroyed) {
                mDialogUtils = DialogUtils(activity)
            }
        }
        return mDialogUtils
    }
}
