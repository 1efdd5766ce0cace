package com.ld.obdeza.activity

import com.ld.lib_common.bean.PhoneRsp
import sb.DialogHelper

/** 显示加载框后为所选记录的设备发起请求，回调中关闭加载框 */
private class SelfDiagnosisRecordAction(private val activity: SelfDiagnosisActivity) : (PhoneRsp.RecordsBean) -> Unit {
    override fun invoke(record: PhoneRsp.RecordsBean) {
        DialogHelper.runWithDialog(activity) {
            activity.showLoadingDialog("", true, false)
            // The device id is passed as a string, and cancelLoadingDialog is handed over as the
            // callback so the dialog opened just above is closed when the request reports back.
            activity.viewModel.diagnose(record.deviceId.toString(), activity::cancelLoadingDialog)
        }
    }
}
