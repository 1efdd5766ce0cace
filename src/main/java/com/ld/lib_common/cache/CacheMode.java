/*
 * Names seven cache strategies as plain constants with no fields or methods.
 */
package com.ld.lib_common.cache;

/**
 * 缓存的策略
 **/
public enum CacheMode {
	IGNORE_CACHE,

	CACHE_ONLY,

	NETWORK_ONLY,

	CACHE_ELSE_NETWORK,

	NETWORK_ELSE_CACHE,

	CACHE_THEN_NETWORK,

	CACHE_THEN_NETWORK_CUSTOM_CACHE,
}
