/*
 * Chooses what an ImageView shows from a model of mixed type, falling back to resource ids when
 * the model cannot be shown directly.
 */
package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Shows [model] in the image view: a drawable resource id or a Drawable directly. Image URLs need
 * an image loader (Glide), which this build does not bundle: the view then shows the placeholder
 * (or the fallback when there is none) and [radius]/[cornerRadius] have no effect.
 */
fun ImageView.loadWithFallbacks(
    model: Any?,
    @DrawableRes placeholder: Int = -1,
    @DrawableRes error: Int = -1,
    @DrawableRes fallback: Int = -1,
    cornerRadius: Int = 0,
) {
    when (model) {
        is Int -> setImageResource(model)
        is Drawable -> setImageDrawable(model)
        else -> {
            // -1 means unset, and the placeholder wins whenever it is set. A null model then uses
            // the fallback, and any other case uses error. For example, a URL string with
            // placeholder -1 and error R shows R. A null model with all three at -1 leaves the
            // view empty.
            val shown = if (placeholder != -1) placeholder else if (model == null && fallback != -1) fallback else error
            if (shown != -1) {
                setImageResource(shown)
            } else {
                setImageDrawable(null)
            }
        }
    }
}
