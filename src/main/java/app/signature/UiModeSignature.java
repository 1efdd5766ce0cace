/*
 * Builds Glide cache keys that change when either the app version key or the night-mode setting
 * changes. forContext takes the cached key from AppVersionSignatures and pairs it with the night
 * bits of the current configuration. The digest, equals and hashCode all use both parts.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Signature for uiMode configurations of apps. */
public final class UiModeSignature implements Key {
    @NonNull
    public static Key forContext(@NonNull Context context) {
        Key signature = AppVersionSignatures.getSignature(context);
        // The mask keeps only the night-mode bits, so the UI type bits do not split the cache.
        int currentNightMode =
                context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(currentNightMode, signature);
    }

    public final Key signature;
    public final int uiMode;

    public UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // Writes four bytes (32/8) in ByteBuffer's big-endian order, after the inner key's bytes.
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UiModeSignature)) {
            return false;
        }
        UiModeSignature other = (UiModeSignature) o;
        return uiMode == other.uiMode && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, uiMode);
    }
}
