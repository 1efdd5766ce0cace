package com.ld.obdeza.model

import com.ld.lib_base.ui.BaseModel

/**
 * Model of the trusted-devices screen (DeviceManageViewModel). The trusted devices are read and
 * deleted through the account SDK (AccountApiImpl), not through the REST service, so it adds
 * nothing to BaseModel.
 */
class DevicesManageModel : BaseModel()
