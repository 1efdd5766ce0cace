package com.ld.lib_base.bean

/**
 * Client configuration values published by the service (api/rest/sys/client-config): a flat set of
 * named values, kept as the server sends them.
 */
class ClientConfigBean : LinkedHashMap<String, Any?>()
