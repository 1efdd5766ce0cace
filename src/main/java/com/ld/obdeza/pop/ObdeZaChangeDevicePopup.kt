/*
 * Shows a popup where the user picks a device from a list filtered by group, and reports the
 * picked device to a listener. When the view is built, it fetches the group list and, for the
 * all-devices group, the device list from a HomeViewModel, then observes both results to fill the
 * group label and the device adapter. Tapping the group label opens a GroupPopup that is built
 * once. Choosing a group there updates groupId and either reloads devices or only relabels. The
 * current device and group ids are stored on the popup and read by each callback when it runs.
 */
package com.ld.obdeza.pop

import account.AccountManager
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.BaseActivity
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R
import com.ld.obdeza.adapter.SelectDeviceAdapter
import com.ld.obdeza.databinding.ObdeZaChangeDevicePopupBinding
import com.ld.obdeza.viewmodel.HomeViewModel
import constants.LdYunCons
import group.GroupPageLauncher
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import res.StringResUtils
import router.AppRouter
import screen.ScreenHelper
import utils.DeviceModelUtils
import utils.EmptyUtils

class ObdeZaChangeDevicePopup(
    val context: BaseActivity<*>,
    private var selectDeviceId: Int,
    private var groupId: Int = -1,
    private val isEmulator: Boolean
) : ViewBindingBasePopup<ObdeZaChangeDevicePopupBinding>(
    context, ObdeZaChangeDevicePopupBinding::bind
) {

    /**
     * Built on the first tap of the group label and reused afterwards, so its entries come from
     * the groups known at that moment.
     */
    private var groupPopup: GroupPopup? = null

    /**
     * Last device count shown for the all-devices group (id -1), written only by setDeviceNumber.
     */
    private var borrowGroupNumber: Int = 0
    private var deviceItemClickListener: IDeviceItemClickListener? = null
    /**
     * Groups from the last successful group request; stays null until one arrives and feeds both
     * the label and the group picker.
     */
    private var listGroup: List<GroupRsps.DataBean>? = null

    /**
     * NewInstanceFactory makes a fresh HomeViewModel not tied to the activity's store, so this
     * popup holds its own instance.
     */
    private val homeViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(HomeViewModel::class.java)
    }

    /**
     * Backing list for the group picker: an "all" entry followed by the fetched groups.
     */
    private val groupList = mutableListOf<GroupRsps.DataBean>()

    /**
     * Last device count shown for the authorized friends' devices group (id -999).
     */
    private var remoteGroupNumber = -1

    private fun getRequestUrl(): String {
        return if (groupId == -999) LdYunCons.AUTHORIZE_PHONE_LIST_URL else LdYunCons.GROUP_PHONE_LIST_URL
    }

    private val pageSize = 1000

    private val currentPage = 1

    private val selectDeviceAdapter = SelectDeviceAdapter()

    private fun createDefaultGroupList(): MutableList<GroupRsps.DataBean> {
        val groupList = mutableListOf<GroupRsps.DataBean>()
        val dataBean = GroupRsps.DataBean()
        dataBean.groupName = StringResUtils.getString(R.string.common_auth_friends_devices)
        dataBean.id = -999
        dataBean.deviceNum = -1
        groupList.add(dataBean)
        return groupList
    }

    init {
        initView()
    }


    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }

    private fun initView() {
        // Screen size is refreshed before the density conversion so the scaling uses the current
        // width and height.
        AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(context)[0]
        AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(context)[1]

        // Density is rescaled to a 360 design width unless the popup is for an emulator and the
        // model check also passes; only both together skip it.
        if (!isEmulator || !DeviceModelUtils.isTargetModel(true, BaseApplication.model)) {
            AutoSize.autoConvertDensity(
                context, 360f,
                context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            )
        }
        setContentView(R.layout.yun_phone_change_device_popup)
        // Runs after setContentView because it edits the layout params of the inflated views.
        setLayoutParams()

        mBinding.tvTitle.setOnClickListener { dismiss() }
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.tvGroup.setOnClickListener { showPopWindowGroup(mBinding.tvGroup) }
        mBinding.rvDevice.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = selectDeviceAdapter
            // The listener is told only when the tapped device differs from selectDeviceId;
            // selectDeviceId itself is not changed here.
            selectDeviceAdapter.setOnItemClickListener { adapter, view, position ->
                selectDeviceAdapter.setSelectedPosition(position)
                val recordsBean = selectDeviceAdapter.data[position] as PhoneRsp.RecordsBean
                if (recordsBean.deviceId != selectDeviceId)
                    deviceItemClickListener?.onDeviceSelected(recordsBean, groupId)
            }
            selectDeviceAdapter.setSelectedDeviceId(selectDeviceId)
        }
        // An empty argument is passed as the group request parameter; the result arrives through
        // the observer below.
        homeViewModel.requestGroupList("")
        homeViewModel.getGroupListData().observeState(context, object : StateLiveData2.StateListener<List<GroupRsps.DataBean>?> {
            override fun onSuccess(bean: List<GroupRsps.DataBean>?) {
                listGroup = bean
                // Only a group whose id equals groupId sets the label. For -1 and -999 the text is
                // instead set by setDeviceNumber.
                bean?.forEach { dataBean ->
                    if (dataBean.id == groupId) {
                        mBinding.tvGroup.text =
                            dataBean.groupName + "(" + dataBean.deviceNum + ")"
                    }
                }
                // The label is hidden, not removed, when no groups came back, so the layout keeps
                // its space.
                mBinding.tvGroup.visibility = if (EmptyUtils.isEmpty(listGroup)) View.INVISIBLE else View.VISIBLE
            }

            override fun onFailure() {
                mBinding.tvGroup.visibility = View.INVISIBLE
            }

            override fun onError(code: Int?, msg: String?) {}
        })
        // Devices are requested here only for the all-devices group; for any other groupId the
        // list stays empty until something else triggers a request.
        if (groupId == -1)
            homeViewModel.requestDeviceList(currentPage, 0)
        homeViewModel.getDeviceListData().observeState(context, object : StateLiveData2.StateListener<PhoneRsp?> {
            override fun onSuccess(bean: PhoneRsp?) {
                if (bean != null) {
                    // Remains 0 when nothing matches, so the list scrolls to the top. For records
                    // with deviceIds [5, 7, 9] and selectDeviceId 7, position ends as 1.
                    var position = 0
                    bean.records?.forEachIndexed { index, recordsBean ->
                        (recordsBean as PhoneRsp.RecordsBean).isSelected =
                            recordsBean.deviceId == selectDeviceId
                        if (recordsBean.isSelected)
                            position = index
                    }
                    // The scroll is requested before setList replaces the adapter data, using the
                    // index found in the loop above.
                    mBinding.rvDevice.scrollToPosition(position)
                    selectDeviceAdapter.setList(bean.records)
                    // The count is the size of the returned page, not a server total.
                    setDeviceNumber(bean.records?.size ?: 0)
                } else {
                    // A null body and a failure both clear the list and show a count of 0.
                    setDeviceNumber(0)
                    selectDeviceAdapter.setList(null)
                }
            }

            override fun onFailure() {
                super.onFailure()
                setDeviceNumber(0)
                selectDeviceAdapter.setList(null)
            }

            override fun onError(code: Int?, msg: String?) {}

        })
    }

    private fun setLayoutParams() {
        val groupLayoutParams = mBinding.tvGroup.layoutParams
        val recyclerLayoutParams = mBinding.rvDevice.layoutParams
        val title2LayoutParams = mBinding.tvTitle.layoutParams
        if (groupLayoutParams is RelativeLayout.LayoutParams) {
            // Each margin is converted from dp with AutoSizeUtils. Portrait uses 28 dp sides and a
            // 60 dp top, while landscape uses 206 dp sides and a 33 dp top.
            groupLayoutParams.topMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 60f else 33f)
            groupLayoutParams.leftMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 28f else 206f)
            groupLayoutParams.rightMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 28f else 206f)
        }
        if (title2LayoutParams is RelativeLayout.LayoutParams) {
            title2LayoutParams.topMargin =
                AutoSizeUtils.dp2px(context, if (!ScreenHelper.isPortrait()) 33f else 60f)
            title2LayoutParams.leftMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 28f else 206f)
            title2LayoutParams.rightMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 28f else 206f)

        }
        if (recyclerLayoutParams is RelativeLayout.LayoutParams) {
            // The list sits 25 dp below its anchor with 36 dp at the bottom in portrait, and 20 dp
            // for both in landscape.
            recyclerLayoutParams.topMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 25f else 20f)
            recyclerLayoutParams.bottomMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 36f else 20f)
            recyclerLayoutParams.leftMargin =
                AutoSizeUtils.dp2px(context, if (ScreenHelper.isPortrait()) 28f else 206f)
            recyclerLayoutParams.rightMargin =
                AutoSizeUtils.dp2px(context, if (!ScreenHelper.isPortrait()) 206f else 28f)
        }

        // The params objects are assigned back so each view picks up the edited margins.
        mBinding.tvGroup.layoutParams = groupLayoutParams
        mBinding.rvDevice.layoutParams = recyclerLayoutParams
        mBinding.tvTitle.layoutParams = title2LayoutParams
    }

    fun getSelectDeviceId(): Int {
        return selectDeviceId
    }

    fun setSelectDeviceId(selectDeviceId: Int) {
        this.selectDeviceId = selectDeviceId
    }

    fun getGroupId(): Int {
        return groupId
    }

    fun setGroupId(groupId: Int) {
        this.groupId = groupId
    }

    // -1 is the "all" group, -999 the authorized friends' devices group
    private fun setDeviceNumber(number: Int) {
        // Any other groupId leaves the label text unchanged, and the count is not stored.
        if (groupId == -1) {
            this.borrowGroupNumber = number
            mBinding.tvGroup.text = StringResUtils.getString(R.string.common_all) + "(" + borrowGroupNumber + ")"

        } else if (groupId == -999) {
            this.remoteGroupNumber = number
            mBinding.tvGroup.text =
                StringResUtils.getString(R.string.common_auth_friends_devices) + "(" + this.remoteGroupNumber + ")"
        }
    }

    /**
     * Unlike setSelectDeviceId, this also passes the id to the adapter's setSelectedDeviceId.
     */
    fun setCustomSelectDeviceId(deviceId: Int) {
        this.selectDeviceId = deviceId
        selectDeviceAdapter.setSelectedDeviceId(deviceId)
    }

    fun setDeviceItemClickListener(deviceItemClickListener: IDeviceItemClickListener) {
        this.deviceItemClickListener = deviceItemClickListener
    }

    private fun showPopWindowGroup(view: View) {
        if (groupPopup == null) {
            // Cleared first so the picker list holds only this build's entries.
            groupList.clear()

            val dataBean = GroupRsps.DataBean()
            dataBean.groupName = StringResUtils.getString(R.string.common_all)
            dataBean.id = -1
            // The count for the "all" entry comes from BaseApplication.allGroupPhoneNumber, not
            // from a device request made here.
            dataBean.deviceNum =
                BaseApplication.allGroupPhoneNumber
            groupList.add(dataBean)

            listGroup?.let { groupList.addAll(it) }
            // Exactly the entry whose id equals the current groupId is checked, and every other
            // entry is unchecked.
            groupList.forEach {
                it.check = it.id == getGroupId()
            }

            groupPopup = GroupPopup(context, groupList, true, object : GroupPopup.OnGroupClickListener {
                override fun onGroupClick(bean: GroupRsps.DataBean) {
                    // An entry with id -1000 does not change the group. It opens the group page
                    // when the account has access, or the access page otherwise.
                    if (bean.id == -1000) {
                        if (AccountManager.getInstance().hasAccess()) {
                            GroupPageLauncher.launch(context)
                        } else {
                            AppRouter.openAccessPage()
                        }
                    } else {
                        setGroupId(bean.id)
                        // Clicking the already checked entry keeps the checks as they are.
                        // Otherwise all entries are unchecked and this one is checked.
                        if (!bean.check) {
                            groupList.forEach { it.check = false }
                            bean.check = true
                        }

                        // Only the all-devices group triggers a new device request, and its label
                        // is then set by setDeviceNumber when the data arrives. Other groups only
                        // get a "name(count)" label from the picker entry.
                        if (getGroupId() == -1) {
                            homeViewModel.requestDeviceList(currentPage, 0)
                        } else {
                            mBinding.tvGroup.text = bean.groupName + "(" + bean.deviceNum + ")"
                        }
                    }
                }

                override fun onPopupToggle(isClose: Boolean) {
                    // The right arrow is picked when isClose is true, and the bottom arrow
                    // otherwise.
                    mBinding.tvGroup.helper.o(
                        ContextCompat.getDrawable(
                            context, if (isClose)
                                R.mipmap.yun_phone_group_arrow_right
                            else R.mipmap.yun_phone__group_arrow_bottom
                        )
                    )
                }
            })
            groupPopup?.setPopupGravity(Gravity.BOTTOM)
            // Shifts the picker 8 dp to the left, converted to px.
            groupPopup?.setOffsetX(-AutoSizeUtils.dp2px(context, 8f))
        }
        // Global density is reapplied to the activity resources before the picker is shown so it
        // is measured with the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(context.resources)
        groupPopup?.showPopupWindow(view)

    }

    /**
     * Implemented by whoever opens the popup. It receives the tapped record together with the
     * groupId active at tap time.
     */
    interface IDeviceItemClickListener {

        fun onDeviceSelected(recordsBean: PhoneRsp.RecordsBean?, groupId: Int)
    }
}
