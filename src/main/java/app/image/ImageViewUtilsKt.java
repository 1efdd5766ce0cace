/*
 * Supplies ImageView loaders with an optional placeholder, error image, fallback and corner
 * radius, plus an animated WebP loader that sets up each WebpDrawable it receives.
 * loadWithFallbacks reads the view's context, stops when it is null or a destroyed Activity, then
 * builds one request and finishes it by calling j1 with the view. For the placeholder and error
 * ids, -1 means the setting is skipped. The $default companions fill in omitted arguments from
 * bits in mask and forward to the full methods.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import d3.i_2;

import e4.g;

import app.ui.target.p_2;

import j3.m_2;

import v3.b0_2;
import v3.l;
import v3.s_2;

import glide.GlideApi;

public final class ImageViewUtilsKt {

    @SuppressLint({"CheckResult"})
    public static final void loadWithFallbacks(@dl.d ImageView $this$loadWithFallbacks,
                                               @dl.e_2 Object model, @DrawableRes int placeholderDrawableId,
                                               @DrawableRes int errorDrawableId,
                                               @DrawableRes int fallbackDrawableId,
                                               int radius) {


        Context context = $this$loadWithFallbacks.getContext();

            // A null context ends the call silently, and so does an Activity that is already
            // destroyed, so no request starts for a screen that is gone; only a context that is
            // itself an Activity gets the destroyed check.
            if (context != null) {
                if( context instanceof Activity && ((Activity) context).isDestroyed() ) {
                    return;
                } else {
                    // fallbackDrawableId is always passed to y, while the placeholder and error
                    // ids are applied only when they are not -1.
                    e4.a_2 requestBuilder = d3.c_2.E(context)
                            .n(model)
                            .y(fallbackDrawableId);
                    i_2 request = (i_2) requestBuilder;

                    // Only a positive radius triggers the N0 call with an l and a b0_2; 0, the
                    // $default value, skips it.
                    if( radius > 0 ) {
                        b0_2 transformation = new b0_2(radius);
                        request.N0(new l(), transformation);
                    }

                    // The Integer cast is unboxed again for the comparison, so this is a plain
                    // numeric test against -1.
                    if ((Integer) placeholderDrawableId != -1) {
                        request.v0(placeholderDrawableId);}

                    if (errorDrawableId != -1) {
                        request.w(errorDrawableId);
                    }
                    // j1 is called last, after every optional setting, with the view itself.
                    request.j1($this$loadWithFallbacks);
                }
            }
    }

    public static void loadWithFallbacks$default(ImageView imageView, Object model, int placeholderDrawableId,
                                                 int errorDrawableId, int fallbackDrawableId, int radius,
                                                 int mask, Object marker) {
        // Each mask bit marks an omitted argument: 2 placeholder, 4 error, 8 fallback, 0x10
        // radius. For example, mask 0x16 gives placeholder -1, error -1 and radius 0 but keeps the
        // passed fallback, so the request gets only n, y and then j1.
        loadWithFallbacks(imageView, model, (mask & 2) != 0 ? -1 : placeholderDrawableId,
                (mask & 4) != 0 ? -1 : errorDrawableId,
                (mask & 8) != 0 ? com.ld.lib_common.R.color.common_white : fallbackDrawableId,
                (mask & 0x10) != 0 ? 0 : radius);
    }

    public final static void loadAnimatedWebp(@dl.d ImageView $this$loadAnimatedWebp,
                                              @dl.e_2 Object model, int loopCount,
                                              @dl.e_2 Animatable2Compat.AnimationCallback callback) {

        // One s_2 instance is shared: it is passed to q0 and also into the m_2 registered for
        // WebpDrawable, so both hold the same object.
        final s_2 options = new s_2();

        GlideApi.with2($this$loadAnimatedWebp.getContext())
                .n(model)
                .q0(options)
                .s0(WebpDrawable.class, new m_2(options))
                .R0(new g<Drawable>() {
                    @Override
                    public boolean b(@dl.e_2 GlideException e, @dl.e_2 Object model, @dl.e_2 p_2<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean c(@dl.e_2 Drawable resource, @dl.e_2 Object model, @dl.e_2 p_2<Drawable> target, @dl.e_2 DataSource dataSource, boolean isFirstResource) {
                        WebpDrawable webpDrawable = null;
                        if (resource instanceof WebpDrawable) {
                            webpDrawable = (WebpDrawable) resource;
                        }

                        if (webpDrawable != null) {
                            int count = loopCount;
                            Animatable2Compat.AnimationCallback animationCallback = callback;

                            webpDrawable.s(count);
                            if (animationCallback != null) {
                                webpDrawable.registerAnimationCallback(animationCallback);
                            }
                        }

                        return false;
                    }
                }).j1($this$loadAnimatedWebp);
    }

    public static void loadAnimatedWebp$default(ImageView imageView, Object model, int loopCount,
                                                Animatable2Compat.AnimationCallback callback, int mask,
                                                Object marker) {
        // Mask bit 2 defaults loopCount to 1, and bit 4 defaults callback to null, which skips
        // registerAnimationCallback.
        loadAnimatedWebp(imageView, model, (mask & 2) != 0 ? 1 : loopCount, (mask & 4) != 0 ? null : callback);
    }

}
