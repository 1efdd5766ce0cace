/*
 * Exposes three group operations to the UI. Each method launches a coroutine in the view model's
 * scope and calls the matching model request with the current user's id and token. It then stores
 * the result in that method's own StateLiveData2 field for observers.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.GroupRsps
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.NewYunGroupModel
import kotlinx.coroutines.launch

class NewYunGroupViewModel : BaseViewModel<NewYunGroupModel>() {

	val groupListLiveData = StateLiveData2<List<GroupRsps.DataBean>>()
	val groupSaveLiveData = StateLiveData2<Any>()
	val groupYunDevicesLiveData = StateLiveData2<Any>()

	val SUCCESS__THIS = 123456


	fun groupList(
		groupName: String?
	) {
		viewModelScope.launch {
			// If mModel is null, the safe call yields null and the field is set to null rather
			// than left unchanged.
			groupListLiveData.value = mModel?.groupList(
				uid = UserManager.getInstance().userId,
				token = UserManager.getInstance().token,
				groupName = groupName
			)

		}

	}

	fun groupSave(
		groupName: String
	) {
		viewModelScope.launch {
			groupSaveLiveData.value = mModel?.groupSave(
				uid = UserManager.getInstance().userId,
				token = UserManager.getInstance().token,
				groupName = groupName
			)

		}

	}

	fun groupYunDevices(
		deviceIds: String,
		groupId: Int
	) {
		viewModelScope.launch {
			// deviceIds is passed on as one string without splitting or checks.
			groupYunDevicesLiveData.value = mModel?.groupYunDevices(
				uid = UserManager.getInstance().userId,
				token = UserManager.getInstance().token,
				deviceIds = deviceIds,
				groupId = groupId
			)

		}

	}


}
