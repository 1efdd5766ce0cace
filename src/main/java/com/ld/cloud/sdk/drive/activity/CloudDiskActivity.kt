/*
 * Shows a cloud-drive screen whose layout, colours, tabs and upload flow all depend on LDApi's
 * ldDriveType. The screen has a header with used and total storage, a four-page ViewPager of
 * CloudDiskFragment tabs, and buttons for uploading, transfers and deletion. initView styles the
 * views and reads the device info from the Intent, then builds the pages and tab strip. initData
 * and the "event_refresh_upload" event both call requestYunPanInfo, and setYunPanInfo turns its
 * result into GB text, a percentage and a progress value. For LD_YUN_APP, uploading first passes a
 * storage-permission check and a badge tracks active uploads; other types open YunUploadActivity
 * directly.
 */
package com.ld.cloud.sdk.drive.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.CloudDiskShowType
import com.ld.lib_common.bean.YunPan as YunPanBean
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment
import com.ld.cloud.sdk.drive.view.CustomUploadAppPagerTitleView
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RLinearLayout

import sdkcore.SdkContext

import app.ui2.StatusBarHelper

import app.drive.util.ThemeColors
import app.drive.util.PermissionUtils
import app.drive.util.RomUtils

import app.callback.ResultCallback

import drive.DriveManager

import event.EventTracker

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CloudDiskActivity : BaseActivity() {
    /**
     * Each view is looked up on first access, so these properties can only be read after the
     * layout from getLayoutId is set, and both layouts must supply every id that gets used.
     */
    private val yunUploadTab: MagicIndicator by lazy { findViewById(R.id.yun_upload_tab) }
    private val viewPager: ViewPager by lazy { findViewById(R.id.viewpager) }
    private val rlContent: RLinearLayout by lazy { findViewById(R.id.rl_content) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    private val tvUserSize: TextView by lazy { findViewById(R.id.tv_user_size) }
    private val tvSize: TextView by lazy { findViewById(R.id.tv_size) }
    private val tvRatio: TextView by lazy { findViewById(R.id.tv_ratio) }
    private val rlUpload: RFrameLayout by lazy { findViewById(R.id.rl_upload) }
    private val flRightView: FrameLayout by lazy { findViewById(R.id.fl_right_view) }
    private val question: ImageView by lazy { findViewById(R.id.question) }
    private val igUpload: ImageView by lazy { findViewById(R.id.ig_upload) }
    private val igUploadDelete: ImageView by lazy { findViewById(R.id.ig_upload_delete) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progress) }
    private val badgeView: View by lazy { findViewById(R.id.badge_view) }

    /**
     * 从Intent中读取的云盘设备信息，可能为空
     */
    var cloudDiskDeviceInfo: CloudDiskDeviceInfo? = null

    /**
     * 关联到ViewPager的Fragment
     */
    private var fragments: List<Fragment>? = null

    /**
     * 默认显示云盘
     */
    private var showType = CloudDiskShowType.SHOW_CLOUD_DISK

    /**
     * LD_YUN_APP gets its own layout; every other drive type shares drive_cloud_disk.
     */
    override fun getLayoutId(): Int {
        return if (LDApi.getInstance().ldDriveType ==LDDriveType.LD_YUN_APP)
            R.layout.drive_cloud_disk_ld_yun
        else
            R.layout.drive_cloud_disk
    }

    /**
     * For LD_YUN_APP the bar is made transparent and light, and the f5f5f5 colour is applied only
     * on API 23+ or when RomUtils reports light-mode support; other types keep the BaseActivity
     * behaviour.
     */
    override fun initStatusBar() {
        if (LDApi.getInstance().ldDriveType ==LDDriveType.LD_YUN_APP){
            StatusBarHelper.setTransparent(this, 0, null)
            StatusBarHelper.setLightMode(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || RomUtils.isLightModeSupported()) {
                StatusBarHelper.setColor(this, ContextCompat.getColor(applicationContext, R.color.drive_f5f5f5), 0)
            }
        }else{
            super.initStatusBar()
        }
    }

    /**
     * 获取每个Fragment对应的title
     */
    val titles = when (LDApi.getInstance().ldDriveType) {
        // Titles are index-aligned with the pages from createFragments, so reordering one array
        // without the other mislabels tabs. This when has no else, so a new LDDriveType value must
        // be added here and in every other when on the drive type below.
        LDDriveType.LD_CLOUD -> arrayOf(
            SdkContext.appContext.getString(R.string.drive_upload_apps),
            SdkContext.appContext.getString(R.string.drive_upload_installation_package),
            SdkContext.appContext.getString(R.string.drive_upload_documents),
            SdkContext.appContext.getString(R.string.drive_upload_images)
        )

        /**
         * LD_XD_CLOUD 与 LD_YUN_APP 通用
         */
        LDDriveType.LD_XD_CLOUD, LDDriveType.LD_YUN_APP -> arrayOf(
            SdkContext.appContext.getString(R.string.drive_upload_all),
            SdkContext.appContext.getString(R.string.drive_upload_documents),
            SdkContext.appContext.getString(R.string.drive_upload_images),
            SdkContext.appContext.getString(R.string.drive_upload_apps)
        )
    }

    override fun initView() {
        // The help icon, which opens the terms page, exists only for LD_YUN_APP.
        if (LDApi.getInstance().ldDriveType  == LDDriveType.LD_YUN_APP){
            question.visibility = View.VISIBLE
            question.setOnClickListener { openTermsOfUse(it) }
        }else{
            question.visibility = View.GONE
        }
        // Each of these whens is an exhaustive expression over LDDriveType; LD_YUN_APP reuses the
        // LD_CLOUD resources everywhere except the XD-specific colours.
        progressBar.progressDrawable = ContextCompat.getDrawable(
            this,
            when (LDApi.getInstance().ldDriveType) {
                LDDriveType.LD_CLOUD -> R.drawable.bg_ld_cloud_disk_progress
                LDDriveType.LD_XD_CLOUD -> R.drawable.bg_xd_cloud_disk_progress
                LDDriveType.LD_YUN_APP -> R.drawable.bg_ld_cloud_disk_progress
            }
        )
        tvUserSize.setTextColor(
            ContextCompat.getColor(
                this,
                when (LDApi.getInstance().ldDriveType) {
                    LDDriveType.LD_CLOUD -> R.color.drive_000000
                    LDDriveType.LD_XD_CLOUD -> R.color.drive_009CD4
                    LDDriveType.LD_YUN_APP -> R.color.drive_000000
                }
            )
        )
        tvRatio.setTextColor(
            ContextCompat.getColor(
                this,
                when (LDApi.getInstance().ldDriveType) {
                    LDDriveType.LD_CLOUD -> R.color.drive_999999
                    LDDriveType.LD_XD_CLOUD -> R.color.drive_46CDFE
                    LDDriveType.LD_YUN_APP -> R.color.drive_999999
                }
            )
        )
        rlContent.helper.setBackgroundColorNormalArray(
            resources.getIntArray(
                when (LDApi.getInstance().ldDriveType) {
                    LDDriveType.LD_CLOUD -> R.array.drive_array_ld_cloud_disk
                    LDDriveType.LD_XD_CLOUD -> R.array.drive_array_xd_cloud_disk
                    LDDriveType.LD_YUN_APP -> R.array.drive_array_ld_cloud_disk
                }
            )
        )
        // Upload goes through the permission check, while the right-hand view opens the transfer
        // list.
        rlUpload.setOnClickListener { onUploadClick() }
        flRightView.setOnClickListener { openTransmission() }
        rlUpload.helper.setBackgroundColorNormal(
            ContextCompat.getColor(
                this,
                when (LDApi.getInstance().ldDriveType) {
                    LDDriveType.LD_CLOUD -> R.color.drive_50_white
                    LDDriveType.LD_XD_CLOUD -> R.color.drive_40_white
                    LDDriveType.LD_YUN_APP -> R.color.drive_50_white
                }
            )
        )
        igUpload.setImageResource(
            when (LDApi.getInstance().ldDriveType) {
                LDDriveType.LD_CLOUD -> R.mipmap.upload_ld_btn_upload
                LDDriveType.LD_XD_CLOUD -> R.mipmap.upload_xd_btn_upload
                LDDriveType.LD_YUN_APP -> R.mipmap.upload_ld_btn_upload
            }
        )
        val intent = intent
        // The device info must be read before createFragments runs, because every fragment
        // receives cloudDiskDeviceInfo as an argument; it stays null when the extra is absent.
        cloudDiskDeviceInfo = intent?.getParcelableExtra("skip_disk_device_info")
        igUploadDelete.setOnClickListener { openDeleteFile() }
        showType = CloudDiskShowType.SHOW_CLOUD_DISK
        fragments = createFragments(showType).toList()
        // The adapter gets its own freshly created fragment array, with titles passed in the same
        // order.
        val pagerAdapter = PhonePageAdapter(
            supportFragmentManager,
            createFragments(showType).toList(),
            titles.toList()
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        // The tab count comes from titles, so it matches the four pages as long as both arrays
        // stay the same length.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // MODE_EXACTLY draws a fixed 16dp by 4dp line with 2dp rounded ends under the
                // selected title, coloured with the theme's primary colour.
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    val colors = ThemeColors.INSTANCE.primaryColor
                    colors.also {
                        setColors(it)
                    }
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return CustomUploadAppPagerTitleView(context).apply {
                    text = titles[index]
                    selectedColor = ContextCompat.getColor(context, R.color.black)
                    normalColor = ContextCompat.getColor(context, R.color.drive_757575)
                    // Tapping a title moves the pager to that index, and ViewPagerHelper carries
                    // pager scrolls back to the indicator.
                    setOnClickListener {
                        viewPager.currentItem = index
                    }
                }
            }
        }
        viewPager.adapter = pagerAdapter
        yunUploadTab.navigator = commonNavigator
        ViewPagerHelper.bind(yunUploadTab, viewPager)
        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.offscreenPageLimit = 3
        // The screen stays on while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 创建各个分类对应的Fragment
     *
     * @param type 云盘显示类型
     */
    private fun createFragments(type: CloudDiskShowType): Array<CloudDiskFragment> {
        // The fourth argument is always the page position 0 to 3, matching the titles index. The
        // first number differs per drive type, so the same position holds different content in
        // LD_CLOUD and in the other two types.
        return when (LDApi.getInstance().ldDriveType) {
            LDDriveType.LD_CLOUD ->
                arrayOf(
                    CloudDiskFragment.newInstance(-1, type, cloudDiskDeviceInfo, 0),
                    CloudDiskFragment.newInstance(1, type, cloudDiskDeviceInfo, 1),
                    CloudDiskFragment.newInstance(3, type, cloudDiskDeviceInfo, 2),
                    CloudDiskFragment.newInstance(2, type, cloudDiskDeviceInfo, 3)
                )

            /**
             * LD_XD_CLOUD 与 LD_YUN_APP 通用
             */
            LDDriveType.LD_XD_CLOUD, LDDriveType.LD_YUN_APP ->
                arrayOf(
                    CloudDiskFragment.newInstance(0, type, cloudDiskDeviceInfo, 0),
                    CloudDiskFragment.newInstance(3, type, cloudDiskDeviceInfo, 1),
                    CloudDiskFragment.newInstance(2, type, cloudDiskDeviceInfo, 2),
                    CloudDiskFragment.newInstance(1, type, cloudDiskDeviceInfo, 3)
                )
        }
    }

    private fun openTermsOfUse(view: View){
        // The safe call means nothing opens when no ldCloudSdkCallBack is set.
        LDApi.getInstance().ldCloudSdkCallBack?.openWebPage(
            this,
            getString(R.string.drive_security_terms_of_use),
            "https://drive.example/pan-privacy-regulations.html"
        )
    }
    /**
     * 打开上传应用
     */
    private fun onUploadClick() {
        // The drive-type decision and the permission flow both live in checkStoragePermission.
        checkStoragePermission()

    }

    /**
     * 打开传输文件
     */
    private fun openTransmission() {
        TransmissionActivity.start(this, null)
    }

    /**
     * 打开删除文件
     */
    private fun openDeleteFile() {
        startActivity(Intent(this@CloudDiskActivity, DeleteFileActivity::class.java))
    }

    override fun setListener() {
        //返回关闭当前页面
        ivBack.setOnClickListener {
            finish()
        }
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // Each refresh event clears the badge state and refetches storage, and the subscription is
        // handed to addDisposable.
        addDisposable(
            EventTracker.listen("event_refresh_upload").onReceive {
                updateBadgeVisibility(0)
                requestYunPanInfo()
            }.subscribe()
        )
    }
    override fun onResume() {
        super.onResume()
        // Rechecks active uploads on every return to the screen, so the badge reflects uploads
        // that finished while away.
        updateBadgeVisibility(0)

    }
    override fun initData() {
        // First load of the storage header; later loads come from the refresh event.
        requestYunPanInfo()
    }

    /**
     * 设置网盘抽屉显示内容
     */
    private fun setYunPanInfo(bean: YunPanBean?) {
        // A missing result shows zero usage and hides both the ratio and the progress bar.
        if (bean == null) {
            tvUserSize.text = "0G/"
            tvSize.text = "0G"
            tvRatio.visibility = View.GONE
            progressBar.visibility = View.GONE
            return
        }
        val size = bean.size
        val used = bean.used

        // A zero total would make the ratio divide by zero, so it shows "0%" instead and returns
        // early.
        if (size == 0L) {
            tvUserSize.text = "0G/"
            tvSize.text = "0G"
            tvRatio.text = "0%"
            progressBar.visibility = View.GONE
            return
        }
        // Bytes are divided by 1024 three times to get GB as Float.
        val numSize = 1024f
        // 当前总空间	单位GB
        val totalMBSpace = size / numSize / numSize / numSize
        // 当前已用空间	单位GB
        val usedMBSpace = used / numSize / numSize / numSize

        // String.format uses the default locale, so the decimal separator may be a comma on some
        // devices.
        val sSize = String.format("%.2f", usedMBSpace)
        tvUserSize.text = sSize + "G/"

        // The total is rounded to whole GB, while the used amount keeps two decimals.
        val sSize2 = String.format("%.0f", totalMBSpace)
        tvSize.text = sSize2 + "G"
        // The result simplifies to used/total. For example, 10737418240 bytes total gives 10.0,
        // and 2684354560 used gives 2.5; 1 - (7.5 / 10) = 0.25, which shows as "25.00%".
        val result = 1 - ((totalMBSpace - usedMBSpace) / totalMBSpace)

        val format = String.format("%.2f", result * 100)
        tvRatio.text = format + "%"

        // The ratio is scaled by 10000 for the progress value, so 0.25 gives 2500.
        progressBar.progress = (result * 100f * 100f).toInt()
        // The bar is hidden when nothing is used, even though the ratio text still shows.
        val visibility = usedMBSpace == 0f
        progressBar.visibility = if (visibility) View.GONE else View.VISIBLE

    }

    private fun requestYunPanInfo() {
        // The exception is ignored; a failure that yields null data falls into the zero-usage
        // branch of setYunPanInfo.
        DriveManager.getInstance().queryYunPan(object : ResultCallback<YunPanBean?> {
            override fun onResult(data: YunPanBean?, exception: LDException?) {
                setYunPanInfo(data)
            }
        })
    }

    private fun openYunUpload() {
        startActivity(Intent(this@CloudDiskActivity, YunUploadActivity::class.java))
    }

    private fun updateBadgeVisibility(minusSize: Int) {
        if (LDApi.getInstance().ldDriveType ==LDDriveType.LD_YUN_APP){
            // Only LD_YUN_APP shows the badge. minusSize is subtracted from the active upload
            // count: two active uploads with minusSize 0 show the dot, and zero uploads hide it.
            val tasks = UploadFilesWorker.getActiveUploads(this@CloudDiskActivity)
            // 扣除指定数量后仍有上传任务时显示红点
            val tasksCount = tasks.size - minusSize
            if(tasksCount > 0){
                badgeView.visibility = View.VISIBLE
            }else{
                badgeView.visibility = View.GONE
            }
        }
    }
    /**
     * 检查存储权限
     */
    private fun checkStoragePermission() {
        // Drive types other than LD_YUN_APP skip the permission flow entirely.
        if(LDApi.getInstance().ldDriveType !=LDDriveType.LD_YUN_APP) {
            openYunUpload()
            return
        }
        // On API 33+ with targetSdkVersion 33+, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE;
        // WRITE_EXTERNAL_STORAGE is requested in every case.
        val permissionList = listOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
            ) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            },
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The whole list has to be granted to skip the explanation dialog.
        if (XXPermissions.isGranted(this, permissionList)) {
            openYunUpload()
        } else {
            // 未授权时先展示权限说明
            showNotificationPermissionGuide(permissionList)
        }

    }

    private fun showNotificationPermissionGuide(permissionList: List<String>) {
        // The dialog text varies by drive type. Only the LD_YUN_APP branch sets iconHint, and both
        // branches share the same title and button labels.
        val selectDialog = SelectDialog().apply {
            title = this@CloudDiskActivity.getString(R.string.drive_need_enabled_start_permission)
            if (LDApi.getInstance().ldDriveType ==LDDriveType.LD_YUN_APP) {
                iconHint = this@CloudDiskActivity.getString(R.string.drive_storage_permissions)
                contentText = this@CloudDiskActivity.getString(R.string.drive_storage_function_ld_yun)
            }else{
                contentText = this@CloudDiskActivity.getString(R.string.drive_storage_function)
            }
            leftText = this@CloudDiskActivity.getString(R.string.drive_cancel)
            rightText = this@CloudDiskActivity.getString(R.string.drive_to_authorize)
            // The right button starts the system request, while the left button only dismisses the
            // dialog.
            setRightClickListener { onPermissionGuideConfirm(permissionList) }
            setLeftClickListener { onPermissionGuideCancel(this) }
        }
        selectDialog.show(supportFragmentManager, CloudDiskActivity::class.java.simpleName)
    }

    /**
     * 权限赋予确认按钮触发的单击事件
     *
     * @param permissionList 待申请权限
     */
    private fun onPermissionGuideConfirm(permissionList: List<String>) {
        // Called from the dialog's right button, so the system prompt always follows the
        // explanation.
        requestStoragePermission(permissionList)
    }

    /**
     * 权限引导取消按钮触发的单击事件
     */
    private fun onPermissionGuideCancel(dialog: SelectDialog) {
        // Closing the dialog ends the flow without requesting anything or opening the upload
        // screen.
        dialog.close()
    }
    private fun requestStoragePermission(it: List<String>) {
        // The request covers exactly the list built in checkStoragePermission.
        XXPermissions.with(this)
            .unchecked()
            .permission(it)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean,
                ) {
                    // Any granted callback opens the upload screen.
                    openYunUpload()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean,
                ) {
                    // When the user has chosen not to be asked again, the app settings page is
                    // opened, since another request would not show a prompt; otherwise a toast is
                    // shown through the SDK callback, if one is set.
                    if (doNotAskAgain) {
                        PermissionUtils.openSettings(this@CloudDiskActivity)
                    } else {
                        (LDApi.getInstance().ldCloudSdkCallBack)
                            ?.showToast(getString(R.string.drive_upload_storage_permission_dialog))
                    }
                }
            })
    }
}
