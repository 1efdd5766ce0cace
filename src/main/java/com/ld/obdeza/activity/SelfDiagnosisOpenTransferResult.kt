package com.ld.obdeza.activity

import com.ld.lib_common.bean.PhoneRsp
import app.navigation.ActivityRouter

internal object SelfDiagnosisOpenTransferResult : (PhoneRsp.RecordsBean) -> Unit {
    override fun invoke(record: PhoneRsp.RecordsBean) {
        // Opens the change-device page with mode 1 for the selected record.
        ActivityRouter.navigator.openChangeDevice(1, record)
    }
}
