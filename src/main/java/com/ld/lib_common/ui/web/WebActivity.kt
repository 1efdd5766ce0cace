package com.ld.lib_common.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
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

    var webView: WebView? = null
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(KEY_TITLE)
        val url = intent.getStringExtra(KEY_URL)
        mBinding.tvTitle.text = title.orEmpty()
        mBinding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                mBinding.progress.visibility = View.GONE
                // A page without a caller-given title shows its own.
                if (title.isNullOrEmpty()) mBinding.tvTitle.text = view?.title.orEmpty()
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mBinding.progress.progress = newProgress
                mBinding.progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        mBinding.webContainerLl.addView(
            web,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = web
        if (!url.isNullOrEmpty()) {
            web.loadUrl(url)
        } else {
            mBinding.progress.visibility = View.GONE
        }
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (web.canGoBack()) web.goBack() else finish()
            }
        })
    }

    override fun onDestroy() {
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
    }
}
