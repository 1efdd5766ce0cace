/*
 * Wraps three cloud API calls: loading system configuration, requesting an SMS code, and saving a
 * second-level password from a field map.
 */
package com.ld.obdeza.model

import account.UserManager
import com.ld.lib_common.bean.GlobalData
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class SecurityPwdModel : BaseHomeModel() {
    suspend fun getGlobalData(): ApiResponse<GlobalData> {
        return executeHttp(false) {
            // Asks for the fixed "CPH" configuration under the current user's id.
            cloudApi.getSystemConfig("CPH", UserManager.getInstance().userId)
        }
    }
    suspend fun sendCode(mobile: String?,type:Int): ApiResponse<Any?> {
        return executeHttp {
            cloudApi.getSmsCode(mobile, type)
        }
    }


    suspend fun setSecurityPwd(map: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any?> {
        return executeHttp {
            cloudApi.userPwd2ndSave(map)
        }
    }

}
