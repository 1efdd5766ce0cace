package com.ld.obdeza.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * Same store as the other activity supplier, so view models requested through either share one
 * scope.
 */
public class SelectChangeDeviceActivityStore4(
  private val `$this_viewModels`: ComponentActivity,
)  :  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = `$this_viewModels`.viewModelStore
}
