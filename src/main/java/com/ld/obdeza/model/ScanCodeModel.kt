package com.ld.obdeza.model

import com.ld.lib_base.ui.BaseModel

/**
 * Model of the QR-login confirmation: the requests go through the account SDK
 * (AccountApiImpl.loginQRcodeVerify / loginQRcodeRefuse), so it holds nothing of its own.
 */
class ScanCodeModel : BaseModel()
