package com.ld.obdeza.activity

import com.ld.lib_common.bean.PhoneRsp
import app.navigation.ActivityRouter

private object SelfDiagnosisOpenTransferResult : (PhoneRsp.RecordsBean) -> Unit {
    override fun invoke(record: PhoneRsp.RecordsBean) {
        // Opens the empty transfer result screen with mode 1, passing the selected record along.
        ActivityRouter.navigator.openTransferResultEmpty(1, record)
    }
}
