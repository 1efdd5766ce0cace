/*
 * Wraps three account calls in executeHttp. Each one reads the current user id and token from the
 * UserManager singleton at call time and sends them to the API as strings.
 */
package com.ld.obdeza.model

import account.UserManager
import com.ld.obdeza.base.BaseHomeModel

class ExchangeTimeModel: BaseHomeModel() {

    /**
     * 兑换时长
     */
    suspend fun exchange(deviceIds: String,hours: Int) = executeHttp {
        // The hours value and the device id string go to the API as given, with no local range or
        // format check.
        api.buyAddTime(UserManager.getInstance().userId.toString(),UserManager.getInstance().token.toString(),deviceIds,hours)
    }

    /**
     * 获得我的邀请信息
     */
    suspend fun inviteInfo() = executeHttp {
        api.getInviteInfo(UserManager.getInstance().userId.toString(),UserManager.getInstance().token.toString())
    }



    /**
     * 获得我的兑换记录
     */
    suspend fun obtainRecordList() = executeHttp {
        api.obtainExchangeRecordList(UserManager.getInstance().userId.toString(),UserManager.getInstance().token.toString())
    }
}
