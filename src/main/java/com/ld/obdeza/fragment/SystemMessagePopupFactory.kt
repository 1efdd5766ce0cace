/*
 * Shows a system message either as a confirmable dialog, hosted by the fragment's child fragment
 * manager, or as a banner popup over the activity, and reports both ends of its life through two
 * callbacks. When the screen is going away, nothing is shown and onClosed runs at once, so a
 * caller that waits for the close before its next step is never left waiting. The two methods take
 * onClosed and onDisplayed in different orders.
 */
package com.ld.obdeza.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.ActivityRouter
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.obdeza.bean.MsgPopupBean
import com.ld.obdeza.view.SystemMessageTopDialog

/**
 * Shows one system message of the phone list: the large popup (a dialog with the title, the text
 * and one button) or the top banner (SystemMessageTopDialog). onDisplayed runs once it shows,
 * onClosed once it is gone.
 */
object SystemMessagePopupFactory {

    fun showLarge(
        activity: Activity, msgInfo: MsgPopupBean, onClosed: () -> Unit, fragment: Fragment, onDisplayed: () -> Unit
    ) {
        if (activity.isFinishing || !fragment.isAdded) {
            onClosed()
            return
        }
        val dialog = SelectDialog(false, true)
        dialog.setTitle(msgInfo.msgTitle ?: "")
            .setContentText(msgInfo.msgContent ?: "")
            .setRightText(activity.getString(com.ld.obdeza.R.string.common_confirm))
            .setDismissListener { onClosed() }
        // DialogFragment.show commits a fragment transaction, so onDisplayed runs once the dialog
        // has been asked for, before it is actually on screen.
        dialog.show(fragment.childFragmentManager, "system_message")
        onDisplayed()
    }

    fun showTop(
        activity: Activity, msgInfo: MsgPopupBean, fragment: Fragment, onDisplayed: () -> Unit, onClosed: () -> Unit
    ) {
        if (activity.isFinishing || !fragment.isAdded) {
            onClosed()
            return
        }
        val popup = SystemMessageTopDialog(activity, msgInfo) { ActivityRouter.openMessageCenter() }
        popup.onDismissListener = object : razerdp.basepopup.BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onClosed()
            }
        }
        popup.showPopupWindow()
        onDisplayed()
    }
}
