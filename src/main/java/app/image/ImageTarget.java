/*
 * Glide view target that puts the loaded or error drawable into its ImageView and then, if a
 * callback was given, calls onSuccess or onFailure. The view is always updated before the callback
 * runs, and clearing the request leaves the view untouched.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 加载图片Target，将结果设置到ImageView并回调加载结果
 */
public class ImageTarget extends CustomViewTarget<ImageView, Drawable> {

    /**
     * May be null; each method checks it before calling.
     */
    public final ImageLoadCallback callback;

    public ImageTarget(@NonNull ImageView view, ImageLoadCallback callback) {
        super(view);
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);

        if (callback != null) {
            callback.onFailure();}
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable resource) {
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
        if (callback != null) {
            callback.onSuccess();}
    }
}
