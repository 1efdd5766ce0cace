/*
 * Screen set up by BaseActivity's start-up order: initView fills the pager with a single
 * UploadFileFragment page, gives the tab strip its navigator and binds strip and pager;
 * setListener makes the back button finish the screen. titles is read from SdkContext.appContext
 * when the activity object is made, so that context must already be set.
 */
package com.ld.cloud.sdk.drive.activity

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.fragment.UploadFileFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import sdkcore.SdkContext

/**
 * Upload to the cloud drive, opened from the drive screen's upload button: one page per kind of
 * local content, under tabs ([TabAdapter]); each page picks files and hands them to the transfer
 * screen, which queues them for upload.
 */
class YunUploadActivity : BaseActivity() {

    /** The pager of the pages; the tabs move it ([TabAdapter]). */
    val viewPager: ViewPager by lazy { findViewById(R.id.viewpager) }

    /**
     * by lazy defers findViewById to first use, which comes after setContentView in
     * BaseActivity.onCreate.
     */
    private val yunUploadTab: MagicIndicator by lazy { findViewById(R.id.yun_upload_tab) }

    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }

    /** Page titles, in page order. */
    private val titles = arrayOf(
        SdkContext.appContext.getString(R.string.drive_upload_documents)
    )

    override fun getLayoutId(): Int = R.layout.drive_yun_upload

    override fun initView() {
        // Pages, titles and the TabAdapter must line up index for index; adding a page means
        // adding its title as well.
        val fragments: List<Fragment> = listOf(UploadFileFragment())
        viewPager.adapter = PhonePageAdapter(supportFragmentManager, fragments, titles.toList())
        val navigator = CommonNavigator(this)
        navigator.adapter = TabAdapter(titles, this)
        yunUploadTab.navigator = navigator
        // Forwards the pager's scroll and selection to the indicator, so the tab highlight follows
        // swipes.
        ViewPagerHelper.bind(yunUploadTab, viewPager)
    }

    override fun setListener() {
        ivBack.setOnClickListener { finish() }
    }
}
