/*
 * Wraps Glide in static helpers that load URLs, drawable resources and raw image byte arrays into
 * an ImageView, mostly center-cropped with rounded corners and fixed placeholder and error images.
 * Every helper that starts or clears a request first asks WifiChecker.isNoNetwork and returns
 * without effect when it is true, even for local bytes and resources. Byte helpers come in plain
 * and rotated forms; the rotated ones add the nested RotateTransformation at 90 degrees. The
 * Target variants deliver through ImageTarget, so an ImageLoadCallback can hear about success or
 * failure. loadBytes and loadRotatedBytes choose between a Target variant and a direct-into-view
 * variant from needCropped, and the apply helpers only decorate a RequestBuilder the caller
 * already has.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ld.lib_common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;


import java.security.MessageDigest;


import app.device.util.WifiChecker;



public class ImageLoader {


    public static RequestListener<Drawable> listener = null;
    /**
     * A resource id, not a colour value; loadUrlDefault uses it as its error image.
     */
    public final static int placeholderColor = com.ld.lib_common.R.color.common_white;

    /**
     * A null view returns at once, and when offline the view is left as it is with its request not
     * cleared.
     */
    public static void clear(Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        Glide.with(context).clear(imageView);
    }

    /**
     * 加载字节数组图片，needCropped 为 true 时通过 Target 加载并回调结果
     */
    public static void loadBytes(Context context, byte[] data, ImageView imageView, boolean needCropped,
                                      int requiredWidth, int requiredHeight, float radius, ImageLoadCallback listener) {
        // The float radius is truncated to int, so 12.7f becomes 12 and anything below 1, such as
        // 0.5f, becomes 0, which both callees treat as no rounding. With needCropped true the load
        // goes through ImageTarget and reports to listener; with false it goes straight into the
        // view and listener is never called.
        if (needCropped) {
            loadBytesCroppedTarget(context, data, imageView, (int) radius, requiredWidth, requiredHeight, listener);
        } else {
            loadBytesCropped(context, data, imageView, (int) radius, requiredWidth, requiredHeight);
        }
    }
    public static void loadRotatedBytes(Context context, byte[] data, ImageView imageView, boolean needCropped,
                                      int requiredWidth, int requiredHeight, float radius, ImageLoadCallback listener) {
        // Same split as loadBytes, but both paths rotate by 90 degrees: the Target path rotates
        // before CenterCrop, while the direct path fits, rounds and then rotates.
        if (needCropped) {
            loadRotatedBytesCroppedTarget(context, data, imageView, (int) radius, requiredWidth, requiredHeight, listener);
        } else {
            loadRotatedBytesCropped(context, data, imageView, (int) radius, requiredWidth, requiredHeight);
        }
    }


    public static void loadUrl(Context context, String url, ImageView imageView) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        // Transformations run in the order given, so the image is first cropped to the view and
        // the 10 px corners are then cut on the cropped result.
        RoundedCorners transformation = new RoundedCorners(10);
        // DiskCacheStrategy.NONE below keeps nothing on disk, so a later load of the same URL
        // refetches it unless the memory cache still holds it; the 1000 ms cross-fade is the
        // longest in this class.
        RequestBuilder builder = (RequestBuilder) Glide.with(context).asDrawable().load(url).transform(new CenterCrop(), transformation);
        ((RequestBuilder) builder.placeholder(com.ld.lib_common.R.color.common_white)
                .error(com.ld.lib_common.R.color.common_transparent).skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(imageView);
    }


    /**
     * Like loadUrl but with a caller-chosen radius, Glide's default disk caching and no
     * cross-fade.
     */
    public static void loadUrlWithRadius(Context context, String url, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(), transformation)
                .placeholder(com.ld.lib_common.R.color.common_white)
                .error(com.ld.lib_common.R.color.common_transparent).skipMemoryCache(false)
                .dontAnimate())
                .into(imageView);
    }

    /**
     * The one placeholder id also serves as the error image; DATA caches the downloaded source
     * bytes on disk rather than the cropped result.
     */
    public static void loadUrlWithPlaceholder(Context context, String url, @DrawableRes int placeholder,
                                              ImageView imageView) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RequestOptions
                requestOptions = new RequestOptions()
                .centerCrop()
                .error(placeholder)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Shows white while loading and placeholderColor on error, which is the same white resource,
     * so a failure looks like an empty white view.
     */
    public static void loadUrlDefault(Context context, String url, ImageView ivRemind) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RequestOptions
                requestOptions = new RequestOptions()
                .centerCrop()
                .error(placeholderColor)
                .placeholder(com.ld.lib_common.R.color.common_white)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(ivRemind);
    }

    /**
     * Even for a local resource, bg_phone_error is shown while loading and on failure, and nothing
     * is cached on disk.
     */
    public static void loadResourceWithError(Context context, int resourceId, ImageView imageView) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(10);
        Glide.with(context).asDrawable().load(resourceId)
                .transform(new CenterCrop(), transformation)
                .placeholder(R.drawable.bg_phone_error)
                .error(R.drawable.bg_phone_error)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    /**
     * Unlike loadResourceWithError, this sets no placeholder or error image.
     */
    public static void loadResourceWithRadius(Context context, int resourceId, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }

        RoundedCorners transformation = new RoundedCorners(radius);
        Glide.with(context).asDrawable().load(resourceId)
                .transform(new CenterCrop(), transformation)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    /**
     * Fixes the radius at 10, the same corner size loadUrl uses.
     */
    public static void loadBytesSimple(Context context, byte[] bytes, ImageView imageView) {
        loadBytesWithRadius(context, bytes, imageView, 10);
    }

    /**
     * No disk strategy is set, so Glide's default applies to the byte array; bg_phone_error covers
     * both loading and failure.
     */
    public static void loadBytesWithRadius(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        RequestBuilder<Drawable>
                builder = Glide.with(context).asDrawable().load(bytes);
        builder
                .transform(new CenterCrop(), transformation)
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.bg_phone_error)
                .placeholder(R.drawable.bg_phone_error)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    /**
     * Decodes at requiredWidth by requiredHeight via override and adds no CenterCrop, so corners
     * are the only transformation and a radius of 0 or less leaves them square. No placeholder or
     * error image is set.
     */
    public static void loadBytesCropped(Context context, byte[] bytes, ImageView imageView, int radius, int requiredWidth, int requiredHeight) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RequestBuilder<Drawable>
                builder = Glide.with(context).asDrawable().load(bytes);
        if (radius > 0) {
            RoundedCorners transformation = new RoundedCorners(radius);
            builder.transform(transformation);
        }
        builder
                .skipMemoryCache(false)
                .dontAnimate()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .override(requiredWidth, requiredHeight)
                .into(imageView);
    }

    /**
     * Fixed radius of 10, as in loadBytesSimple, plus the 90 degree turn.
     */
    public static void loadRotatedBytesSimple(Context context, byte[] bytes, ImageView imageView) {
        loadRotatedBytesWithRadius(context, bytes, imageView, 10);
    }

    public static void loadRotatedBytesWithRadius(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        RequestBuilder<Drawable>
                builder = Glide.with(context).asDrawable().load(bytes);
        // Rotation runs last, so the corners are rounded before turning, and an image that is 400
        // wide and 300 tall after FitCenter leaves as 300 by 400.
        builder
                .transform(new FitCenter(), transformation, new RotateTransformation(90f))
                .error(R.drawable.bg_phone_error)
                .placeholder(R.drawable.bg_phone_error)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    /**
     * A radius of 0 or less drops RoundedCorners but keeps FitCenter and the rotation, and
     * override sets requiredWidth by requiredHeight as the size FitCenter fits into.
     */
    public static void loadRotatedBytesCropped(Context context, byte[] bytes, ImageView imageView, int radius, int requiredWidth, int requiredHeight) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RequestBuilder<Drawable>
                builder = Glide.with(context).asDrawable().load(bytes);

        if (radius > 0) {
            builder.transform(new FitCenter(), new RoundedCorners(radius), new RotateTransformation(90f));
        } else {
            builder.transform(new FitCenter(), new RotateTransformation(90f));
        }
        builder
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.bg_phone_error)
                .placeholder(R.drawable.bg_phone_error)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .override(requiredWidth, requiredHeight)
                .into(imageView);
    }

    /**
     * Delivers through an ImageTarget with no callback, so the result or error image reaches the
     * view but no one is notified.
     */
    public static void loadRotatedBytesIntoTarget(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        Glide.with(context).asDrawable().load(bytes)
                .transform(new FitCenter(), transformation, new RotateTransformation(90f))
                .error(R.drawable.bg_phone_error)
                .placeholder(R.drawable.bg_phone_error)
                .skipMemoryCache(false)
                .into(new ImageTarget(imageView, null));
    }
    /**
     * Rotation comes first here, so CenterCrop and the corners act on the already turned image and
     * the crop fills requiredWidth by requiredHeight after rotation; success and failure reach
     * listener through ImageTarget.
     */
    public static void loadRotatedBytesCroppedTarget(Context context, byte[] bytes, ImageView imageView,
                                                     int radius, int requiredWidth, int requiredHeight,
                                                     ImageLoadCallback listener) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RequestBuilder<Drawable>
                builder = Glide.with(context).asDrawable().load(bytes);

        if (radius > 0) {
            RoundedCorners transformation = new RoundedCorners(radius);
            builder.transform(new RotateTransformation(90f), new CenterCrop(), transformation);

        } else {
            builder.transform(new RotateTransformation(90f), new CenterCrop());
        }
        builder
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.bg_phone_error)
                .placeholder(R.drawable.bg_phone_error)
                .override(requiredWidth, requiredHeight)
                .into(new ImageTarget(imageView, listener));
    }
    /**
     * Same chain as loadRotatedBytesIntoTarget, but with no placeholder or error image set.
     */
    public static void loadRotatedBytesTarget(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        Glide.with(context).asDrawable().load(bytes)
                .transform(new FitCenter(), transformation, new RotateTransformation(90f))
                .skipMemoryCache(false)
                .into(new ImageTarget(imageView, null));
    }

    /**
     * CenterCrop plus corners, delivered via ImageTarget without a callback, with bg_phone_error
     * for loading and failure.
     */
    public static void loadBytesTarget(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        Glide.with(context).asDrawable().load(bytes)
                .transform(new CenterCrop(), transformation)
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.bg_phone_error)
                .placeholder(R.drawable.bg_phone_error)
                .into(new ImageTarget(imageView, null));
    }
    /**
     * 加载图片字节数据
     * @param requiredWidth 需要的宽度
     * @param requiredHeight 需要的高度
     * @param listener 加载结果
     */
    public static void loadBytesCroppedTarget(Context context, byte[] bytes, ImageView imageView,
                                              int radius, int requiredWidth, int requiredHeight,
                                              ImageLoadCallback listener) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RequestBuilder<Drawable>
                builder = Glide.with(context).asDrawable().load(bytes);
        // No CenterCrop or FitCenter is added, so apart from the optional corners the only sizing
        // comes from override; a radius of 0 skips rounding.
        if (radius > 0) {
            RoundedCorners transformation = new RoundedCorners(radius);
            builder.transform(transformation);
        }
        builder
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.bg_phone_error)
                .placeholder(R.drawable.bg_phone_error)
                .override(requiredWidth, requiredHeight)
                .into(new ImageTarget(imageView, listener));
    }
    /**
     * Same as loadBytesTarget, minus the placeholder and error images.
     */
    public static void loadBytesTargetDefault(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        Glide.with(context).asDrawable().load(bytes)
                .transform(new CenterCrop(), transformation)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(new ImageTarget(imageView, null));
    }

    /**
     * Fixed 10 px corners after CenterCrop, with no placeholder or error image and default disk
     * caching.
     */
    public static void loadResourceSimple(Context context, int resourceId, ImageView imageView) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(10);
        Glide.with(context).asDrawable().load(resourceId)
                .transform(new CenterCrop(), transformation)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The network check uses the context argument, but the request itself is bound to the view's
     * own context through imageView.getContext().
     */
    public static void loadResourceIntoView(Context context, ImageView imageView, int resourceId, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        RoundedCorners transformation = new RoundedCorners(radius);
        RequestBuilder builder = Glide.with(imageView.getContext()).load(resourceId);
        ((RequestBuilder) builder.transform(new CenterCrop(), transformation))
                .into(imageView);
    }


    /**
     * 使用默认设置
     */
    public static RequestBuilder applyDefaultPlaceholder(RequestBuilder builder) {
        // default_icon is passed as both placeholder and error, but through applyOptions only the
        // error side takes effect.
        int default_drawable_ic = com.ld.lib_common.R.drawable.default_icon;
        return applyOptions(builder, default_drawable_ic, default_drawable_ic);
    }

    /**
     * 自定义默认设置
     */
    public static RequestBuilder applyPlaceholder(RequestBuilder builder,
                                                          @DrawableRes int placeHolder) {

        // The error image is always logo, whatever placeHolder is.
        return applyOptions(builder, placeHolder, com.ld.lib_common.R.drawable.logo);
    }

    public static RequestBuilder applyOptions(RequestBuilder builder,
                                             @DrawableRes int placeHolder, @DrawableRes int errorHolder) {
        // The placeholder argument is not applied here; the divider colour always shows while
        // loading, and the error image is errorHolder.
        RequestOptions
                options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(com.ld.lib_common.R.color.common_bg_divider_line).error(errorHolder);
        // RESOURCE caches the transformed output on disk; autoClone makes any later change to
        // options work on a copy, and apply merges these settings over the builder's own and
        // returns the result.
        return builder.apply(options.autoClone());
    }
    /**
     * Rotates each decoded bitmap by degrees with filtering, ignoring the pool and the requested
     * outWidth and outHeight.
     */
    public static class RotateTransformation extends BitmapTransformation {
        /**
         * Prefix of the disk cache key: with degrees 90f the key bytes are ID followed by 90.0, so
         * different angles are cached separately.
         */
        public static final String ID = "com.ld.projectcore.img.RotateTransformation";
        public float degrees = 0;
        public RotateTransformation(float degrees) {
            this.degrees = degrees;
        }
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + degrees).getBytes(Key.CHARSET));
        }
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // createBitmap sizes the new bitmap to the bounds of the rotated image, so a 400 by
            // 300 input becomes 300 by 400 at 90 degrees.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }
        @Override
        public boolean equals(Object o) {
            // Two instances are equal only when their degrees match exactly, so Glide treats
            // transformations with the same angle as the same one.
            return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
        }
        @Override
        public int hashCode() {
            // The cast binds before the multiply, so 90f gives -372640530 + 900 = -372639630, and
            // 90.5f hashes the same as 90f while not being equal, which the hashCode contract
            // allows.
            return -372640530 + (int)degrees*10;
        }
    }
}
