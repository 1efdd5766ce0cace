/*
 * Shares one instance whose getters read string values from LDApi's obs settings, returning an
 * empty string when obs or the value is null.
 */
package com.ld.cloud.sdk.drive.service

import com.ld.cloud.sdk.base.net.LDApi

class HwConfigFactory private constructor() {
    companion object {
        /**
         * SYNCHRONIZED lets concurrent first callers of getInstance build just one instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HwConfigFactory()
        }

        fun getInstance() = lazyInstance.value
    }


    fun getHwAk(): String {
        return LDApi.getInstance().obs?.ak ?: ""
    }

    fun getHwBucketName(): String {
        return LDApi.getInstance().obs?.bucketName ?: ""
    }

    fun getHwEndPoint(): String {
        return LDApi.getInstance().obs?.endPoint ?: ""
    }

    fun getHwSk(): String {
        return LDApi.getInstance().obs?.sk ?: ""
    }
}
