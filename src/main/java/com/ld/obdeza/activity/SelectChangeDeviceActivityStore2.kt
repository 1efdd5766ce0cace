/*
 * Returns the captured activity's ViewModelStore on each invocation, so a view-model lookup
 * resolves the store only when needed.
 */
package com.ld.obdeza.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

public class SelectChangeDeviceActivityStore2(
  private val `$this_viewModels`: ComponentActivity,
)  :  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = `$this_viewModels`.viewModelStore
}
