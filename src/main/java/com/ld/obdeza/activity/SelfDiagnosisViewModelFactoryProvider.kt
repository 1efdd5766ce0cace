/*
 * Supplies the activity's default ViewModel factory as a function, read each time it is invoked
 * rather than at construction.
 */
package com.ld.obdeza.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SelfDiagnosisViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
