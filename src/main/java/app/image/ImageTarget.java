package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 加载图片Target，将结果设置到ImageView并回调加载结果
 */
public class ImageTarget extends f4.f_2<ImageView, Drawable> {

    /**
     * The callback may be null, in which case results are only shown and not reported.
     */
    public final ImageLoadCallback callback;

    public ImageTarget(@NonNull ImageView view, ImageLoadCallback callback) {
        super(view);
        this.callback = callback;
    }

    @Override
    public void m(@Nullable Drawable errorDrawable) {
        // Puts the error drawable, possibly null, on the view before telling the callback.
        b.setImageDrawable(errorDrawable);

        if (callback != null) {
            callback.onFailure();}
    }

    @Override
    public void k(@Nullable Drawable resource) {
    }

    @Override
    public void j(@NonNull Drawable resource, @Nullable g4.f_2<? super Drawable> transition) {
        b.setImageDrawable(resource);
        if (callback != null) {
            callback.onSuccess();}
    }
}
