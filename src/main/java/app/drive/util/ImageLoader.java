package app.drive.util;

import android.content.Context;
import android.widget.ImageView;

import e4.a_2;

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
        // The same placeholder resource is used for the loading, error and fallback states.
        a_2 requestOptions = ((e4.h_2) new e4.h_2()
            .h()
            .y(placeholderRes)
            .v0(placeholderRes)
            .w(placeholderRes))
            .q(n3.h_2.c);
        // The message only names the chain that built this value. It is used if the value is null.
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026y(DiskCacheStrategy.DATA)");
        e4.h_2 options = (e4.h_2) requestOptions;
        // A null file is passed straight to the loader, which then shows the placeholder set
        // above.
        d3.c_2.E(context)
            .e(file)
            .a(options)
            .j1(imageView);
    }

    public final void loadUrl(@NotNull Context context, @Nullable String url, int placeholderRes, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        a_2 requestOptions = ((e4.h_2) new e4.h_2()
            .h()
            .y(placeholderRes)
            .v0(placeholderRes)
            .w(placeholderRes))
            .q(n3.h_2.c);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026y(DiskCacheStrategy.DATA)");
        e4.h_2 options = (e4.h_2) requestOptions;
        // This matches loadFile except that the source is a URL string, which may be null.
        d3.c_2.E(context)
            .load(url)
            .a(options)
            .j1(imageView);
    }
}
