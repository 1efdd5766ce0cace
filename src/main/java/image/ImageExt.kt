/*
 * Sets the placeholder or clears the picture, then records the URL in the view's tag.
 */
package image

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Shows the picture at [url] in this view, [placeholder] until it arrives. The picture loader
 * (Glide, app/image) is not in the build yet, so only the placeholder shows for now.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0) {
    // A placeholder of 0 means none, so the old picture is cleared rather than left showing.
    if (placeholder != 0) setImageResource(placeholder) else setImageDrawable(null)
    tag = url
}
