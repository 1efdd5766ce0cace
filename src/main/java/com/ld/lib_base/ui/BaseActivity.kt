/*
 * Provides an abstract activity base that other screens extend to get a shared startup sequence,
 * loading/error/empty page switching, dialogs, toasts and teardown. onCreate fixes the order: bar
 * styling, layout inflation, view binding, then the subclass hooks and a toast listener. The
 * ViewModel type is read from the subclass's generic argument and built lazily on first access of
 * mViewModel. Screen state flows through an injected ProgressLayout, while RxJava subscriptions,
 * ButterKnife bindings and presenters are collected so onDestroy can release them.
 */
package com.ld.lib_base.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.dialog.utils.DialogUtils
import com.ld.lib_base.R
import com.ld.progress.progressactivity.ProgressLayout
import com.ld.progress.progressactivity.callback.ProgressLayoutCallBack
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import util.BarUtil
import util.ToastUtil
import java.lang.reflect.ParameterizedType

/**
 * 内部包含ButterKnife
 */
abstract class BaseActivity<VM: BaseViewModel<*>> : AppCompatActivity(), IBaseView {
    var mRootView: View? = null
    var mUnbinder: Unbinder? = null
    private var mDialogUtils: DialogUtils? = null
    private var mCompositeDisposable: CompositeDisposable? = null

    protected val TAG:String
        get() = this.javaClass.simpleName

    /**
     * Created on first access, so a subclass must not touch it before the activity is attached;
     * the ViewModel is scoped to this activity.
     */
    val mViewModel: VM by lazy { ViewModelProvider(this).get(getTClass()) }

    // 从子类声明的泛型参数中取出ViewModel的类型
    private fun getTClass(): Class<VM> {
        val superClaz = javaClass
        val type = superClaz.genericSuperclass
        // Only works when the concrete class directly extends BaseActivity with a concrete type,
        // e.g. class LoginActivity : BaseActivity<LoginViewModel>(); an intermediate or generic
        // subclass makes either cast fail.
        return (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }

    companion object {
        const val toastEventKey = "show_toast"
    }
    private fun observeToast() {
        // Tied to this activity's lifecycle; payloads posted on this key must be a String or null,
        // since any other type fails the cast.
        LiveEventBus.get<Any>(toastEventKey).observe(this){
            showToast(it as String?)
        }
    }
    /**
     * 显示加载对话框
     *
     * @param content
     */
    open fun showLoadingDialog(
        content: String? = "",
        isCancel: Boolean = true,
        isShowBg: Boolean = false
    ) {
        try {
            getDialogUtils()?.showLoading(content, isCancel, isShowBg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用户是否曾经看到过数据
     */
    private var isShowedContent: Boolean = false
    /**
     * Stays null until setLoadService is called, so every show* state method is a no-op before
     * then.
     */
    private var mProgressLayout : ProgressLayout? = null
    private var mProgressLayoutCallBack: ProgressLayoutCallBack? = null

    open fun showContent() {
        isShowedContent = true
        mProgressLayout?.showContent()
    }

    open fun showLoading() {
        mProgressLayout?.showLoading()
    }
    open fun showFailure(message: String?) {
        // Only the first load failure replaces the page: if content has been shown once, a later
        // refresh failure just toasts the message, keeping the existing data visible.
        if (!isShowedContent) {
            mProgressLayout?.showError(
                R.mipmap.base_ic_yun__error_placeholder,
                "",
                message ?: "",
                "重新加载"
            ) { mProgressLayoutCallBack?.onRetryBtnClick() }
        } else {
            showToast(message)
        }
    }
    open fun showEmpty() {
        mProgressLayout?.showEmpty(
            R.mipmap.base_ic_yun__error_placeholder,
            "",
            getString(R.string.base_fine_no_data)
        )
    }


    /**
     * 默认true：需要ButterKnife；false：不需要
     */
    open fun isNeedButterKnife() = true

    /**
     * 获取窗口默认背景颜色
     */
    @ColorInt
    protected open fun navigationBarColorInt(): Int = ContextCompat.getColor(this, R.color.base_window_background_color)

    open fun initCommentView() {
        if (isNeedButterKnife()) {
            // Must run after initContentView, because binding looks up views in the inflated
            // layout.
            mUnbinder = ButterKnife.bind(this)
        }
        initImmersionBar()
    }

    open fun initContentView() {
        // A subclass returning 0 skips inflation and leaves mRootView null, e.g. when it sets its
        // own content view.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
            // Takes the decor view's first child, which wraps the inflated layout.
            mRootView = (window.decorView as ViewGroup).getChildAt(0)
        }
    }

    protected open fun initImmersionBar() {
        ImmersionBar.with(this).navigationBarEnable(false).statusBarDarkFont(true, 0.2f).init()
    }

    open fun setLoadService(
        progressLayout: ProgressLayout,
        progressLayoutCallBack: ProgressLayoutCallBack
    ) {
        mProgressLayout = progressLayout
        mProgressLayoutCallBack = progressLayoutCallBack
    }

    open fun showErrorDialog(content: String?) {
        try {
            getDialogUtils()?.showError(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showFinishDialog(content: String?) {
        try {
            getDialogUtils()?.showFinish(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showWarnDialog(content: String?) {
        try {
            getDialogUtils()?.showWarn(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun cancelLoadingDialog() {
        try {
            getDialogUtils()?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun showToast(@StringRes msg: Int) {
        ToastUtil.showById(msg)
    }

    protected fun showToast(msg: String?) {
        msg?.let { ToastUtil.showText(it) }
    }

    open fun showLoadingDialog(content: String? = "", isCancel: Boolean = true) {
        try {
            getDialogUtils()?.showLoading(content, isCancel, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun addDisposable(disposable: Disposable?) {
        if (mCompositeDisposable == null) mCompositeDisposable = CompositeDisposable()
        // The disposable must not be null, since it is force-unwrapped; the composite is created
        // lazily on first add.
        mCompositeDisposable?.add(disposable!!)
    }

    override fun initStatusBar() {}

    protected open fun shouldApplyNavigationBarColor() = true

    fun applyNavigationBarColor() {
        // Subclasses opt out by overriding shouldApplyNavigationBarColor to return false.
        if (!shouldApplyNavigationBarColor()) return
        BarUtil.setNavigationBarColor(this, navigationBarColorInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        // 修改导航条样式
        applyNavigationBarColor()
        // 渲染界面
        initContentView()
        // 初始化ButterKnife
        initCommentView()
        // These hooks run in this order after views are bound, so listeners and extras can
        // reference bound views.
        initParams()
        initListeners()
        initExtras(savedInstanceState)
        initData()
        observeToast()
    }

    /** The MVP presenters the screen holds, released when it goes. */
    val presenterManager = app.mvp.PresenterManager()

    override fun onDestroy() {
        super.onDestroy()
        presenterManager.release()
        // When ButterKnife is disabled mUnbinder is null and the safe call skips unbinding.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder?.unbind()
            mUnbinder = null
        }
        // Clears pending Rx subscriptions so their callbacks cannot reach a destroyed activity.
        dispose()
    }

    open fun getDialogUtils(): DialogUtils? {
        // No dialog helper is created after destruction, so dialog calls then do nothing; one
        // created earlier is still returned.
        if (mDialogUtils == null && !isDestroyed) {
            mDialogUtils = DialogUtils(this)
        }
        return mDialogUtils
    }

    fun dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable?.dispose()
        }
        // Resetting to null lets a later addDisposable start a fresh composite instead of adding
        // to a disposed one.
        mCompositeDisposable = null
    }
}
