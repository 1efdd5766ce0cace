package com.ld.lib_common.bean

/**
 * Answer of the network detection page's ad filter file (network_detection_filter_ad.json). No
 * caller reads a field of it yet, so it carries none; Gson fills what is added here.
 */
class NetworkDetectionFilterAdRsp
