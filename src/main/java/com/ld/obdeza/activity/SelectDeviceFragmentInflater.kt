/*
 * Wraps FragmentDeviceSelectBinding.inflate as a three-argument function, so binding creation can
 * be passed around as a value.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.obdeza.databinding.FragmentDeviceSelectBinding
import kotlin.jvm.functions.Function3

public object SelectDeviceFragmentInflater :
  Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDeviceSelectBinding> {
  /**
   * Both arguments are forwarded unchanged, and a null parent is allowed; holding no state, the
   * single object serves every caller.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentDeviceSelectBinding = FragmentDeviceSelectBinding.inflate(inflater, parent, attachToParent)
}
