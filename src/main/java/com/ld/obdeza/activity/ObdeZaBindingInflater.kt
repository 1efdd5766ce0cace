/*
 * Singleton function object that inflates ActObdeZaBinding, usable wherever a (LayoutInflater) ->
 * ActObdeZaBinding is expected.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import com.ld.obdeza.databinding.ActObdeZaBinding

/**
 * 对应 ActObdeZaBinding::inflate
 */
object ObdeZaBindingInflater : (LayoutInflater) -> ActObdeZaBinding {
    override fun invoke(p1: LayoutInflater): ActObdeZaBinding {
        return ActObdeZaBinding.inflate(p1)
    }
}
