/*
 * Adds a loadImage helper that loads a URL into an ImageView through ImageLoader, using the
 * default head mipmap as both placeholder and error image.
 */
package app.image;

import android.widget.ImageView;

import com.ld.lib_common.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageViewExtKt {

    public static final void loadImage(@NotNull ImageView $this$loadImage, @Nullable String url) {

        ImageLoader.loadUrlWithPlaceholder($this$loadImage.getContext(), url, R.mipmap.common_default_head, $this$loadImage);

    }

}
