package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ld.lib_common.R;

import d3.i_2;

import e4.g;

import java.security.MessageDigest;

import n3.h_2;

import app.device.util.WifiChecker;

import glide.GlideApi;
import glide.GlideRequest;

import v3.b0_2;
import v3.l;
import v3.m_2;

/**
 * Static helpers for loading URLs, resources and byte arrays into an ImageView. Nearly every
 * method returns without loading anything when WifiChecker reports no network, even for local
 * resources and in-memory bytes. In that case the view keeps whatever it showed before.
 */
public class ImageLoader {


    public static g listener = null;
    public final static int placeholderColor = com.ld.lib_common.R.color.common_white;

    /**
     * Returns early for a null view or when offline. Offline, the view's pending request is left
     * in place.
     */
    public static void clear(Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        GlideApi.with2(context).x(imageView);
    }

    /**
     * 加载字节数组图片，needCropped 为 true 时通过 Target 加载并回调结果
     */
    public static void loadBytes(Context context, byte[] data, ImageView imageView, boolean needCropped,
                                      int requiredWidth, int requiredHeight, float radius, ImageLoadCallback listener) {
        // The float radius is truncated to int, so 0.9 becomes 0 and the rounded-corner step is
        // skipped.
        if (needCropped) {
            loadBytesCroppedTarget(context, data, imageView, (int) radius, requiredWidth, requiredHeight, listener);
        } else {
            loadBytesCropped(context, data, imageView, (int) radius, requiredWidth, requiredHeight);
        }
    }
    public static void loadRotatedBytes(Context context, byte[] data, ImageView imageView, boolean needCropped,
                                      int requiredWidth, int requiredHeight, float radius, ImageLoadCallback listener) {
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
        // Fixed radius of 10 for every URL load through this method.
        b0_2 transformation = new b0_2(10);
        i_2 builder = (i_2) d3.c_2.E(context).u().load(url).N0(new l(), transformation);
        ((i_2) builder.w(com.ld.lib_common.R.color.common_white)
                .v0(com.ld.lib_common.R.color.common_transparent).F0(false)
                .r()
                .q(h_2.b))
                .F1(x3.c_2.n(1000))
                .j1(imageView);
    }


    /**
     * Same chain as loadUrl but without the cache and crossfade settings, so the radius is the
     * only difference callers control.
     */
    public static void loadUrlWithRadius(Context context, String url, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        ((i_2) d3.c_2.E(context).load(url).N0(new l(), transformation)
                .w(com.ld.lib_common.R.color.common_white)
                .v0(com.ld.lib_common.R.color.common_transparent).F0(false)
                .r())
                .j1(imageView);
    }

    /**
     * The placeholder id serves both as the loading image and as the error image.
     */
    public static void loadUrlWithPlaceholder(Context context, String url, @DrawableRes int placeholder,
                                              ImageView imageView) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        e4.h_2
                requestOptions = new e4.h_2()
                .h()
                .v0(placeholder)
                .w(placeholder)
                .q(h_2.c);
        d3.c_2.E(context)
                .load(url)
                .a(requestOptions)
                .j1(imageView);
    }

    /**
     * Uses the class-wide white colour for both placeholder and error.
     */
    public static void loadUrlDefault(Context context, String url, ImageView ivRemind) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        e4.h_2
                requestOptions = new e4.h_2()
                .h()
                .v0(placeholderColor)
                .w(com.ld.lib_common.R.color.common_white)
                .q(h_2.c);
        d3.c_2.E(context)
                .load(url)
                .a(requestOptions)
                .j1(ivRemind);
    }

    /**
     * Loads a local resource but still does nothing offline, because of the shared network check.
     */
    public static void loadResourceWithError(Context context, int resourceId, ImageView imageView) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(10);
        GlideApi.with2(context).u().o(resourceId)
                .N0(new l(), transformation)
                .w(R.drawable.bg_phone_error)
                .v0(R.drawable.bg_phone_error)
                .F0(false)
                .r()
                .q(h_2.b)
                .F1(x3.c_2.n(500))
                .j1(imageView);
    }

    public static void loadResourceWithRadius(Context context, int resourceId, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }

        b0_2 transformation = new b0_2(radius);
        GlideApi.with2(context).u().o(resourceId)
                .N0(new l(), transformation)
                .F0(false)
                .r()
                .q(h_2.b)
                .F1(x3.c_2.n(500))
                .j1(imageView);
    }

    /**
     * Shorthand for loadBytesWithRadius with radius 10.
     */
    public static void loadBytesSimple(Context context, byte[] bytes, ImageView imageView) {
        loadBytesWithRadius(context, bytes, imageView, 10);
    }

    public static void loadBytesWithRadius(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        GlideRequest<Drawable>
                builder = GlideApi.with2(context).u().d(bytes);
        builder
                .N0(new l(), transformation)
                .F0(false)
                .r()
                .v0(R.drawable.bg_phone_error)
                .w(R.drawable.bg_phone_error)
                .F1(x3.c_2.n(500))
                .j1(imageView);
    }

    /**
     * Rounded corners are added only when radius is positive; zero or negative means plain corners
     * and no centre-crop step. The u0 call fixes the decode size to requiredWidth by
     * requiredHeight.
     */
    public static void loadBytesCropped(Context context, byte[] bytes, ImageView imageView, int radius, int requiredWidth, int requiredHeight) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        GlideRequest<Drawable>
                builder = GlideApi.with2(context).u().d(bytes);
        // Skipping this keeps a zero radius from creating a transformation with no visible effect.
        if (radius > 0) {
            b0_2 transformation = new b0_2(radius);
            builder.I0(transformation);
        }
        builder
                .F0(false)
                .r()
                .F1(x3.c_2.n(500))
                .u0(requiredWidth, requiredHeight)
                .j1(imageView);
    }

    /**
     * Shorthand for loadRotatedBytesWithRadius with radius 10.
     */
    public static void loadRotatedBytesSimple(Context context, byte[] bytes, ImageView imageView) {
        loadRotatedBytesWithRadius(context, bytes, imageView, 10);
    }

    public static void loadRotatedBytesWithRadius(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        GlideRequest<Drawable>
                builder = GlideApi.with2(context).u().d(bytes);
        // The order matters: the image is fitted first, then its corners are rounded, then it is
        // turned 90 degrees. Because the rotation comes last, the rounded corners turn with the
        // image.
        builder
                .O0(new m_2(), transformation, new RotateTransformation(90f))
                .v0(R.drawable.bg_phone_error)
                .w(R.drawable.bg_phone_error)
                .F0(false)
                .F1(x3.c_2.n(500))
                .j1(imageView);
    }

    public static void loadRotatedBytesCropped(Context context, byte[] bytes, ImageView imageView, int radius, int requiredWidth, int requiredHeight) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        GlideRequest<Drawable>
                builder = GlideApi.with2(context).u().d(bytes);

        // With no radius, only the fit and the 90 degree turn are applied.
        if (radius > 0) {
            builder.N0(new m_2(), new b0_2(radius), new RotateTransformation(90f));
        } else {
            builder.N0(new m_2(), new RotateTransformation(90f));
        }
        builder
                .F0(false)
                .r()
                .v0(R.drawable.bg_phone_error)
                .w(R.drawable.bg_phone_error)
                .F1(x3.c_2.n(500))
                .u0(requiredWidth, requiredHeight)
                .j1(imageView);
    }

    /**
     * Delivers the result through ImageTarget with no callback, so success and failure are not
     * reported.
     */
    public static void loadRotatedBytesIntoTarget(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        GlideApi.with2(context).u().d(bytes)
                .O0(new m_2(), transformation, new RotateTransformation(90f))
                .v0(R.drawable.bg_phone_error)
                .w(R.drawable.bg_phone_error)
                .F0(false)
                .g1(new ImageTarget(imageView, null));
    }
    /**
     * Here the rotation comes first and the crop after it. A wide source is turned upright before
     * being cropped to requiredWidth by requiredHeight, which differs from the rotate-last
     * methods.
     */
    public static void loadRotatedBytesCroppedTarget(Context context, byte[] bytes, ImageView imageView,
                                                     int radius, int requiredWidth, int requiredHeight,
                                                     ImageLoadCallback listener) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        GlideRequest<Drawable>
                builder = GlideApi.with2(context).u().d(bytes);

        if (radius > 0) {
            b0_2 transformation = new b0_2(radius);
            builder.N0(new RotateTransformation(90f), new l(), transformation);

        } else {
            builder.N0(new RotateTransformation(90f), new l());
        }
        builder
                .F0(false)
                .r()
                .v0(R.drawable.bg_phone_error)
                .w(R.drawable.bg_phone_error)
                .u0(requiredWidth, requiredHeight)
                .g1(new ImageTarget(imageView, listener));
    }
    /**
     * Same as loadRotatedBytesIntoTarget but without error or placeholder drawables, so a failure
     * clears the view.
     */
    public static void loadRotatedBytesTarget(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        GlideApi.with2(context).u().d(bytes)
                .O0(new m_2(), transformation, new RotateTransformation(90f))
                .F0(false)
                .g1(new ImageTarget(imageView, null));
    }

    /**
     * Non-rotated load through ImageTarget with no callback; errors show bg_phone_error.
     */
    public static void loadBytesTarget(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        GlideApi.with2(context).u().d(bytes)
                .N0(new l(), transformation)
                .F0(false)
                .r()
                .v0(R.drawable.bg_phone_error)
                .w(R.drawable.bg_phone_error)
                .g1(new ImageTarget(imageView, null));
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
        // The listener gets onSuccess or onFailure from ImageTarget. When offline it is never
        // called.
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        GlideRequest<Drawable>
                builder = GlideApi.with2(context).u().d(bytes);
        // Rounded corners only, no centre crop; the view is sized by u0.
        if (radius > 0) {
            b0_2 transformation = new b0_2(radius);
            builder.I0(transformation);
        }
        builder
                .F0(false)
                .r()
                .v0(R.drawable.bg_phone_error)
                .w(R.drawable.bg_phone_error)
                .u0(requiredWidth, requiredHeight)
                .g1(new ImageTarget(imageView, listener));
    }
    /**
     * Like loadBytesTarget but without placeholder or error drawables.
     */
    public static void loadBytesTargetDefault(Context context, byte[] bytes, ImageView imageView, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        GlideApi.with2(context).u().d(bytes)
                .N0(new l(), transformation)
                .F0(false)
                .r()
                .g1(new ImageTarget(imageView, null));
    }

    public static void loadResourceSimple(Context context, int resourceId, ImageView imageView) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(10);
        GlideApi.with2(context).u().o(resourceId)
                .N0(new l(), transformation)
                .F0(false)
                .r()
                .j1(imageView);
    }

    public static void loadResourceIntoView(Context context, ImageView imageView, int resourceId, int radius) {
        if (WifiChecker.isNoNetwork(context)) {
            return;
        }
        b0_2 transformation = new b0_2(radius);
        // Takes the Glide context from the view rather than from the context argument; the
        // argument is used only for the network check.
        i_2 builder = d3.c_2.E(imageView.getContext()).o(resourceId);
        ((i_2) builder.N0(new l(), transformation))
                .j1(imageView);
    }


    /**
     * 使用默认设置
     */
    public static i_2 applyDefaultPlaceholder(i_2 builder) {
        // The same default icon is used for both the placeholder and the error image.
        int default_drawable_ic = com.ld.lib_common.R.drawable.default_icon;
        return applyOptions(builder, default_drawable_ic, default_drawable_ic);
    }

    /**
     * 自定义默认设置
     */
    public static i_2 applyPlaceholder(i_2 builder,
                                                          @DrawableRes int placeHolder) {

        // The logo is used as the error image.
        return applyOptions(builder, placeHolder, com.ld.lib_common.R.drawable.logo);
    }

    public static i_2 applyOptions(i_2 builder,
                                             @DrawableRes int placeHolder, @DrawableRes int errorHolder) {
        // The placeholder argument is not applied here; the divider colour always shows while
        // loading, and v0 receives errorHolder.
        e4.h_2
                options = (e4.h_2) new e4.h_2()
                .q(h_2.d)
                .w(com.ld.lib_common.R.color.common_bg_divider_line).v0(errorHolder);
        return builder.a(options.p());
    }
    /**
     * Rotates the bitmap by a fixed angle. Equal angles must produce equal keys so that Glide's
     * cache can reuse results.
     */
    public static class RotateTransformation extends v3.h_2 {
        public static final String ID = "com.ld.projectcore.img.RotateTransformation";
        public float degrees = 0;
        public RotateTransformation(float degrees) {
            this.degrees = degrees;
        }
        @Override
        public void b(@NonNull MessageDigest messageDigest) {
            // The cache key combines ID with the angle, so 90.0 and 180.0 are cached separately.
            messageDigest.update((ID + degrees).getBytes(k3.c_2.b_3));
        }
        @Override
        public Bitmap c(@NonNull o3.e_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Rotates the whole bitmap, ignoring outWidth and outHeight. A 90 degree turn swaps
            // the width and height.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }
        @Override
        public boolean equals(Object o) {
            return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
        }
        @Override
        public int hashCode() {
            // The angle is cast to int before scaling, so 90.5 and 90.0 share the hash 900. equals
            // still tells them apart.
            return -372640530 + (int)degrees*10;
        }
    }
}
