/*
 * Helpers that append to a SpannableStringBuilder and style only what was appended: a clickable
 * span, a foreground color, or a trailing newline. Each styling helper records the length before
 * appending and spans from there to the new end, so earlier text and spans are untouched.
 * appendColoredTextDefault picks a color from a bit mask and then delegates to appendColoredText.
 */
package app.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SpanUtils {

    @NotNull
    public static final SpannableStringBuilder appendClickableSpan(
            @NotNull SpannableStringBuilder spannableStringBuilder,
            @NotNull final Function0<Unit> onClick,
            @NotNull Function1<? super SpannableStringBuilder, Unit> builderAction) {
        Intrinsics.checkNotNullParameter(spannableStringBuilder, "<this>");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        // Calls onClick when tapped; a host TextView needs a movement method such as
        // LinkMovementMethod for taps to reach the span.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                onClick.invoke();
            }

            @Override
            public void updateDrawState(@NotNull TextPaint textPaint) {
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // super applies the link color and an underline first, so the two lines below
                // override both.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#00D9C5"));
                textPaint.setUnderlineText(false);
            }
        };
        // If builderAction appends nothing, start equals the end and the span covers no text.
        int start = spannableStringBuilder.length();
        builderAction.invoke(spannableStringBuilder);
        // With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span but text appended at its
        // end does not, so later appends stay unstyled.
        spannableStringBuilder.setSpan(clickableSpan, start, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @NotNull
    public static final SpannableStringBuilder appendColoredText(
            @NotNull SpannableStringBuilder spannableStringBuilder, @NotNull CharSequence text,
            @ColorInt int color) {
        Intrinsics.checkNotNullParameter(spannableStringBuilder, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // For example, a builder holding "Hi " (length 3) plus "there" gets the color over offsets
        // 3 to 8.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(foregroundColorSpan, start, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The last argument is ignored. Mask 2 or 3 replaces the passed color, while mask 0 or 1 keeps
     * it.
     */
    public static SpannableStringBuilder appendColoredTextDefault(SpannableStringBuilder spannableStringBuilder, CharSequence text, int color, int defaultsMask, Object unused) {
        // bit 2 of the mask selects the default color (red)
        if ((defaultsMask & 2) != 0) {
            color = -65536;
        }
        return appendColoredText(spannableStringBuilder, text, color);
    }

    public static final void appendLine(@NotNull SpannableStringBuilder spannableStringBuilder, @NotNull final Function1<? super SpannableStringBuilder, Unit> builderAction) throws IOException {
        Intrinsics.checkNotNullParameter(spannableStringBuilder, "<this>");
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        // The action's appends come first and the newline after them, so the next append starts on
        // a fresh line.
        builderAction.invoke(spannableStringBuilder);
        Appendable append = spannableStringBuilder.append('\n');
        // The builder returned by append is only checked for null; nothing is returned, so callers
        // keep their own reference.
        Intrinsics.checkNotNullExpressionValue(append, "append('\\n')");
    }
}
