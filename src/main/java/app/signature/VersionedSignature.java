/*
 * A Glide cache key made of a string, a timestamp and a version number; changing any one of them
 * changes the digest, equality and hash.
 */
package app.signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class VersionedSignature implements Key {
  @NonNull
  public final String key;

  public final long timestamp;

  public final int version;

  public VersionedSignature(final @Nullable String key, final long timestamp, final int version) {
    // Null is stored as an empty string, so the later key.getBytes and key.equals calls never see
    // null.
    this.key = key == null ? "" : key;
    this.timestamp = timestamp;
    this.version = version;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Twelve bytes, 8 for the timestamp and then 4 for the version, are hashed before the key's
    // bytes.
    messageDigest.update(
        ByteBuffer.allocate(Long.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE)
            .putLong(timestamp)
            .putInt(version)
            .array());
    messageDigest.update(key.getBytes(CHARSET));
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // Requires an exact class match, so a subclass instance never equals a VersionedSignature.
    if (o == null || VersionedSignature.class != o.getClass()) return false;

    final VersionedSignature that = (VersionedSignature) o;
    if (timestamp != that.timestamp) return false;
    if (version != that.version) return false;
    if (!key.equals(that.key)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = key.hashCode();
    // Folds the 64-bit timestamp to an int by xoring its halves; for example, a high half of 1 and
    // a low half of 5 give 4.
    result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
    result = 31 * result + version;
    return result;
  }
}
