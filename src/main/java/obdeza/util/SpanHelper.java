/*
 * Builds styled text one segment at a time. Each setter only records a pending style on the
 * Builder. append, build and into call flushPending, which appends the current text, attaches a
 * span for each pending style to that segment's range, and resets those styles. Styles set after
 * append therefore apply to the appended text. The Context given to of is kept in a static field
 * and used by image spans made from a Bitmap, Uri or resource id.
 */
package obdeza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * TextView 带样式文本的链式拼接工具。
 *
 * <h3>用法</h3>
 * <pre>{@code
 * SpannableStringBuilder sb = SpanHelper.of(ctx, "Hello")
 *     .setForegroundColor(colorRed)
 *     .setBackgroundColor(colorBg)
 *     .bold()
 *     .italic()
 *     .strikethrough()
 *     .underline()
 *     .superscript()
 *     .subscript()
 *     .setLeadingMargin(20, 30)
 *     .setQuoteColor(colorGrey)
 *     .setBullet(40, colorBlue)
 *     .setUrl("https://www.google.com")
 *     .setClickSpan(clickSpan)
 *     .setFlags(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
 *     .append(" World!")
 *     .setForegroundColor(colorYellow)
 *     .setRelativeSize(2.0f)
 *     .setBlur(10, BlurMaskFilter.Blur.NORMAL)
 *     .setTypeface("sans-serif")
 *     .setAlignment(Layout.Alignment.ALIGN_CENTER)
 *     .setScaleX(2.0f)
 *     .setImageRes(R.drawable.xxx )
 *     .into(tvTextView);
 * }</pre>
 *
 */
public class SpanHelper {

    /**
     * Every builder shares this field, and each call to of overwrites it, so an older builder
     * flushes its image spans with the context of the latest of call.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 创建一个新的 builder。
     *
     * @param context 当要使用带 Context 的 span 时必须传（例如 {@link ImageSpan}）；为 null 时清空已保存的 Context。
     * @param text    起始文本
     * @return builder，附加下一段或者 {@link Builder#into(TextView)}
     */
    public static Builder of(Context context, @NonNull CharSequence text) {
        // The application context is stored rather than the one passed in, so a given Activity is
        // not kept in the static field.
        appContext = context != null ? context.getApplicationContext() : null;
        return new Builder(text);
    }

    /**
     * Holds one pending segment (text plus recorded styles) and the result so far in builtText.
     */
    public static class Builder {

        /**
         * {@link #flushPending()} 之后下一个段的默认 flag。
         * 第一次调用 {@code setFlags} 前就是 {@link Spanned#SPAN_EXCLUSIVE_EXCLUSIVE}。
         */
        public int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        /**
         * Set by the constructor and by append; flushPending appends it but never clears it.
         */
        public CharSequence text;

        public Builder(@NonNull CharSequence text) {
            this.text = text;
        }

        // ---- 基本 span ----

        public Builder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setClickSpan(@NonNull ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public Builder setUrl(@NonNull String urlText) {
            this.urlText = urlText;
            return this;
        }

        /**
         * Used by every span of the current segment except quote and bullet spans, which always
         * use flag 0; it resets to SPAN_EXCLUSIVE_EXCLUSIVE after each flush.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder append(@NonNull CharSequence text) {
            // Flushing first binds the styles set so far to the previous text; for example,
            // of(ctx, "a").bold().append("b") gives a bold "a" and a plain "b".
            flushPending();
            this.text = text;
            return this;
        }

        // ---- 样式 span ----

        public Builder bold() {
            hasBold = true;
            return this;
        }

        public Builder boldItalic() {
            // Adds its own BOLD_ITALIC StyleSpan, separate from bold() and italic(); calling these
            // together stacks several StyleSpans on one segment.
            hasBoldItalic = true;
            return this;
        }

        public Builder italic() {
            hasItalic = true;
            return this;
        }

        public Builder strikethrough() {
            hasStrikethrough = true;
            return this;
        }

        public Builder underline() {
            hasUnderline = true;
            return this;
        }

        public Builder superscript() {
            hasSuperscript = true;
            return this;
        }

        public Builder subscript() {
            // If both superscript and subscript are set, both spans are attached to the segment.
            hasSubscript = true;
            return this;
        }

        // ---- 度规 / 排版 ----

        public Builder setLeadingMargin(int first, int rest) {
            marginFirst = first;
            marginRest = rest;
            // A separate flag is needed because 0, 0 is a valid margin and cannot mark the unset
            // state.
            hasMargin = true;
            return this;
        }

        public Builder setQuoteColor(@ColorInt int color) {
            quoteColor = color;
            return this;
        }

        public Builder setBullet(int gap, int color) {
            bulletGap = gap;
            bulletColor = color;
            hasBullet = true;
            return this;
        }

        public Builder setRelativeSize(float size) {
            relativeSize = size;
            return this;
        }

        public Builder setScaleX(float scaleX) {
            this.scaleX = scaleX;
            return this;
        }

        public Builder setBlur(float radius, BlurMaskFilter.Blur style) {
            this.blurRadius = radius;
            this.blurStyle = style;
            // A flag marks the blur as set because any radius, including 0, is a valid value.
            hasBlur = true;
            return this;
        }

        public Builder setTypeface(@Nullable String family) {
            // Passing null means no TypefaceSpan is added at the next flush.
            this.typeface = family;
            return this;
        }

        public Builder setAlignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        // ---- 图片 / 资源 ----

        public Builder setBitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            hasBitmap = true;
            return this;
        }

        public Builder setDrawable(@NonNull Drawable drawable) {
            // The Drawable is kept in the field named url.
            this.url = drawable;
            hasDrawable = true;
            return this;
        }

        public Builder setUri(@NonNull Uri uri) {
            this.uri = uri;
            hasUriImage = true;
            return this;
        }

        public Builder setImageRes(@DrawableRes int resImageRes) {
            this.resId = resImageRes;
            hasResImage = true;
            return this;
        }

        // ============================================================
        // 终止
        // ============================================================

        public void into(TextView textView) {
            // The pending segment is flushed even when textView is null, so builtText still grows.
            flushPending();
            if (textView != null) textView.setText(builtText);
        }

        public SpannableStringBuilder build() {
            // Each call to build or into flushes again and appends the current text once more.
            flushPending();
            return builtText;
        }

        // ============================================================
        // 实现
        // ============================================================

        /**
         * 颜色未设置时的标记值。
         */
        public int unsetColor = 301989888;

        /**
         * Colors start equal to unsetColor, and a color equal to that value passed to a setter is
         * treated as unset and never applied.
         */
        @ColorInt
        public int foregroundColor = unsetColor;
        @ColorInt
        public int backgroundColor = unsetColor;
        @ColorInt
        public int quoteColor = unsetColor;
        public ClickableSpan clickSpan;
        public String urlText;

        public String typeface;
        public boolean hasBullet = false;
        public int bulletGap;
        public int bulletColor;
        public Layout.Alignment alignment;
        public boolean hasMargin = false;
        public int marginFirst;
        public int marginRest;
        public boolean hasBlur = false;
        public float blurRadius;
        public BlurMaskFilter.Blur blurStyle;
        /**
         * -1 marks relativeSize and scaleX as unset, so any other value, including 0, is applied
         * at the next flush.
         */
        public float relativeSize = -1f;
        public float scaleX = -1f;
        public boolean hasBold = false;
        public boolean hasItalic = false;
        public boolean hasStrikethrough = false;
        public boolean hasUnderline = false;
        public boolean hasSuperscript = false;
        public boolean hasSubscript = false;
        public boolean hasBoldItalic = false;
        public boolean hasBitmap = false;
        public Bitmap bitmap;
        public boolean hasDrawable = false;
        public Drawable url;
        public boolean hasUriImage = false;
        public Uri uri;
        public boolean hasResImage = false;
        @DrawableRes
        public int resId;

        /**
         * Builder 拼接完成的 {@link SpannableStringBuilder}。{@link #append(CharSequence)}
         * 会先用前面 setter 设的 span 属性作用于 {@code text}、append 到本对象、清空属性；
         * {@link #build()} / {@link #into(TextView)} 也会清理当前缓冲后再返回。
         */
        public SpannableStringBuilder builtText = new SpannableStringBuilder();

        /**
         * 把当前 {@link #text} 追加到 {@link #builtText}，将已设置的 span 属性作用于这一段，并清空属性。
         * 这样多次 {@link #append} 的各段可以有完全不同的 span。
         */
        private void flushPending() {
            // start is read before the append, so [start, end) covers only this segment; for
            // example, "Hi " plus "you" gives the range 3 to 6.
            int start = builtText.length();
            builtText.append(text);
            int end = builtText.length();

            if (foregroundColor != unsetColor) {
                builtText.setSpan(
                        new ForegroundColorSpan(foregroundColor),
                        start, end, flags
                );
                foregroundColor = unsetColor;
            }

            if (backgroundColor != unsetColor) {
                builtText.setSpan(
                        new BackgroundColorSpan(backgroundColor),
                        start, end, flags
                );
                backgroundColor = unsetColor;
            }

            if (hasMargin) {
                builtText.setSpan(
                        new LeadingMarginSpan.Standard(marginFirst, marginRest),
                        start, end, flags
                );
                hasMargin = false;
            }

            if (quoteColor != unsetColor) {
                // Quote and bullet spans use flag 0 instead of flags.
                builtText.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = unsetColor;
            }

            if (hasBullet) {
                builtText.setSpan(new BulletSpan(bulletGap, bulletColor), start, end, 0);
                hasBullet = false;
            }

            if (relativeSize != -1) {
                builtText.setSpan(
                        new RelativeSizeSpan(relativeSize),
                        start, end, flags
                );
                relativeSize = -1f;
            }

            if (scaleX != -1) {
                builtText.setSpan(
                        new ScaleXSpan(scaleX),
                        start, end, flags
                );
                scaleX = -1f;
            }

            if (hasStrikethrough) {
                builtText.setSpan(new StrikethroughSpan(), start, end, flags);
                hasStrikethrough = false;
            }

            if (hasUnderline) {
                builtText.setSpan(new UnderlineSpan(), start, end, flags);
                hasUnderline = false;
            }

            if (hasSuperscript) {
                builtText.setSpan(new SuperscriptSpan(), start, end, flags);
                hasSuperscript = false;
            }

            if (hasSubscript) {
                builtText.setSpan(new SubscriptSpan(), start, end, flags);
                hasSubscript = false;
            }

            if (hasBold) {
                builtText.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
                hasBold = false;
            }

            if (hasItalic) {
                builtText.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);
                hasItalic = false;
            }

            if (hasBoldItalic) {
                builtText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flags);
                hasBoldItalic = false;
            }

            if (typeface != null) {
                builtText.setSpan(new TypefaceSpan(typeface), start, end, flags);
                typeface = null;
            }

            if (alignment != null) {
                builtText.setSpan(new AlignmentSpan.Standard(alignment), start, end, flags);
                alignment = null;
            }

            // 一段只应用一种图片 span，优先级：Bitmap > Drawable > Uri > 资源 id。
            if (hasBitmap || hasDrawable || hasUriImage || hasResImage) {
                // Only the chosen image's flag is cleared; lower-priority image settings stay
                // pending and apply to the next segment.
                if (hasBitmap) {
                    // Bitmap, Uri and resource images read the static context set by the latest of
                    // call.
                    builtText.setSpan(
                            new ImageSpan(getAppContext(), bitmap),
                            start, end, flags
                    );
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builtText.setSpan(
                            new ImageSpan(url),
                            start, end, flags
                    );
                    url = null;
                    hasDrawable = false;
                } else if (hasUriImage) {
                    builtText.setSpan(
                            new ImageSpan(getAppContext(), uri),
                            start, end, flags
                    );
                    uri = null;
                    hasUriImage = false;
                } else {
                    builtText.setSpan(
                            new ImageSpan(getAppContext(), resId),
                            start, end, flags
                    );
                    resId = 0;
                    hasResImage = false;
                }

            }

            // The given ClickableSpan is attached as is; this builder sets no movement method on
            // the TextView.
            if (clickSpan != null) {
                builtText.setSpan(clickSpan, start, end, flags);
                clickSpan = null;
            }

            if (urlText != null) {
                builtText.setSpan(
                        new URLSpan(urlText),
                        start, end, flags
                );
                urlText = null;
            }

            if (hasBlur) {
                builtText.setSpan(
                        new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)),
                        start, end, flags
                );
                hasBlur = false;
            }

            // flags goes back to SPAN_EXCLUSIVE_EXCLUSIVE after every flush, so setFlags must be
            // called again for each segment that needs other flags.
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
