/*
 * Label text view whose visibility and text come from the card configuration, with two background
 * styles built from GradientDrawable that share one corner radius.
 */
package com.ld.lib_common.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.globalconfig.GlobalConfigManager

/** The small label of a device's edition (card name) next to its name. */
class PhoneLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 4 dp converted to pixels once, for both styles.
     */
    private val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)

    /** Shows the card name of the type from the card configuration; hidden when it has none. */
    fun showByCardType(cardType: Int) {
        val name = GlobalConfigManager.findCardConfig(cardType)?.cardName
        // A missing config or an empty name hides the view and leaves its text and background
        // unchanged.
        if (name.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        text = name
        visibility = View.VISIBLE
        // Each successful call reapplies the gradient style, so setGrayStyle must be called after
        // showByCardType for it to stick.
        setGradientStyle()
    }

    fun setGradientStyle() {
        background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FFE2B0"), Color.parseColor("#F5C36E"))
        ).apply { cornerRadius = radius }
        setTextColor(Color.parseColor("#6B3F00"))
    }

    fun setGrayStyle() {
        // A new drawable on each call, so no other view's background is affected.
        background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(Color.parseColor("#EEEEEE"))
        }
        setTextColor(Color.parseColor("#999999"))
    }
}
