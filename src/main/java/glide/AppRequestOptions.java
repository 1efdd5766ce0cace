/*
 * Extends RequestOptions so that every chained setter returns AppRequestOptions instead of the
 * parent type. Each override calls the super method and casts the result, which works as long as
 * the parent returns this instance or a copy of the same runtime class. Most static factories
 * start from a new AppRequestOptions, apply one setting through the matching override and return
 * it, so each call yields its own object. Six factories instead build their options once, ending
 * the chain with f(), and keep the result in a public static field that later calls return as is.
 */
package glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import e4.BaseRequestOptions;
import glide.RequestOptions;

import k3.Key;
import k3.Option;
import k3.Transformation;

import n3.DiskCacheStrategy;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Passes the single Bitmap transformation through I0 on a fresh instance; nothing is cached,
     * so two calls with the same transformation return two distinct objects.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return (new AppRequestOptions()).I0(transformation);
    }

    /**
     * Lazily filled by withCircleCrop and null until its first call. Because the field is public
     * and non-final, setting it back to null makes the next withCircleCrop call build a new
     * instance.
     */
    public static AppRequestOptions circleCropOptions;

    /**
     * Cache for withDontAnimate, filled on first use under the same null check as
     * circleCropOptions.
     */
    public static AppRequestOptions dontAnimateOptions;

    /**
     * Cache for withDontTransform, built from s() then f() on first use.
     */
    public static AppRequestOptions dontTransformOptions;

    /**
     * Cache for withCenterInside, built from i() then f() on first use.
     */
    public static AppRequestOptions centerInsideOptions;

    /**
     * Cache for withCenterCrop, built from h() then f() on first use.
     */
    public static AppRequestOptions centerCropOptions;

    /**
     * Cache for withFitCenter, built from A() then f() on first use.
     */
    public static AppRequestOptions fitCenterOptions;

    /**
     * Both values reach override unchanged; for example, withOverrideSize(200, 100) carries width
     * 200 and height 100, and no range check happens in this class.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withOverrideSize(int width, int height) {
        return (new AppRequestOptions()).override(width, height);
    }

    /**
     * The one size goes through t0 rather than override, and this class does not validate it.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withOverride(int size) {
        return (new AppRequestOptions()).t0(size);
    }

    /**
     * The 0..1 FloatRange is only a lint hint, so a value such as 1.5 is not rejected by this
     * method.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (new AppRequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withPriority(@NonNull Priority priority) {
        return (new AppRequestOptions()).priority(priority);
    }

    /**
     * IntRange(from = 0) is checked by lint only; a negative value is forwarded to H0 as is.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withTimeout(@IntRange(from = 0) int value) {
        return (new AppRequestOptions()).H0(value);
    }

    /**
     * This overload takes a resource id and routes it through w, while the Drawable overload below
     * uses x and accepts null.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withPlaceholder(@DrawableRes int resId) {
        return (new AppRequestOptions()).w(resId);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return (new AppRequestOptions()).x(drawable);
    }

    /**
     * This overload takes a resource id and uses v0; the Drawable overload uses w0 and accepts
     * null.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withFallback(@DrawableRes int resId) {
        return (new AppRequestOptions()).v0(resId);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withFallback(@Nullable Drawable drawable) {
        return (new AppRequestOptions()).w0(drawable);
    }

    /**
     * The first call builds new AppRequestOptions().j().f() and stores it. Every later call
     * returns that same object, so all callers share one instance rather than getting a copy.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withCircleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = new AppRequestOptions().j().f();
        }

        return circleCropOptions;
    }

    /**
     * Same lazy pattern as withCircleCrop, built from r() then f() and kept in dontAnimateOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withDontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new AppRequestOptions().r().f();
        }
        return dontAnimateOptions;
    }


    /**
     * Same lazy pattern, built from s() then f() and kept in dontTransformOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withDontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new AppRequestOptions().s().f();
        }
        return dontTransformOptions;
    }

    /**
     * The type parameter ties value to the option, so passing a value that does not match the
     * Option's type fails at compile time.
     */
    @CheckResult
    @NonNull
    public static <T> AppRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        return (new AppRequestOptions()).set(option, value);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return (new AppRequestOptions()).format(decodeFormat);
    }

    /**
     * The time is in microseconds; for example, 1,000,000 selects the point one second in.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withFrame(@IntRange(from = 0) long frameTimeMicros) {
        return (new AppRequestOptions()).frame(frameTimeMicros);
    }

    /**
     * Same lazy pattern, built from h() then f() and kept in centerCropOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withCenterCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new AppRequestOptions().h().f();
        }
        return centerCropOptions;
    }


    /**
     * Same lazy pattern, built from A() then f() and kept in fitCenterOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withFitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new AppRequestOptions().A().f();
        }
        return fitCenterOptions;
    }


    /**
     * Same lazy pattern, built from i() then f() and kept in centerInsideOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withCenterInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new AppRequestOptions().i().f();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withSignature(@NonNull Key signature) {
        return (new AppRequestOptions()).signature(signature);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (new AppRequestOptions()).diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (new AppRequestOptions()).downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return (new AppRequestOptions()).decode(resourceClass);
    }

    /**
     * The boolean is handed to F0 on a fresh instance; the static method shares its name with no
     * instance method in this class.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (new AppRequestOptions()).F0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (new AppRequestOptions()).encodeFormat(format);
    }

    /**
     * The 0..100 range is a lint hint only and goes unchecked here.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (new AppRequestOptions()).v(quality);
    }

    /**
     * The cast holds only if the parent's clone returns an object of this runtime class.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    /**
     * From here on, the overrides add no behaviour; each narrows the parent's return type so
     * chained calls keep AppRequestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions F0(boolean value) {
        return (AppRequestOptions) super.F0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions H0(@IntRange(from = 0) int value) {
        return (AppRequestOptions) super.H0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions I0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.I0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions L0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.L0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions N0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.N0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions O0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.O0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions P0(boolean value) {
        return (AppRequestOptions) super.P0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Q0(boolean value) {
        return (AppRequestOptions) super.Q0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions v(@IntRange(from = 0, to = 100) int quality) {
        return (AppRequestOptions) super.v(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions w(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.w(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions x(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.x(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions y(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.y(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions z(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.z(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions A() {
        return (AppRequestOptions) super.A();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public AppRequestOptions j0() {
        return (AppRequestOptions) super.j0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions k0(boolean value) {
        return (AppRequestOptions) super.k0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions l0() {
        return (AppRequestOptions) super.l0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions m0() {
        return (AppRequestOptions) super.m0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions n0() {
        return (AppRequestOptions) super.n0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o0() {
        return (AppRequestOptions) super.o0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions q0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.q0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions s0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.s0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions t0(int size) {
        return (AppRequestOptions) super.t0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions v0(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.v0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions w0(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.w0(drawable);
    }

    /**
     * Accepts options of any BaseRequestOptions subtype and still returns this class.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * Every cached factory above ends with this call, and it must return AppRequestOptions so the
     * static fields can hold the result.
     */
    @Override
    @NonNull
    public AppRequestOptions f() {
        return (AppRequestOptions) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

}
