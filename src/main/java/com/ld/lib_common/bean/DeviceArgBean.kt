package com.ld.lib_common.bean

import com.ld.lib_common.ui.view.CommonDiagnosisArgsView.RightDiagnosisStatus
import com.ld.lib_common.ui.view.CommonDiagnosisArgsView.RightDiagnosisTextColor
import com.ld.lib_common.ui.view.CommonDiagnosisCheckStatusView.DiagnosisStatus

/**
 * One row of the self-diagnosis list: a checked value (titleType [DeviceArgBeanKt.DIAGNOSIS_DEVICE_ARGS]:
 * its name, result text, colour and whether it is still loading) or the closing status row
 * (titleType [DeviceArgBeanKt.DIAGNOSIS_DEVICE_STATUS]).
 */
class DeviceArgBean(
    var leftTitle: String? = null,
    var rightTitle: String? = null,
    var rightTextColor: RightDiagnosisTextColor = RightDiagnosisTextColor.NORMAL,
    var argsStatus: RightDiagnosisStatus = RightDiagnosisStatus.LOADING,
    var diagnosisStatus: DiagnosisStatus = DiagnosisStatus.LOADING,
    var titleType: Int = DeviceArgBeanKt.DIAGNOSIS_DEVICE_ARGS
)
