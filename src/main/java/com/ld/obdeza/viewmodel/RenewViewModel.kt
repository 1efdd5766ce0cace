package com.ld.obdeza.viewmodel

import com.ld.lib_base.ui.BaseModel
import com.ld.lib_base.ui.BaseViewModel

/**
 * The view model of the renewal device picker (SelectChangeDeviceActivity). The picker's data come
 * from VipViewModel (editions) and ObdeZaViewModel (phones); this one holds nothing of its own.
 */
class RenewViewModel : BaseViewModel<BaseModel>()
