/*
 * Runs the main screen: a ViewPager holding help, home and mine fragments, switched by three
 * bottom tab views whose tags hold page indices. initView restores the selected page, tags the
 * tabs, registers the tab and page listeners, builds the pager and installs a press-twice-to-exit
 * back handler. selectTabPosition is the shared state: it comes from the saved bundle, follows
 * every page change and decides, together with the unread count from the event bus, whether the
 * mine tab's red dot shows. initViewObservable handles update results, global config (which can
 * trigger a log upload) and bus events. initData starts push, keep-alive and the startup queries.
 */
package com.ld.xdcloudphone.ui.activity

import account.AccountCenter
import account.UserManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import badge.RedDotUtils
import app.chat.UnicornUtil
import cn.jiguang.sdk.push.JPushHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ld.cloud.sdk.drive.worker.XApkManagerWorker
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.ui.adapter.FragmentPagerAdapter
import com.ld.lib_common.utils.SdkManageUtils
import com.ld.xdcloudphone.R
import com.ld.xdcloudphone.databinding.AppActivityMainBinding
import com.ld.xdcloudphone.viewmodel.MainViewModel
import app.drive.util.UploadPrompt
import app.event.RxBus
import kotlinx.coroutines.launch
import logging.Logger2
import app.manager.TinkerPatchManager
import app.navigation.FragmentProvider
import java.io.File

@Route(path = "/module_home/home")
class HomeActivity : ViewBindingActivity<MainViewModel, AppActivityMainBinding>(
    AppActivityMainBinding::inflate
) {
    /**
     * Set once in setView to the adapter backing vpMainPager.
     */
    private var pagerAdapter: FragmentPagerAdapter<Fragment>? = null
    /**
     * Time in milliseconds of the last back press that showed the exit tip; starting at 0 means
     * the first press always shows the tip.
     */
    private var preTime = 0L

    @ColorInt
    override fun navigationBarColorInt(): Int {
        // Uses the navigation container's color only when its background is a plain ColorDrawable;
        // any other drawable or a null background gives white.
        return (mBinding.clMainNavigation.background as? ColorDrawable)?.color ?: Color.WHITE
    }

    /**
     * Last count received on bus code 80; a payload that is not an Int resets it to 0.
     */
    private var mineUnreadCount: Int = 0
    /**
     * Defaults to the middle page (index 1) unless a saved bundle says otherwise.
     */
    private var selectTabPosition = TAB_SECOND

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before setView, which passes selectTabPosition to setCurrentItem.
        saveInstanceData(savedInstanceState)
        initConfig()
        initListener()
        setView()
        onBackPressedDispatcher.addCallback {
            val currentTime = System.currentTimeMillis()
            // Example: a press at 10000 ms shows the tip; a press at 11500 ms (1500 later)
            // finishes; a press at 12500 ms (2500 later) shows the tip again and restarts the
            // window.
            if (currentTime - preTime > 2000) {
                // 显示提示
                preTime = currentTime
                showToast(getString(R.string.common_back_app_tip))
            } else {
                finish()
            }
        }
    }

    private fun saveInstanceData(savedInstanceState: Bundle?) {
        // The containsKey check keeps TAB_SECOND when the key is absent, since getInt would
        // otherwise return 0.
        if (savedInstanceState?.containsKey("home_select_position") == true) {
            selectTabPosition = savedInstanceState.getInt("home_select_position")
        }
    }

    private fun initConfig() {
        UnicornUtil.init()
        // Tags are pager indices in the order the fragments are added in setView: help 0, cloud
        // phone 1, mine 2.
        mBinding.llMainHelp.tag = TAB_FIRST
        mBinding.llMainCloudphone.tag = TAB_SECOND
        mBinding.llMainMine.tag = TAB_THIRD
    }

    private fun initListener() = with(mBinding) {
        // The array order differs from the tag order; clicks and selection match on tags, not
        // array positions.
        val tabs = arrayOf(llMainHelp, llMainMine, llMainCloudphone)
        tabs.forEach { tab ->
            tab.setOnClickListener { view -> vpMainPager.currentItem = view.tag as Int }
        }
        vpMainPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageSelected(position: Int) {
                selectTabPosition = position
                // Compares each boxed Int tag with the position, so exactly one tab is selected
                // after a page change.
                tabs.forEach { it.isSelected = it.tag == position }
                // Update mine tab red dot when page changes
                updateMineTabRedDotVisibility()
            }
        })
    }

    private fun setView() {
        mBinding.run {
            val homePagerAdapter = FragmentPagerAdapter<Fragment>(this@HomeActivity)
            homePagerAdapter.addFragmentUntitled(FragmentProvider.getHelpFragment())
            homePagerAdapter.addFragmentUntitled(FragmentProvider.getHomeFragment())
            homePagerAdapter.addFragmentUntitled(FragmentProvider.getMineFragment())
            vpMainPager.adapter = homePagerAdapter
            pagerAdapter = homePagerAdapter
            // Because initListener ran first, if this index differs from the pager's current page,
            // onPageSelected marks the matching tab.
            vpMainPager.setCurrentItem(selectTabPosition, false)
            // A limit of 3 exceeds the two neighbouring pages, so all three fragments stay alive.
            vpMainPager.offscreenPageLimit = 3
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .navigationBarEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun initParams() {
        // Absent extra gives false.
        viewModel.isFirst = intent.getBooleanExtra("key_is_from_splash_launcher_home", false)
        TinkerPatchManager.getInstance().checkUpdate(BaseApplication.instance)
    }

    override fun onResume() {
        super.onResume()
        // onResume时清除小红点
        if (UserManager.getInstance().isLoggedIn) {
            Logger2.i(TAG, "onResume clearLauncherBadge")
            JPushHelper.clearBadge(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Written after super so saveInstanceData can read it back on recreation.
        outState.putInt("home_select_position", selectTabPosition)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (viewModel.isSplashActivityLauncherHome) {
                // Clearing the flag first makes the fetch run once per flag set, not on every
                // focus gain.
                viewModel.isSplashActivityLauncherHome = false
                viewModel.getCustomGlobalData()
            }
        }
    }

    override fun initViewObservable() {
        viewModel.checkUpdateLiveData.observe(this) { updateRsp ->
            if (!BaseApplication.isCheckUpdate) {
                // Skipped when BaseApplication.isCheckUpdate is already true.
                viewModel.update(supportFragmentManager, updateRsp)
            }
        }
        viewModel.getCustomGlobalLiveData.observeState(this) {
            onSuccess { customGlobal ->
                customGlobal?.let { globalInfo ->
                    // 日志上传
                    if (globalInfo.is_upload_log) {
                        val logList: MutableList<File> = ArrayList()
                        val logPath = SdkManageUtils.getLogPath(application)
                        // addLog fills logList from the log path; the coroutine below uploads only
                        // when the list is not empty.
                        viewModel.addLog(logPath, logList)
                        lifecycleScope.launch {
                            if (logList.isNotEmpty()) {
                                Log.i("HomeActivity", "initViewObservable: upload log start")
                                viewModel.uploadLog(logList)
                            } else {
                                Log.i("HomeActivity", "initViewObservable: no log")
                            }

                        }

                    }
                }
            }
        }
        // Code 35 jumps to the given page without animation; a non-Int payload falls back to
        // TAB_FIRST.
        addSubscribe(
            RxBus.builderWithCode(35)
                .setOnNextConsumer { mBinding.vpMainPager.setCurrentItem((it as? Int) ?: TAB_FIRST, false) }.subscribe()
        )

        // Code 11: a user logged in; the session's gateway connection starts.
        addSubscribe(RxBus.builderWithCode(11).setOnNextConsumer { AccountCenter.startKeepAlive() }.subscribe())
        addSubscribe(
            RxBus.builderWithCode(80)
                .setOnNextConsumer {
                    // Stores the new count, then recomputes the dot against the current page.
                    mineUnreadCount = it as? Int ?: 0
                    Logger2.i(TAG, "updateUnreadCount: $mineUnreadCount")
                    updateMineTabRedDotVisibility()
                }.subscribe()
        )
    }

    private fun updateMineTabRedDotVisibility() {
        // Called on both page changes and count changes, so the dot reflects the latest of each.
        val shouldShow = RedDotUtils.isRedDotVisible(mineUnreadCount, selectTabPosition == TAB_THIRD)
        mBinding.vMainMineRedDot.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun initData() {
        // Push setup and keep-alive happen here only for a logged-in user; a later login reaches
        // keep-alive through bus code 11.
        if (UserManager.getInstance().isLoggedIn) {
            JPushHelper.init(this, false)
            JPushHelper.updateAliasAndTags(this, UserManager.getInstance().userId)
            AccountCenter.startKeepAlive()
        }
        viewModel.queryGlobalConf()
        viewModel.checkUpdate()
        XApkManagerWorker.start(this)
        UploadPrompt.showUploadConfirm(this, supportFragmentManager)

    }

    /**
     * Page indices, which must match the order fragments are added to the adapter.
     */
    companion object {
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2
    }
}
