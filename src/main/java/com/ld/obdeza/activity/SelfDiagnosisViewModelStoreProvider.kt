/*
 * Supplies the activity's ViewModelStore on demand; each invocation reads the store the activity
 * holds at that moment.
 */
package com.ld.obdeza.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SelfDiagnosisViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
