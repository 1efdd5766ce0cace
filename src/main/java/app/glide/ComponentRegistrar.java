package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * An interface that allows modules to replace or supplement Glide's components in the
 * {@link Registry}.
 */
@Deprecated
public interface ComponentRegistrar {
  /**
   * Receives the live registry; components added or replaced here are what later loads resolve
   * against.
   */
  void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
