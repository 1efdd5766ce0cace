/*
 * Shows a tabbed set of cloud-disk file lists in delete mode, with the layout, status bar and tab
 * set all chosen from the drive type reported by LDApi. initView creates one CloudDiskFragment per
 * title and hands both lists to a PhonePageAdapter. It also binds a MagicIndicator tab strip to
 * the ViewPager, so tapping a title and swiping stay in sync. A delete-event subscription set up
 * in initViewObservable only raises a flag, and onDestroy posts an upload refresh event if that
 * flag was set.
 */
package com.ld.cloud.sdk.drive.activity

import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.drive.util.RomUtils
import app.drive.util.ThemeColors
import app.ui2.StatusBarHelper
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.CloudDiskShowType
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment
import com.ld.cloud.sdk.drive.view.CustomUploadAppPagerTitleView
import event.EventTracker
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import sdkcore.SdkContext

class DeleteFileActivity : BaseActivity() {
    // Set once files were deleted, so the upload list is refreshed when leaving
    private var isNeedRefreshUpload = false
    /**
     * Public, but initView sets it back to DELETE_CLOUD_DISK before building the fragments, so
     * that is the value every tab receives.
     */
    var cloudDiShowType: CloudDiskShowType = CloudDiskShowType.DELETE_CLOUD_DISK


    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val viewpager by lazy { findViewById<ViewPager>(R.id.viewpager) }
    private val yunUploadTab by lazy { findViewById<MagicIndicator>(R.id.yun_upload_tab) }

    /**
     * Read once when the activity object is constructed. The order must match getFragments index
     * by index: for LD_CLOUD, index 3 is the images title and is paired with the fragment whose
     * first argument is 2.
     */
    val titles = when (LDApi.getInstance().ldDriveType) {
        LDDriveType.LD_CLOUD -> arrayOf(
            SdkContext.appContext.getString(R.string.drive_upload_apps),
            SdkContext.appContext.getString(R.string.drive_upload_installation_package),
            SdkContext.appContext.getString(R.string.drive_upload_documents),
            SdkContext.appContext.getString(R.string.drive_upload_images)
        )
        LDDriveType.LD_XD_CLOUD, LDDriveType.LD_YUN_APP -> arrayOf(
            SdkContext.appContext.getString(R.string.drive_upload_all),
            SdkContext.appContext.getString(R.string.drive_upload_documents),
            SdkContext.appContext.getString(R.string.drive_upload_images),
            SdkContext.appContext.getString(R.string.drive_upload_apps)
        )
    }


    /**
     * Both layouts must contain iv_back, viewpager and yun_upload_tab, because the lazy lookups
     * above search for those ids whichever layout is inflated.
     */
    override fun getLayoutId() =
        if (LDApi.getInstance().ldDriveType == LDDriveType.LD_YUN_APP) {
            R.layout.drive_delete_file_ld_yun
        } else {
            R.layout.drive_delete_file
        }


    /**
     * Only LD_YUN_APP gets a translucent, light status bar. The explicit colour is applied on API
     * 23 and above, or on older ROMs that report light-mode support; every other drive type keeps
     * the base class behaviour.
     */
    override fun initStatusBar() {
        if (LDApi.getInstance().ldDriveType == LDDriveType.LD_YUN_APP) {
            StatusBarHelper.setTranslucent(this, 0, null)
            StatusBarHelper.setLightMode(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || RomUtils.isLightModeSupported()) {
                StatusBarHelper.setColor(
                    this,
                    ContextCompat.getColor(applicationContext, R.color.drive_f5f5f5),
                    0
                )
            }
        } else {
            super.initStatusBar()
        }
    }

    /**
     * Returns four fragments in the same order as titles. The fourth argument counts 0 to 3 in tab
     * order, while the first argument differs per drive type. Reordering this array without
     * reordering titles would put the wrong label on a page.
     */
    private fun getFragments(type: CloudDiskShowType): Array<CloudDiskFragment> {
        return when (LDApi.getInstance().ldDriveType) {
            LDDriveType.LD_CLOUD -> {
                arrayOf(
                    CloudDiskFragment.newInstance(-1, type, null, 0),
                    CloudDiskFragment.newInstance(1, type, null, 1),
                    CloudDiskFragment.newInstance(3, type, null, 2),
                    CloudDiskFragment.newInstance(2, type, null, 3)
                )
            }
            LDDriveType.LD_XD_CLOUD, LDDriveType.LD_YUN_APP -> {
                arrayOf(
                    CloudDiskFragment.newInstance(0, type, null, 0),
                    CloudDiskFragment.newInstance(3, type, null, 1),
                    CloudDiskFragment.newInstance(2, type, null, 2),
                    CloudDiskFragment.newInstance(1, type, null, 3)
                )
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // A delete event does no refresh work here; it only records that one happened, so the
        // upload list is refreshed at most once, on leaving the screen.
        addSubscription(
            EventTracker.listen("event_delete_files").onReceive {
                isNeedRefreshUpload = true
            }.subscribe()
        )
    }

    override fun initView() {
        cloudDiShowType = CloudDiskShowType.DELETE_CLOUD_DISK

        val adapter = PhonePageAdapter(
            supportFragmentManager,
            getFragments(cloudDiShowType).toList(), titles.toList()
        )

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // MODE_EXACTLY makes the line a fixed 16dp wide regardless of title width, drawn 4dp
            // high with 2dp corners in the theme's primary colour.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(ThemeColors.INSTANCE.primaryColor)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = CustomUploadAppPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.black)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.drive_757575)
                // Handles one direction of the sync, title tap to pager; ViewPagerHelper.bind
                // below moves the indicator when the pager scrolls.
                simplePagerTitleView.setOnClickListener { viewpager.currentItem = index }
                return simplePagerTitleView
            }
        }

        viewpager.adapter = adapter

        yunUploadTab.navigator = commonNavigator
        ViewPagerHelper.bind(yunUploadTab, viewpager)

        // With four tabs, a limit of 3 keeps every page alive, so switching tabs never destroys
        // and rebuilds a fragment's view.
        viewpager.offscreenPageLimit = 3

        // The screen stays on only while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }


    override fun setListener() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Nothing is posted when the user leaves without deleting anything. Otherwise a single
        // event goes out, however many delete events arrived.
        if (isNeedRefreshUpload) {
            EventTracker.getInstance().post("event_refresh_upload", 0)
        }
    }

}
