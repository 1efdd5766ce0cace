/*
 * Hands out the activity's default ViewModelProvider.Factory each time it is invoked, so a
 * view-model lookup can fetch the factory lazily.
 */
package com.ld.obdeza.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

public class SelectChangeDeviceActivityFactory3(
  private val `$this_viewModels`: ComponentActivity,
)  :  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = `$this_viewModels`.defaultViewModelProviderFactory
}
