/*
 * Wraps three device-group cloud requests (listing, creating, and assigning devices) as suspend
 * functions; each passes its call to the inherited executeHttp and returns that ApiResponse
 * unchanged.
 */
package com.ld.obdeza.model

import com.ld.lib_common.bean.GroupRsps
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class NewYunGroupModel : BaseHomeModel() {

    //获取分组列表
    suspend fun groupList(uid: String, token: String, groupName: String?): ApiResponse<List<GroupRsps.DataBean>> {
        return executeHttp {
            // groupName may be null and is forwarded as is.
            cloudApiService.queryDeviceGroup(uid, token, groupName)
        }
    }


    //保存分组接口
    suspend fun groupSave(uid: String, token: String, groupName: String): ApiResponse<Any?> {

        return executeHttp {
            cloudApiService.createDeviceGroup(uid, token, groupName)
        }
    }


    //云手机分配设备
    suspend fun groupYunDevices(uid: String?, token: String?, deviceIds: String, groupId: Int): ApiResponse<Any?> {

        return executeHttp {
            // deviceIds goes as one string; uid and token are nullable only in this method.
            cloudApiService.addDeviceGroup(uid, token, deviceIds, groupId)
        }
    }
}
