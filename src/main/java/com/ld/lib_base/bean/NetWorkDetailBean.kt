package com.ld.lib_base.bean

/** The network towards a phone: round-trip time (ms) and packet loss (%). */
data class NetWorkDetailBean(
    val rtt: Int? = null,
    val loss: Double? = null
)
