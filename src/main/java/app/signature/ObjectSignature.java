package app.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * Provides a unique signature for a particular object that integrates with Glide's caching system.
 * Equality, hashing and the digest all derive from the wrapped object.
 */
public final class ObjectSignature implements Key {
  public final Object value;

  public ObjectSignature(@NonNull final Object object) {
    // Null is rejected here, so the other methods use value without checks.
    this.value = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only value.toString() is digested. Two unequal values with the same text share a disk cache
    // key.
    messageDigest.update(value.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(final Object o) {
    if (o instanceof ObjectSignature) {
      final ObjectSignature that = (ObjectSignature) o;

      return this.value.equals(that.value);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + value + '}';
  }
}
