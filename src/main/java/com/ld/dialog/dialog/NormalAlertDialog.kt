package com.ld.dialog.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's confirm dialog: a title, a text, Cancel and Confirm. Built with [Builder]; Confirm runs
 * the confirm listener (onPositiveClick) and closes it. Subclasses may add content below the text
 * in onDialogContentCreated.
 */
open class NormalAlertDialog : DialogFragment() {

    var title: String? = null
    var content: String? = null
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var cancelable = true
        private var confirm: (() -> Unit)? = null
        private var cancel: (() -> Unit)? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }
        fun setContent(content: String?): Builder = apply { this.content = content }
        fun setMessage(message: String?): Builder = setContent(message)
        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }
        fun setOnConfirmListener(listener: () -> Unit): Builder = apply { confirm = listener }
        fun setConfirmListener(listener: () -> Unit): Builder = setOnConfirmListener(listener)
        fun setOnCancelListener(listener: () -> Unit): Builder = apply { cancel = listener }

        fun build(): NormalAlertDialog = NormalAlertDialog().also {
            it.title = title
            it.content = content
            it.isCancelable = cancelable
            it.confirmListener = confirm
            it.cancelListener = cancel
        }
    }

    /** Content a subclass adds below the text. */
    open fun onDialogContentCreated(contentContainer: FrameLayout) {}

    /** Confirm was pressed. */
    open fun onPositiveClick() {
        confirmListener?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = FrameLayout(requireContext())
        onDialogContentCreated(container)
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setView(container)
            .setNegativeButton(android.R.string.cancel) { _, _ -> cancelListener?.invoke() }
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositiveClick() }
            .create()
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, javaClass.simpleName)
    }
}
