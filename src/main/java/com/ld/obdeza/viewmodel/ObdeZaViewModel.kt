/*
 * ViewModel for the cloud-device screen that holds connection details (card type, device id), UI
 * toggles (navigation bar, video quality, floating button) and the group and device lists,
 * exposing each through LiveData. Network calls run as coroutines in viewModelScope, and each
 * result is written to its LiveData when the call returns. The group query and the all-devices
 * query both write the same phone list, so whichever finishes last decides what observers see.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.bean.CardConfBean
import com.ld.lib_base.bean.SaveDeviceModelBean
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.SingleLiveEvent
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.HomeModel
import com.ld.obdeza.model.ObdeZaModel
import appconfig.AppConfig
import settings.SettingsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

class ObdeZaViewModel : BaseViewModel<ObdeZaModel>() {
    /**
     * Created on first use, so a screen that never queries lists never builds a HomeModel.
     */
    private val homeModel: HomeModel by lazy { return@lazy HomeModel() }
    /**
     * Starts at 2 and changes only through setCardType.
     */
    var cardType: Int = 2   //当前连接的云机类型
        private set
    var deviceId: Int = 0  //云机ID
        private set
    /**
     * Written only by queryAllPhoneList as the combined size of both lists; queryGroupPhoneList
     * leaves it unchanged.
     */
    var allDeviceSize: Int = 0            //全部云机数量
        private set
    /**
     * Set when saveMode starts, before the request, so it keeps the new name even if the save
     * fails.
     */
    var appName: String? = null
        private set
    val los: MutableLiveData<Int> = MutableLiveData(0)
    val rtt: MutableLiveData<Int> = MutableLiveData(0)
    val restartLivaData: StateLiveData2<Any> = StateLiveData2()
    val saveModelLiveData: StateLiveData2<Any> = StateLiveData2()
    /**
     * The initial false matters: toggleAssistiveTouch negates the current value with !! and needs
     * it non-null.
     */
    private val _switchAssistiveTouch: SingleLiveEvent<Boolean> =
        SingleLiveEvent(false)
    val switchAssistiveTouch: LiveData<Boolean>
        get() = _switchAssistiveTouch
    private val _assistiveTouchVisibleChanged: MutableLiveData<Boolean> =
        MutableLiveData(false)
    val onAssistiveTouchVisibleChanged: LiveData<Boolean>
        get() = _assistiveTouchVisibleChanged

    //底部导航栏是否显示
    private val _isNavBarVisible: MutableLiveData<Boolean> =
        MutableLiveData(SettingsHelper.getNavBarVisible())
    val isNavBarVisible: LiveData<Boolean>
        get() = _isNavBarVisible

    //分辨率
    private val _ratio: MutableLiveData<CardConfBean.VideoQuality> =
        MutableLiveData()
    val ratio: LiveData<CardConfBean.VideoQuality>
        get() = _ratio
    private val _groupList: MutableLiveData<List<GroupRsps.DataBean>> =
        MutableLiveData()
    val groupList: LiveData<List<GroupRsps.DataBean>>
        get() = _groupList

    private val _phoneList: MutableLiveData<List<PhoneRsp.RecordsBean>> =
        MutableLiveData()
    val phoneList: LiveData<List<PhoneRsp.RecordsBean>>
        get() = _phoneList
    private val _groupName: MutableLiveData<String> =
        MutableLiveData()
    val groupName: LiveData<String>
        get() = _groupName

    //重启指定云机列表
    fun restart(deviceIds: String): Job = viewModelScope.launch {
        // The result is assigned inside the coroutine, so observers see it only after the request
        // completes; the job is cancelled if the ViewModel is cleared first.
        restartLivaData.value = mModel.restart(
            UserManager.getInstance().getUserId(),
            UserManager.getInstance().getToken(),
            deviceIds
        )
    }

    //保存配置
    fun saveMode(deviceId: Int, saveDeviceModelBean: SaveDeviceModelBean) {
        viewModelScope.launch {
            appName = saveDeviceModelBean.app_name
            // Identity and device id are always sent; brand, cpu and model are added only when
            // non-null and not blank. For example, brand "" and cpu null leave only model among
            // the optional keys.
            val params = mutableMapOf<String, String>()
            params["uid"] = UserManager.getInstance().getUserId().toString()
            params["token"] = UserManager.getInstance().getToken().toString()
            params["deviceId"] = deviceId.toString()
            saveDeviceModelBean.brand?.let {
                if (it.isNotBlank())
                    params["brand"] = it
            }
            saveDeviceModelBean.cpu?.let {
                if (it.isNotBlank())
                    params["cpu"] = it
            }
            saveDeviceModelBean.model?.let {
                if (it.isNotBlank())
                    params["model"] = it
            }
            saveModelLiveData.value = mModel.saveMode(params)
        }
    }

    fun setCardType(cardType: Int) {
        this.cardType = cardType
    }

    fun setDeviceId(deviceId: Int) {
        this.deviceId = deviceId
    }

    //设置底部导航栏显示/隐藏
    fun setNavBarVisible(visible: Boolean) {
        Logger2.i(TAG, "setNavBarVisible: visible=$visible")
        _isNavBarVisible.value = visible
        SettingsHelper.saveNavBarVisible(visible)
    }

    //设置分辨率
    fun setRatio(bean: CardConfBean.VideoQuality) {
        Logger2.i(TAG, "setRatio: $bean")
        _ratio.value = bean
    }

    //切换悬浮球显示或隐藏
    fun toggleAssistiveTouch() {
        Logger2.i(
            TAG,
            "toggleAssistiveTouch: ${switchAssistiveTouch.value}"
        )
        // Each call flips the stored value, so starting from false the first call emits true and
        // the second emits false.
        _switchAssistiveTouch.value =
            !switchAssistiveTouch.value!!
    }

    //悬浮球显示或隐藏状态变化
    fun assistiveTouchVisibleChanged(visible: Boolean) {
        Logger2.i(TAG, "assistiveTouchVisibleChanged: visible=$visible")
        _assistiveTouchVisibleChanged.value = visible
    }

    //查询分组列表
    fun queryGroupList(): Job = viewModelScope.launch {
        // The list always starts with a synthetic entry with id -1, even when the request returns
        // nothing.
        val groups = ArrayList<GroupRsps.DataBean>()
        //列表首项为全部设备
        val bean = GroupRsps.DataBean()
        bean.groupName = "全部设备"
        bean.id = -1
        groups.add(bean)
        val response = homeModel.groupList(
            UserManager.getInstance().getUserId(),
            UserManager.getInstance().getToken(),
            ""
        )
        // When data is null, observers receive a list holding only the synthetic head entry.
        response.data?.let {
            groups.addAll(it)
        }
        _groupList.value = groups
    }

    //查询分组设备列表
    fun queryGroupPhoneList(groupId: Int, groupName: String): Job = viewModelScope.launch {
        //更新分组名称
        _groupName.value = groupName
        var response = homeModel.getObdeZaList(AppConfig.NEW_YUN_PHONE_LIST_URL,
            HomeViewModel.buildQueryParams(1, groupId, 0, null, null)
        )
        Logger2.i(
            TAG,
            "queryGroupPhoneList: groupPhoneSize=${response.data?.records?.size}"
        )
        // If data or records is null, _phoneList is not touched and keeps its previous contents.
        response.data?.let {
            it.records?.let { records ->
                _phoneList.value = records
            }
        }
    }

    //全部类型：我的设备、租赁设备、授权设备
    fun queryAllPhoneList(): Job = viewModelScope.launch {
        // The two requests run one after the other in this coroutine; the authorized query starts
        // only after the first returns.
        _groupName.value = "全部设备"
        //查询我的云机
        var myResponse = homeModel.getObdeZaList(AppConfig.NEW_YUN_PHONE_LIST_URL,
            HomeViewModel.buildQueryParams(1, -1, 0, null, null)
        )
        Logger2.i(TAG, "queryAllPhoneList: myPhoneSize=${myResponse.data?.records?.size}")

        //查询授权的云机
        var authResponse = homeModel.getObdeZaList(AppConfig.BORROW_PHONE_LIST_URL,
            HomeViewModel.buildQueryParams(1, -999, 0, null, null)
        )
        Logger2.i(
            TAG,
            "queryAllPhoneList: authPhoneSize=${authResponse.data?.records?.size}"
        )

        // The owned devices come first and the authorized ones follow. No duplicates are removed,
        // so a device in both responses appears twice and counts twice in allDeviceSize.
        var records: MutableList<PhoneRsp.RecordsBean> = ArrayList()
        myResponse.data?.let {
            it.records?.let { myList ->
                records.addAll(myList)
            }
        }
        authResponse.data?.let {
            it.records?.let { authList ->
                records.addAll(authList)
            }
        }
        allDeviceSize = records.size
        // Unlike the group query, this always publishes, even an empty list when both responses
        // lack records.
        _phoneList.value = records
    }


    companion object {
        const val TAG: String = "ObdeZaViewModel"
    }
}
