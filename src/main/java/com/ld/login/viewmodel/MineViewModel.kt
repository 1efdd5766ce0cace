/*
 * Each request runs in viewModelScope and posts to unreadCountLiveData only when it succeeds;
 * MineFragment observes that value for its badge and the tab dot.
 */
package com.ld.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.login.model.MineModel
import kotlinx.coroutines.launch

/** The Mine tab's data: the number of unread messages (the message-centre badge). */
class MineViewModel : BaseViewModel<MineModel>() {

    val unreadCountLiveData = MutableLiveData<Int>()

    /** Asks the server for the unread count; a failed request leaves the last value. */
    fun requestUnreadCount() {
        viewModelScope.launch {
            val response = mModel.requestUnreadCount()
            if (response.isSuccess) {
                // A success without data reports zero, which hides the badge.
                unreadCountLiveData.value = response.data?.count ?: 0
            }
        }
    }
}
