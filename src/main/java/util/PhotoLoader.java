/*
 * Stateless helpers: loadImage hands the path to Glide, bound to the view's lifecycle, and
 * saveImage only normalises the path.
 */
package util;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Pictures of the full-screen viewer (LookPhotoActivity): shows one in a PhotoView, and names the
 * source to save (its address or local path, which the viewer then downloads and copies to the
 * album).
 */
public final class PhotoLoader {
    private PhotoLoader() {
    }

    /** Shows the picture at path (an address or a local file) in view. */
    public static void loadImage(PhotoView view, String path) {
        Glide.with(view).load(path).into(view);
    }

    /** The source to save for path: the path itself, trimmed; empty when there is none. */
    public static String saveImage(String path) {
        // Null or empty gives ""; " a.jpg " gives "a.jpg", and blank text trims to "" too.
        return TextUtils.isEmpty(path) ? "" : path.trim();
    }
}
