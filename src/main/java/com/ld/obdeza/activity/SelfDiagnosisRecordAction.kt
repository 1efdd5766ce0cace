/*
 * A function value for one selected record; all its work runs only after the user confirms in the
 * reboot dialog.
 */
package com.ld.obdeza.activity

import com.ld.lib_common.bean.PhoneRsp
import app.dialogs.DialogHelper

/** 确认重启后显示加载框，为所选记录的设备发起重启请求，回调中关闭加载框 */
internal class SelfDiagnosisRecordAction(private val activity: SelfDiagnosisActivity) : (PhoneRsp.RecordsBean) -> Unit {
    override fun invoke(record: PhoneRsp.RecordsBean) {
        DialogHelper.showRebootDialog(activity) {
            activity.showLoadingDialog("", true, false)
            // The device id is passed as a string, and cancelLoadingDialog is handed over as the
            // callback so the spinner opened above can be closed.
            activity.viewModel.diagnose(record.deviceId.toString(), activity::cancelLoadingDialog)
        }
    }
}
