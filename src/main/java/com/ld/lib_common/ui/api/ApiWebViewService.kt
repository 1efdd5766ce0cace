/*
 * Retrofit interface for the web screens' data; each call is a suspend function that returns the
 * parsed body or throws on an HTTP error.
 */
package com.ld.lib_common.ui.api

import com.ld.lib_common.bean.NetworkDetectionFilterAdRsp
import com.ld.network.entity.ApiResponse
import retrofit2.http.GET

/**
 * The web screens' service (WebViewModel): the network-check filter list. Same endpoint as
 * network/detection/NetworkDetectionApi, which is written in Java's shape of a suspend function
 * and so can't be called as one from Kotlin.
 */
interface ApiWebViewService {
    /**
     * A full URL here replaces the Retrofit base URL for this call.
     */
    @GET("https://res.vendor.example/apyun/network_detection_filter_ad.json")
    suspend fun getNetworkDetectionFilter(): ApiResponse<NetworkDetectionFilterAdRsp>
}
