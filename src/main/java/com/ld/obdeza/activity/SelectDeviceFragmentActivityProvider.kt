/*
 * Yields the fragment's host activity on demand; requireActivity throws IllegalStateException if
 * the fragment is unattached when invoked.
 */
package com.ld.obdeza.activity

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

public class SelectDeviceFragmentActivityProvider(
  private val receiver: SelectDeviceFragment,
)  :  Function0<FragmentActivity> {
  override fun invoke(): FragmentActivity = receiver.requireActivity()
}
