/*
 * Everything is read from the launching intent. The navigation bar colour is queried through its
 * override, and initView applies fitsSystemWindows, the initial title and the url. It then hands
 * the toolbar, title, progress bar and web view to WebActivity.showPage, which drives them from
 * then on. The companion keys are the contract with any caller that starts this route.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.ui.web.WebActivity
import com.ld.login.databinding.LoginActivityPrivacyWevViewBinding

/**
 * The in-app page of /module_common/Review (agreements, a message's inner link): the title bar shows
 * the caller's title (key_title), or the page's own when the caller asks for it (key_show_title) or
 * gives none; the page at key_url loads with a progress bar; back goes back in the page's history
 * before it closes the screen. key_fit_sys_window and key_navigation_bar_color set the window.
 */
@Route(path = "/module_common/Review")
class PrivacyWebViewActivity : ViewBindingActivity<WebActivity.PageViewModel, LoginActivityPrivacyWevViewBinding>(
    LoginActivityPrivacyWevViewBinding::inflate
) {

    /**
     * hasExtra is checked first because getIntExtra would otherwise return its default of 0 and
     * replace the base colour even when the caller set none.
     */
    override fun navigationBarColorInt(): Int =
        if (intent.hasExtra(KEY_NAVIGATION_BAR_COLOR)) intent.getIntExtra(KEY_NAVIGATION_BAR_COLOR, 0)
        else super.navigationBarColorInt()

    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(KEY_TITLE)
        // This is true when the caller asks for the page title or gives none; for example, a null
        // or "" key_title gives true even when key_show_title is false.
        val pageTitle = intent.getBooleanExtra(KEY_SHOW_TITLE, false) || title.isNullOrEmpty()
        mBinding.root.fitsSystemWindows = intent.getBooleanExtra(KEY_FIT_SYS_WINDOW, false)
        // A null title shows as an empty string until the page title replaces it.
        mBinding.tvTitle.text = title.orEmpty()
        WebActivity.showPage(this, mBinding.toolbar, mBinding.tvTitle, mBinding.progress, mBinding.webView,
            intent.getStringExtra(KEY_URL), pageTitle)
    }

    override fun onDestroy() {
        // The web view is released when the screen is destroyed, so nothing may use
        // mBinding.webView after this.
        mBinding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val KEY_URL = "key_url"
        const val KEY_TITLE = "key_title"
        const val KEY_SHOW_TITLE = "key_show_title"
        const val KEY_FIT_SYS_WINDOW = "key_fit_sys_window"
        const val KEY_NAVIGATION_BAR_COLOR = "key_navigation_bar_color"
    }
}
