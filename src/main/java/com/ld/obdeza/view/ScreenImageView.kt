/*
 * Sets center-crop scaling at construction, so a preview fills the view and any part that does not
 * fit its aspect ratio is cut off rather than letterboxed.
 */
package com.ld.obdeza.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The image view of a device's preview (screenshot) in the phone list; tags mark what it shows. */
class ScreenImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.CENTER_CROP
    }
}
