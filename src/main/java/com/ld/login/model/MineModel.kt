package com.ld.login.model

import app.network3.ApiClient
import com.ld.lib_base.ui.BaseModel
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.message.MessageUnreadCountBean
import com.ld.login.api.ApiLoginService
import com.ld.network.entity.ApiResponse

class MineModel : BaseModel() {
    private val mService by lazy {
        ApiClient.getDefault().createService(ApiLoginService::class.java)
    }

    suspend fun getObdeZaList(
        url: String,
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int
    ): ApiResponse<PhoneRsp?> {
        return executeHttp {
            mService.getObdeZaList(url, uid, token, size, current, cardType, groupId)
        }
    }

    suspend fun requestUnreadCount(): ApiResponse<MessageUnreadCountBean> {
        return executeHttp(false) {
            mService.getUnreadCount()
        }
    }
}
