/*
 * Guards code that needs lifecycleScope; it throws IllegalArgumentException until initialize has
 * set it.
 */
package com.ld.lib_sdk.preview

private fun MultiPreviewLoader.checkInitialized() {
    require(::lifecycleScope.isInitialized) { "Call initialize first" }
}
