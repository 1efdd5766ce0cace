package com.ld.dialog.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ruffian.library.widget.RTextView

/**
 * The app's confirm dialog: a title, a text (or the content a subclass puts in
 * [onDialogContentCreated]), and a cancel and a confirm button. Built with [Builder]; the
 * listeners live on the instance only.
 */
open class NormalAlertDialog : DialogFragment() {

    /** Where the dialog sits: centred, or at the bottom with margins (px). */
    sealed class Location {
        object Center : Location()
        class Bottom(val horizontalMargin: Int, val bottomMargin: Int) : Location()
    }

    /** The views of the dialog, for subclasses. */
    class DialogBinding(
        val root: LinearLayout,
        val tvTitle: TextView,
        val tvContent: TextView,
        val contentContainer: FrameLayout,
        val tvCancel: RTextView,
        val tvConfirm: RTextView
    )

    class Builder {
        internal var tag: String? = null
        internal var title: CharSequence? = null
        internal var content: CharSequence? = null
        internal var positiveText: CharSequence? = null
        internal var negativeText: CharSequence? = null
        internal var positiveTextColor: Int? = null
        internal var positiveBackgroundColor: Int? = null
        internal var cancelable: Boolean = true
        internal var location: Location = Location.Center
        internal var width: Int? = null
        internal var extras: Bundle? = null
        internal var onPositive: (() -> Unit)? = null
        internal var onNegative: (() -> Unit)? = null
        internal var onDismiss: (() -> Unit)? = null
        internal var configure: (NormalAlertDialog.() -> Unit)? = null

        fun tag(tag: String?) = apply { this.tag = tag }
        fun title(title: CharSequence?) = apply { this.title = title }
        fun setTitle(title: CharSequence?) = title(title)
        fun content(content: CharSequence?) = apply { this.content = content }
        fun setContent(content: CharSequence?) = content(content)
        fun setMessage(message: CharSequence?) = content(message)
        fun positiveText(text: CharSequence?) = apply { this.positiveText = text }
        fun setConfirmText(text: CharSequence?) = positiveText(text)
        fun negativeText(text: CharSequence?) = apply { this.negativeText = text }
        fun setCancelText(text: CharSequence?) = negativeText(text)
        fun positiveTextColor(color: Int) = apply { this.positiveTextColor = color }
        fun setConfirmTextColor(color: Int) = positiveTextColor(color)
        fun positiveBackgroundColor(color: Int) = apply { this.positiveBackgroundColor = color }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun location(location: Location) = apply { this.location = location }
        fun setLocation(location: Location) = location(location)
        /** The window's width in pixels, or a LayoutParams value (-1: the whole width). */
        fun setWidth(width: Int) = apply { this.width = width }
        fun setExtras(extras: Bundle?) = apply { this.extras = extras }
        fun onPositiveClick(listener: () -> Unit) = apply { this.onPositive = listener }
        fun setConfirmListener(listener: () -> Unit) = onPositiveClick(listener)
        fun setOnConfirmListener(listener: () -> Unit) = onPositiveClick(listener)
        fun onNegativeClick(listener: () -> Unit) = apply { this.onNegative = listener }
        fun onDismiss(listener: () -> Unit) = apply { this.onDismiss = listener }

        fun build(): NormalAlertDialog = build(::NormalAlertDialog)

        /** Builds the dialog and runs block on it once its view is made. */
        fun buildWith(block: NormalAlertDialog.() -> Unit): NormalAlertDialog {
            configure = block
            return build()
        }

        /** Builds a subclass (for example DeviceAddTimeDialog) with this builder's settings. */
        fun <T : NormalAlertDialog> build(factory: () -> T): T {
            val dialog = factory()
            dialog.builder = this
            dialog.built = true
            dialog.isCancelable = cancelable
            dialog.arguments = extras
            return dialog
        }
    }

    private var builder: Builder = Builder()
    private var built = false
    private var dialogBinding: DialogBinding? = null

    fun getExtras(): Bundle? = arguments

    fun getDialogBinding(): DialogBinding = dialogBinding!!

    fun show(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed) return
        show(activity.supportFragmentManager, builder.tag ?: javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(dp(20f), dp(20f), dp(20f), dp(16f))
        }
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            text = builder.title
            visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val content = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = builder.content
            visibility = if (builder.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            setPadding(0, dp(12f), 0, dp(12f))
        }
        val container2 = FrameLayout(context)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val cancel = RTextView(context).apply {
            gravity = Gravity.CENTER
            text = builder.negativeText ?: "取消"
            setPadding(0, dp(10f), 0, dp(10f))
        }
        val confirm = RTextView(context).apply {
            gravity = Gravity.CENTER
            text = builder.positiveText ?: "确定"
            setPadding(0, dp(10f), 0, dp(10f))
            builder.positiveTextColor?.let { setTextColor(it) }
            builder.positiveBackgroundColor?.let { setBackgroundColor(it) }
        }
        buttons.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(title)
        root.addView(content)
        root.addView(container2)
        root.addView(buttons)
        dialogBinding = DialogBinding(root, title, content, container2, cancel, confirm)
        cancel.setOnClickListener { onNegativeClick() }
        confirm.setOnClickListener { onPositiveClick() }
        onDialogContentCreated(container2)
        builder.configure?.invoke(this)
        return root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        when (val location = builder.location) {
            is Location.Bottom -> {
                window.setGravity(Gravity.BOTTOM)
                val attrs = window.attributes
                attrs.y = location.bottomMargin
                attrs.width = resources.displayMetrics.widthPixels - 2 * location.horizontalMargin
                window.attributes = attrs
            }
            Location.Center -> window.setGravity(Gravity.CENTER)
        }
        builder.width?.let { width -> window.attributes = window.attributes.also { it.width = width } }
    }

    /** Subclasses add their own views under the text. */
    open fun onDialogContentCreated(contentContainer: ViewGroup) {}

    /** Confirm: closes the dialog, then runs the confirm listener. */
    open fun onPositiveClick() {
        dismissAllowingStateLoss()
        builder.onPositive?.invoke()
    }

    /** Cancel: closes the dialog, then runs the cancel listener. */
    open fun onNegativeClick() {
        dismissAllowingStateLoss()
        builder.onNegative?.invoke()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        builder.onDismiss?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builder settings and listeners live on the instance only; a recreated copy closes.
        if (!built && savedInstanceState?.getBoolean("normal_alert_dialog_built") == true) dismissAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("normal_alert_dialog_built", built)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
}
