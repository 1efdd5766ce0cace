package com.ld.lib_common.bean

/**
 * The phones picked for a device change (the select page sends it to the change page): all of
 * one configuration, so the first phone's card type is the configuration they are changed from.
 */
class ChangeDeviceBean(val deviceIds: List<PhoneRsp.RecordsBean>) {

    /** Card type of the picked phones, -1 when none is picked. */
    val cardType: Int
        get() = deviceIds.firstOrNull()?.cardType ?: -1
}
