package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Base implementation of the {@link OptionsConfigurer} so that we don't have to override every method even
 * if we do not use it.
 */
public abstract class ConfigurableModuleBase extends RegistrarBase implements OptionsConfigurer {

  /**
   * Always true here; subclasses that need to be switched off override this.
   */
  public boolean isEnabled() {
    return true;
  }

  /**
   * Does nothing by default, so subclasses override it only when they need to change the builder.
   */
  @Override public void configure(@NonNull Context context, @NonNull GlideBuilder options) {
    // no-op
  }
}
