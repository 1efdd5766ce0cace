/*
 * Anchors the menu to the bottom of the screen. The rename and delete rows hand off to the
 * listener, while cancel only closes the menu.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.Gravity
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.obdeza.R
import com.ld.obdeza.databinding.PopGroupManageBinding

/** The menu of one group (pop_group_manage): rename, delete or cancel. */
class GroupManagePopup(context: Context, private val listener: OnGroupManageListener) :
    ViewBindingBasePopup<PopGroupManageBinding>(context, PopGroupManageBinding::bind) {

    interface OnGroupManageListener {
        fun onRename()
        fun onDelete()
    }

    init {
        setContentView(R.layout.pop_group_manage)
        popupGravity = Gravity.BOTTOM
        // The menu closes first, so the popup or dialog the choice opens does not overlap it.
        binding.renameLayout.setOnClickListener {
            // dismiss(false) closes the popup without BasePopupWindow's exit animation, and the
            // listener runs only after that call.
            dismiss(false)
            listener.onRename()
        }
        binding.deleteLayout.setOnClickListener {
            dismiss(false)
            listener.onDelete()
        }
        // Cancel closes with the normal exit animation and tells the listener nothing.
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
