/*
 * A FrameLayout title bar that builds and centres its title TextView at construction and adds a
 * start-edge ImageButton only on demand. addLeftBackImageButton creates and caches that button,
 * and setNavigationOnClickListener goes through it, so both share one button however often they
 * are called.
 */
package com.ld.lib_common.ui.view.bar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

/** The title bar of a screen: a centred title and, when added, a back button at the start. */
class TopBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built once and added in init, so setTitle only changes its text. The 17sp size is scaled and
     * follows the user's font setting.
     */
    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        gravity = Gravity.CENTER
    }
    private var backButton: ImageButton? = null

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?): TextView {
        titleView.text = title
        return titleView
    }

    /** Adds (once) the back button at the start and returns it, for its click listener. */
    fun addLeftBackImageButton(): ImageButton {
        // A second call returns the cached button, so the bar never holds two back buttons.
        backButton?.let { return it }
        val button = ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_media_previous)
            background = null
            contentDescription = "back"
        }
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        backButton = button
        return button
    }

    fun setNavigationOnClickListener(listener: (View) -> Unit) {
        addLeftBackImageButton().setOnClickListener(listener)
    }
}
