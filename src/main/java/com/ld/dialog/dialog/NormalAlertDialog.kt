package com.ld.dialog.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's plain alert dialog: a title, a content text (or content a subclass puts into the
 * content container), a negative and a positive button. Made through [Builder]; subclasses add
 * their own content in [onDialogContentCreated] and act on the positive button in
 * [onPositiveClick].
 */
open class NormalAlertDialog : DialogFragment() {

    /** Where the dialog sits: centred, or at the bottom with side and bottom margins (px). */
    sealed class Location {
        object Center : Location()
        class Bottom(val horizontalMargin: Int, val bottomMargin: Int) : Location()
    }

    private var builder: Builder = Builder()
    private var positiveButton: TextView? = null
    private var contentContainer: FrameLayout? = null

    /** The root view of the dialog, once it is created. */
    fun getDialogBinding(): View? = view

    /** The extras the builder was given ([Builder.setExtras]). */
    fun getExtras(): Bundle? = arguments

    /** Enables or disables the positive (confirm) button. */
    fun setConfirmBtnEnabled(enabled: Boolean) {
        positiveButton?.isEnabled = enabled
        positiveButton?.alpha = if (enabled) 1f else 0.5f
    }

    /** Called with the content container after the dialog's view is made; the default shows the content text. */
    open fun onDialogContentCreated(contentContainer: ViewGroup) {
        val content = builder.content ?: return
        contentContainer.addView(TextView(contentContainer.context).apply {
            text = content
            setTextColor(Color.parseColor("#666666"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
        })
    }

    /** The positive button was clicked; the default runs the builder's listeners and closes. */
    open fun onPositiveClick() {
        builder.positiveClick?.invoke()
        builder.confirmListener?.invoke()
        dismissAllowingStateLoss()
    }

    private fun dp(value: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics) + 0.5f).toInt()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = builder.cancelable
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20f), dp(20f), dp(20f), dp(16f))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(12f).toFloat()
            }
        }
        builder.title?.let { title ->
            root.addView(TextView(context).apply {
                text = title
                setTextColor(Color.parseColor("#222222"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                gravity = Gravity.CENTER
            })
        }
        val content = FrameLayout(context).apply { setPadding(0, dp(12f), 0, dp(16f)) }
        contentContainer = content
        root.addView(content)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        builder.negativeText?.let { text ->
            buttons.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setPadding(0, dp(10f), 0, dp(10f))
                setOnClickListener {
                    builder.negativeClick?.invoke()
                    dismissAllowingStateLoss()
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val positive = TextView(context).apply {
            text = builder.positiveText ?: "确定"
            gravity = Gravity.CENTER
            setPadding(0, dp(10f), 0, dp(10f))
            builder.positiveTextColor?.let { setTextColor(it) }
            builder.positiveBackgroundColor?.let { color ->
                background = GradientDrawable().apply {
                    setColor(color)
                    cornerRadius = dp(8f).toFloat()
                }
            }
            setOnClickListener { onPositiveClick() }
        }
        positiveButton = positive
        buttons.addView(positive, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentContainer?.let { onDialogContentCreated(it) }
        builder.configure?.invoke(this)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        when (val location = builder.location) {
            is Location.Bottom -> {
                window.setGravity(Gravity.BOTTOM)
                window.decorView.setPadding(location.horizontalMargin, 0, location.horizontalMargin, location.bottomMargin)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else -> window.setLayout(dp(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        builder.dismiss?.invoke()
    }

    /** Shows the dialog in [activity] (under the builder's tag); skipped when the activity is closing. */
    fun show(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) {
            return
        }
        show(manager, builder.tag ?: javaClass.simpleName)
    }

    /** Collects what the dialog shows and does, then makes it ([build]). */
    class Builder {
        internal var title: CharSequence? = null
        internal var content: CharSequence? = null
        internal var positiveText: CharSequence? = null
        internal var negativeText: CharSequence? = null
        @ColorInt
        internal var positiveTextColor: Int? = null
        @ColorInt
        internal var positiveBackgroundColor: Int? = null
        internal var location: Location = Location.Center
        internal var cancelable: Boolean = true
        internal var tag: String? = null
        internal var extras: Bundle? = null
        internal var positiveClick: (() -> Unit)? = null
        internal var negativeClick: (() -> Unit)? = null
        internal var confirmListener: (() -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var configure: (NormalAlertDialog.() -> Unit)? = null

        fun title(title: CharSequence?) = apply { this.title = title }
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun content(content: CharSequence?) = apply { this.content = content }
        fun setContent(content: CharSequence?) = apply { this.content = content }
        fun positiveText(text: CharSequence?) = apply { this.positiveText = text }
        fun negativeText(text: CharSequence?) = apply { this.negativeText = text }
        fun positiveTextColor(@ColorInt color: Int) = apply { this.positiveTextColor = color }
        fun positiveBackgroundColor(@ColorInt color: Int) = apply { this.positiveBackgroundColor = color }
        fun location(location: Location) = apply { this.location = location }
        fun tag(tag: String?) = apply { this.tag = tag }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setExtras(extras: Bundle?) = apply { this.extras = extras }
        fun onPositiveClick(listener: () -> Unit) = apply { this.positiveClick = listener }
        fun onNegativeClick(listener: () -> Unit) = apply { this.negativeClick = listener }
        fun onDismiss(listener: () -> Unit) = apply { this.dismiss = listener }
        fun setConfirmListener(listener: () -> Unit) = apply { this.confirmListener = listener }
        fun setOnConfirmListener(listener: () -> Unit) = apply { this.confirmListener = listener }

        /** Makes a plain dialog. */
        fun build(): NormalAlertDialog = build(::NormalAlertDialog)

        /** Makes the dialog with [factory] (a subclass), handing it this builder. */
        fun <T : NormalAlertDialog> build(factory: () -> T): T {
            val dialog = factory()
            dialog.builder = this
            dialog.arguments = extras
            return dialog
        }

        /** Makes a plain dialog that runs [block] on itself once its view exists. */
        fun buildWith(block: NormalAlertDialog.() -> Unit): NormalAlertDialog {
            configure = block
            return build()
        }
    }
}
