package com.ld.lib_common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A card that holds one child (a picture, a block of content) with rounded corners and a shadow;
 * here a plain container with an elevation, as the corner and shadow attributes are not read.
 */
open class ShadowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var cardElevation: Float
        get() = elevation
        set(value) {
            elevation = value
        }
}
