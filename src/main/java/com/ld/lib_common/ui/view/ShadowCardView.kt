package com.ld.lib_common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** A card with rounded corners and a soft shadow (the elevation of a CardView). */
class ShadowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr)
