/*
 * Shows a web page in a screen. initView reads the title and URL extras, creates a WebView in code
 * inside the binding's container, and hands all wiring to the static showPage. Other activities
 * with their own toolbar, title, progress bar and WebView can call showPage too. The activity
 * keeps the WebView only so that onDestroy can detach and destroy it.
 */
package com.ld.lib_common.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.BaseModel
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.databinding.CommonActivityWebViewBinding

/**
 * The in-app web page of /module_web/web (agreements, links): the title bar shows the page title
 * given by the caller (skip_key_page_title), the page at skip_key_web_url loads in a WebView with a
 * progress bar; back goes back in the page's history before it closes the screen.
 */
@Route(path = "/module_web/web")
class WebActivity : ViewBindingActivity<WebActivity.PageViewModel, CommonActivityWebViewBinding>(
    CommonActivityWebViewBinding::inflate
) {
    /** The screen loads its page directly; it has no data of its own. */
    class PageViewModel : BaseViewModel<BaseModel>()

    /**
     * Readable from outside but set only by initView and cleared in onDestroy. It is null before
     * initView and after destroy.
     */
    var webView: WebView? = null
        private set

    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(KEY_TITLE)
        val url = intent.getStringExtra(KEY_URL)
        mBinding.tvTitle.text = title.orEmpty()
        val web = WebView(this)
        mBinding.webContainerLl.addView(
            web,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = web
        // A page without a caller-given title shows its own.
        showPage(this, mBinding.toolbar, mBinding.tvTitle, mBinding.progress, web, url, title.isNullOrEmpty())
    }

    override fun onDestroy() {
        // Removed from the container before destroy, so the view tree no longer holds a destroyed
        // WebView.
        webView?.let {
            mBinding.webContainerLl.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    companion object {
        const val KEY_TITLE = "skip_key_page_title"
        const val KEY_URL = "skip_key_web_url"

        /**
         * The page of an in-app web screen: [url] loads in [web] with [progress] showing its loading,
         * the page's own title goes to [titleView] when [pageTitle]; the toolbar's and the system's
         * back go back in the page's history before they close [activity].
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun showPage(activity: ComponentActivity, toolbar: Toolbar, titleView: TextView, progress: ProgressBar,
                     web: WebView, url: String?, pageTitle: Boolean) {
            // Toolbar back goes through the dispatcher, so it reaches the callback registered
            // below and acts exactly like the system back.
            toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
            web.settings.javaScriptEnabled = true
            web.settings.domStorageEnabled = true
            // Hides the progress bar even if onProgressChanged never reported 100. The title is
            // replaced only when pageTitle is true, and a null page title shows as empty.
            web.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    progress.visibility = View.GONE
                    if (pageTitle) titleView.text = view?.title.orEmpty()
                }
            }
            web.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progress.progress = newProgress
                    // The bar hides at 100 and shows again for any lower value, so a later
                    // navigation makes it reappear.
                    progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                }
            }
            if (!url.isNullOrEmpty()) {
                web.loadUrl(url)
            } else {
                progress.visibility = View.GONE
            }
            // Bound to the activity's lifecycle and enabled from the start. It therefore takes
            // every back press while the activity lives, before the default handling.
            activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (web.canGoBack()) web.goBack() else activity.finish()
                }
            })
        }
    }
}
