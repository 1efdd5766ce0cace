package com.ld.obdeza.viewmodel

import com.ld.lib_base.ui.BaseModel
import com.ld.lib_base.ui.BaseViewModel

/** The transfer (or change) result page shows what it was given; it requests nothing. */
class TransferResultViewModel : BaseViewModel<BaseModel>()
