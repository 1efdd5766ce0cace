/*
 * Fetches the network detection filter data through an API service that is created lazily on first
 * use. The base model's executeHttp wraps the call into an ApiResponse.
 */
package com.ld.lib_common.ui.model

import app.network3.ApiClient
import com.ld.lib_base.ui.BaseModel
import com.ld.lib_common.bean.NetworkDetectionFilterAdRsp
import com.ld.lib_common.ui.api.ApiWebViewService
import com.ld.network.entity.ApiResponse

class WebViewModel : BaseModel(){
    // 网络检测
    val mService: ApiWebViewService by lazy { ApiClient.getDefault().createService(ApiWebViewService::class.java) }
    suspend fun netWorkDetectionFilterAd() : ApiResponse<NetworkDetectionFilterAdRsp> {
        return executeHttp { mService.getNetworkDetectionFilter() }
    }
}
