package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base implementation of the {@link ComponentRegistrar} so that we don't have to override
 * every method even if we do not use it.
 */
public abstract class RegistrarBase implements ComponentRegistrar {
  /**
   * Does nothing by default, so subclasses that only change options inherit an empty registration.
   */
  @Override public void registerComponents(
          @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    // no-op
  }
}
