package com.ld.login.model

import account.UserManager
import com.ld.lib_common.bean.UpdateRsp
import com.ld.login.base.BaseLoginModel
import util.ToastUtil

/** 登录 */
class LoginModel : BaseLoginModel() {


    suspend fun checkUpdate(system: Int): UpdateRsp? {
        return runCatching {
            mService.checkUpdate(system)
        }.getOrElse { generateEmptyUpdateData() }
    }

    private fun generateEmptyUpdateData(): UpdateRsp {
        return UpdateRsp().apply {
            app_update_mode = 0
            version_code = 1
        }
    }


    suspend fun invalidUser(): Any? {
        runCatching {
            mService
                .invalidUser(UserManager.getInstance().userId, UserManager.getInstance().token)
        }.onFailure {
            ToastUtil.show(it.message)
        }
        return null
    }
}
