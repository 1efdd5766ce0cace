/*
 * Wraps a SecurityPwdActivity as a no-argument function; each invocation runs its
 * handleSecurityPwdAction.
 */
package com.ld.obdeza.activity

class SecurityPwdActivityInvoke(private val activity: SecurityPwdActivity) : () -> Unit {
    override fun invoke() {
        activity.handleSecurityPwdAction()
    }
}
