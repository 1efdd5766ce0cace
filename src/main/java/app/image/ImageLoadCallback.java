/*
 * A callback interface whose default onSuccess and onFailure just call onReady and onFailed, so
 * implementers supply only those two.
 */
package app.image;

/**
 * Result of an image load into a view (ImageTarget, the phone list's cached previews).
 * ImageTarget reports through onSuccess/onFailure, which forward to onReady/onFailed.
 */
public interface ImageLoadCallback {
    void onReady();

    void onFailed();

    default void onSuccess() {
        onReady();
    }

    default void onFailure() {
        onFailed();
    }
}
