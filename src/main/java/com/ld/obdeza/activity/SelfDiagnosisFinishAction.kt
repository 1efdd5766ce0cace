/*
 * Wraps closing the self-diagnosis screen as a no-argument function value.
 */
package com.ld.obdeza.activity

internal class SelfDiagnosisFinishAction(private val activity: SelfDiagnosisActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
