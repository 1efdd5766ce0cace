/*
 * Exposes the loader's lifecycle scope as a mutable, no-argument Kotlin property reference. Reads
 * and writes go through the loader's accessor functions, not through a backing field.
 */
package com.ld.lib_sdk.preview

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class LifecycleScopeReference(
    owner: MultiPreviewLoader
) : MutablePropertyReference0(owner) {
    override fun get(): Any? =
        MultiPreviewLoader.accessLifecycleScope()

    override fun set(value: Any?) {
        // The value is cast without a check, so a value that is not a LifecycleCoroutineScope
        // throws ClassCastException.
        MultiPreviewLoader.accessSetLifecycleScope(
            value as LifecycleCoroutineScope,
        )
    }

    override val name: String = "lifecycleScope"
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(
            MultiPreviewLoader::class.java,
        )
    /**
     * The JVM getter descriptor takes no arguments and returns LifecycleCoroutineScope, matching
     * the reported name.
     */
    override fun getSignature(): String =
        "getLifecycleScope()Landroidx/lifecycle/LifecycleCoroutineScope;"
}
