/*
 * Wraps Glide so that callers load either a local File or a URL string into an ImageView with the
 * same request options. The image is center-cropped, one drawable resource serves as placeholder,
 * error and fallback image, and only the source data is disk-cached. The two methods differ only
 * in the model passed to load. Glide.with ties each request to the given context's lifecycle.
 */
package app.drive.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片加载封装。
 */
public final class ImageLoader {

    @NotNull
    public static final ImageLoader INSTANCE = new ImageLoader();

    public final void loadFile(@NotNull Context context, @Nullable File file, int placeholderRes, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Because fallback is set, a null file shows placeholderRes; error covers load or decode
        // failures. DiskCacheStrategy.DATA caches the original bytes rather than the resized
        // result, so each target size is decoded again from the cached source.
        BaseRequestOptions<?> requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .fallback(placeholderRes)
            .diskCacheStrategy(DiskCacheStrategy.DATA);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026y(DiskCacheStrategy.DATA)");
        // The object built above is a RequestOptions, so this cast holds; the check before it only
        // asserts that the builder result is non-null.
        RequestOptions options = (RequestOptions) requestOptions;
        Glide.with(context)
            .load(file)
            .apply(options)
            .into(imageView);
    }

    /**
     * Same options as loadFile; the url string is the model, so a null url shows the fallback
     * image.
     */
    public final void loadUrl(@NotNull Context context, @Nullable String url, int placeholderRes, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        BaseRequestOptions<?> requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .fallback(placeholderRes)
            .diskCacheStrategy(DiskCacheStrategy.DATA);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026y(DiskCacheStrategy.DATA)");
        RequestOptions options = (RequestOptions) requestOptions;
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView);
    }
}
