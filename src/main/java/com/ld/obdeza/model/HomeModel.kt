/*
 * Each suspend method hands one cloudApi request to the inherited executeHttp helper and returns
 * the resulting ApiResponse as is. The class keeps no state of its own. Callers pass credentials
 * in, except invalidUser, which reads them from UserManager.
 */
package com.ld.obdeza.model

import account.UserManager
import com.ld.lib_common.bean.CardRsp
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.MsgPopupBean
import paging.PageConfig
import request.toRequestBody

class HomeModel : BaseHomeModel() {

    suspend fun getObdeZaList(url: String, map: Map<String, String>): ApiResponse<PhoneRsp> {
        // Passes false to executeHttp, while setPhoneRemark, invalidUser,
        // querySystemTimestampMillis and cancelAuthorize use its default argument.
        return executeHttp(false) {
            cloudApi.getDeviceList(url, map)
        }
    }

    suspend fun groupList(
        uid: String?,
        token: String?,
        groupName: String
    ): ApiResponse<List<GroupRsps.DataBean>> {
        return executeHttp(false) {
            cloudApi.queryDeviceGroup(uid, token, groupName)
        }
    }

    suspend fun setPhoneRemark(
        uid: String,
        token: String,
        deviceId: Int,
        alias: String?,
        note: String,
    ): ApiResponse<Any> {
        return executeHttp {
            cloudApi.modifyDeviceInfo(uid, token, deviceId, alias, note)
        }
    }

    suspend fun getMySysMsg(): ApiResponse<List<MsgPopupBean>> {
        return executeHttp(false) {
            cloudApi.getSysMsgPopups()
        }
    }

    suspend fun confirmSysMsgPopup(messageIds: List<Int>): ApiResponse<Any> {
        return executeHttp(false) {
            // The body is built inside the executeHttp block, so the conversion runs as part of
            // the wrapped call.
            val body = messageIds.toRequestBody()
            cloudApi.confirmPopupMessages(body)
        }
    }

    suspend fun invalidUser(): ApiResponse<Any> {
        return executeHttp {
            // Id and token are read from UserManager at call time rather than taken as parameters,
            // so they belong to whichever user is current then.
            val usrId = UserManager.getInstance().userId
            val token = UserManager.getInstance().token
            cloudApi.deleteUser(usrId, token)
        }
    }

    suspend fun querySystemTimestampMillis(): ApiResponse<String> {
        return executeHttp {
            cloudApi.requestTimeStamp()
        }
    }

    suspend fun cancelAuthorize(map: Map<String, String>): ApiResponse<Any> {
        return executeHttp {
            cloudApi.cancelLend(map)
        }
    }

    suspend fun getCardLst(page: String, type: String): ApiResponse<List<CardRsp>> {
        return executeHttp(false) {
            // Offset and limit come from PageConfig, not from the caller, who supplies only page
            // and type.
            val offset = PageConfig.offset()
            val limit = PageConfig.limit()
            cloudApi.contentCardList(page, type, offset, limit)
        }
    }
}
