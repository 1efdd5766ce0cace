/*
 * Decides whether the device's model is listed as blacklisted for H264 or H265 video and records
 * an analytics event for a codec that is not listed. checkDisableHEVC is the entry point. It
 * fetches the blacklist for the model and passes the result to innerDisableSomething, which sets
 * one flag per codec and calls reportEvent. reportEvent stores a timestamp per codec in MMKV, so
 * an event repeats only once NetworkHints.isValidTime rejects the stored time. When
 * ReportSwitch.isEnabled() returns true, no request or event happens.
 */
package com.ld.lib_common.utils

import android.text.TextUtils
import analytics.EventTracker
import account.UserManager
import app.network3.ApiClient
import app.storage.MmkvHelper
import common.Navigator
import common.NetworkHints
import common.ReportSwitch
import com.ld.lib_base.bean.BlackListBean
import com.ld.lib_common.helper.launchRequest
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import device.DeviceInfo

object DecodeUtils {

    private val TAG = "DecodeUtils"
    private val refTime = "2023-09-26 18:30:00"
    private val local264Key = "local_black_264_$refTime"
    private val local265Key = "local_black_265_$refTime"
    /**
     * These MMKV keys hold the time of the last event sent for each codec, which reportEvent reads
     * and overwrites.
     */
    private val event264Times = "event_264_times"
    private val event265Times = "event_265_times"

    // 定义 Network 访问接口
    interface ApiBlackList {
        /**
         * Sends the codec, the combined version string, a fixed SDK version and the model as query
         * parameters to the full URL given.
         */
        @POST
        suspend fun saveDeviceError(
            @Url url: String,
            @Query("videoStandard") videoDe: String?,
            @Query("androidVersion") androidVer: String?,
            @Query("sdkVersion") sdkVer: String?,
            @Query("model") model: String?
        ): ApiResponse<Any?>

        /**
         * Returns the blacklist entries for the model; each entry carries a model and a
         * videoStandard.
         */
        @POST
        suspend fun fetchBlackList(
            @Url url: String,
            @Query("model") model: String?
        ): ApiResponse<List<BlackListBean>>
    }

    /**
     * The client is built on first use with a timeout argument of 500L, and every call goes
     * through it.
     */
    val mService: DecodeUtils.ApiBlackList by lazy {
        ApiClient.instance.getWithTimeout(500L).createService(DecodeUtils.ApiBlackList::class.java)
    }

    /**
     * SupervisorJob keeps one failed request or report from cancelling the other coroutines in
     * this scope. LazyThreadSafetyMode.NONE adds no locking on first access.
     */
    private val scope by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    @JvmStatic
    fun checkDisableHEVC() {
        val model = DeviceInfo.getModel()

        // When the switch is on, the network call is skipped, and the null list reaches
        // reportEvent, which then returns at once.
        if (isNotReportBlack()) {
            innerDisableSomething(null, model)
        } else {
            // On success the result's data, which may be null, is passed on; null or empty data
            // leaves both flags false.
            launchRequest(
                scope = scope,
                requestFunc = {
                    mService.fetchBlackList(
                        "https://service.example/api/rest/cph/device/error/list",
                        model
                    )
                },
                successFunc = {
                    val dataSize = it.getOrNull()?.data?.size
                    Logger.info(TAG, "checkDisableHEVC: dataSize=$dataSize")
                    innerDisableSomething(it.getOrNull()?.data, model)
                }
            )
        }
    }


    /**
     * Both flags start false, so an empty list, a null list or an empty model counts as neither
     * codec being blacklisted.
     */
    private fun innerDisableSomething(apiList: List<BlackListBean>?, model: String) {
        Logger.info(TAG, "innerDisableSomething: model=$model")

        scope.launch {
            try {
                var has264 = false
                var has265 = false

                val apiBlackList = apiList
                if (apiBlackList?.isNotEmpty() == true && !TextUtils.isEmpty(model)) {
                    //查询是否包含在接口返回的黑名单内
                    for (element in apiBlackList) {
                        Logger.info(
                            TAG,
                            "innerDisableSomething: blackModel=${element.model}, blackVideoStandard=${element.videoStandard}"
                        )
                        // Only entries whose model equals the device model, ignoring case, count.
                        // A match with videoStandard "h265" sets has265.
                        if (model.equals(element.model, ignoreCase = true)) {
                            if ("H264".equals(element.videoStandard, ignoreCase = true)) {
                                has264 = true
                            }
                            if ("H265".equals(element.videoStandard, ignoreCase = true)) {
                                has265 = true
                            }
                        }
                    }
                }
                // Any Throwable thrown while scanning or reporting is caught and dropped without a
                // log.
                reportEvent(has265, has264)
            } catch (e: Throwable) {
            }
        }
    }

    private fun isNotReportBlack(): Boolean {
        return ReportSwitch.isEnabled()
    }

    /**
     * Sends at most one event per call. H265 takes priority: for a list with only an H265 entry
     * for this model, has265 is true and has264 false, so only the H264 branch runs. If both
     * codecs are listed, nothing is sent.
     */
    private fun reportEvent(has265: Boolean, has264: Boolean) {
        if (isNotReportBlack()) return

        if (!has265) {
            val time265 = MmkvHelper.getInstance().getString(event265Times)
            // A stored time that NetworkHints.isValidTime accepts suppresses the event. A missing
            // or rejected time sends the event and then stores the current time.
            if (time265 != null && NetworkHints.isValidTime(time265)) {
                // ignored
            } else {
                reportVideoStandardH265()
                MmkvHelper.getInstance().putEncodedString(
                    event265Times,
                    NetworkHints.currentTimeString()
                )
            }
        } else if (!has264) {
            val time264 = MmkvHelper.getInstance().getString(event264Times)
            if (time264 != null && NetworkHints.isValidTime(time264)) {
                // ignored
            } else {
                reportVideoStandardH264()
                MmkvHelper.getInstance().putEncodedString(
                    event264Times,
                    NetworkHints.currentTimeString()
                )
            }
        }
    }

    /**
     * The video_standard value is 1 for H264 and 2 for H265.
     */
    private fun reportVideoStandardH264() {
        val params = HashMap<String, Any>()
        params["video_standard"] = 1
        EventTracker.getInstance().trackEventWithParams("video_standard", params)
    }

    private fun reportVideoStandardH265() {
        val params = HashMap<String, Any>()
        params["video_standard"] = 2
        EventTracker.getInstance().trackEventWithParams("video_standard", params)
    }

    /**
     * Sends the given codec and model along with device version details, unless the switch is on.
     */
    private fun saveToBlackList(videoStandard: String, model: String) {
        Logger.info(TAG, "saveToBlackList: videoStandard=$videoStandard, model=$model")

        if (isNotReportBlack()) return

        // Joins the Android version, build number and, if present, the user id with underscores.
        // For example, "12", "345" and "u1" become "12_345_u1".
        val androidVersionBuild = StringBuilder()
        androidVersionBuild.append(Navigator.getAndroidVersion()).append("_").append(Navigator.getBuildNumber())
        val userId = UserManager.getInstance().userId
        userId?.let {
            androidVersionBuild.append("_").append(it)
        }
        launchRequest(
            scope = scope,
            requestFunc = {
                mService.saveDeviceError(
                    "https://service.example/api/rest/cph/device/error/save",
                    videoStandard, androidVersionBuild.toString(), "104.2.4.0", model
                )
            },
            successFunc = {

            }
        )
    }
}
