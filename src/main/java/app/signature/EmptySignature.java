package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * Provides a unique singleton empty signature that integrates with Glide's caching system.
 */
public final class EmptySignature implements Key {

  /**
   * There is no equals override, so equality is by identity, and this shared instance is the
   * intended value.
   */
  public static final EmptySignature instance = new EmptySignature();

  @NonNull
  public static EmptySignature getInstance() {
    return instance;
  }

  /**
   * Adds no bytes, so this key leaves the disk cache key unchanged.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public String toString() {
    return EmptySignature.class.getSimpleName();
  }
}
