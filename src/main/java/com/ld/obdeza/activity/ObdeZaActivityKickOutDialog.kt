/*
 * Builds the dialog from the given builder and shows it on this activity.
 */
package com.ld.obdeza.activity

import com.ld.dialog.dialog.NormalAlertDialog

fun ObdeZaActivity.showKickOutDialogSafely(builder: NormalAlertDialog.Builder) {
    builder.build().show(this)
}
