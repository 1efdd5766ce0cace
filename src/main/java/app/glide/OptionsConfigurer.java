package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * An interface that allows modules to change the {@link GlideBuilder}.
 */
@Deprecated
public interface OptionsConfigurer {
  /**
   * Called with the builder before it is used, so options set here take effect on the built
   * instance.
   */
  void configure(@NonNull Context context, @NonNull GlideBuilder builder);
}
