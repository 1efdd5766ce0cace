/*
 * Reports an image request's outcome; source may be null, as its annotation allows.
 */
package callback;

import androidx.annotation.Nullable;

/** Result of an image request: the image, or the error that stopped it. */
public interface ImageCallback<T> {
    void onResult(@Nullable T source, Throwable throwable);
}
