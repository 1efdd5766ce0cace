package com.ld.lib_base.bean

/**
 * A phone's resources as its device reports them (Device.getResourceDetail, JSON): memory and
 * system storage used and total, and the disk's IO wait (%).
 */
data class ResourceDetailBean(
    val mem_used: Long? = null,
    val mem_total: Long? = null,
    val disk_used: Long? = null,
    val disk_total: Long? = null,
    val iowait: Double? = null
)
