package com.ld.obdeza.model

import com.ld.obdeza.base.BaseHomeModel

/**
 * Groups cloud devices for batch handling. Each call forwards uid and token unchanged to
 * cloudApi() inside executeHttp, so the request and the error handling live there.
 */
class BathPhoneModel : BaseHomeModel() {

    /**
     * The phones of the list page "url" that match "options" (a group's phones when it has a
     * groupId), as HomeModel asks for them.
     */
    suspend fun getObdeZa(url: String, options: Map<String, String>) =
        executeHttp { cloudApi().getDeviceList(url, options) }

    /**
     * 删除分组
     */
    suspend fun groupDelete(uid: String, token: String, groupId: Int) =
        executeHttp { cloudApi().deleteDeviceGroup(uid, token, groupId) }

    /**
     * 编辑/添加分组
     */
    suspend fun groupSave(uid: String, token: String, groupName: String, id: Int) =
        executeHttp { cloudApi().renameDeviceInfo(uid, token, groupName, id) }


    /**
     * 批量添加设备到分组
     * @param groupId 分组ID
     * @param deviceIds 设备云id
     */
    suspend fun groupYunDevices(uid: String, token: String, deviceIds: String, groupId: Int) =
        executeHttp { cloudApi().addDeviceGroup(uid, token, deviceIds, groupId) }

}
