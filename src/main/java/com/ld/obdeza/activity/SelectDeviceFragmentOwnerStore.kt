/*
 * Calls the supplied owner producer on every invocation and returns that owner's store, so the
 * owner is looked up lazily.
 */
package com.ld.obdeza.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

public class SelectDeviceFragmentOwnerStore(
  private val ownerProducer: () -> ViewModelStoreOwner,
)  :  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
