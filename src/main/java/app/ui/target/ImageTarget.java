package app.ui.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a load's lifecycle callbacks: a start, then either a ready resource or a failure, and a
 * clear when the load is released. Size is reported back through a SizeReadyCallback rather than
 * returned.
 */
public interface ImageTarget<R> extends LifecycleListener {
  /**
   * Marker value asking for the original dimension of the resource.
   */
  int SIZE_ORIGINAL = Integer.MIN_VALUE;

  /**
   * Called when a load begins.
   *
   * @param placeholder A placeholder to display while the resource is loading.
   */
  void onLoadStarted(@Nullable Drawable placeholder);

  /**
   * Called when a load fails.
   *
   * @param errorDrawable A drawable to display if the request fails.
   */
  void onLoadFailed(@Nullable Drawable errorDrawable);

  /**
   * Called when the given resource has finished loading.
   *
   * @param resource The loaded resource.
   * @param transition The transition from a loading state to the final resource.
   */
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  /**
   * Called when the load is cleared.
   *
   * @param placeholder A placeholder to display after the load is cleared.
   */
  void onLoadCleared(@Nullable Drawable placeholder);

  /**
   * Adds the given {@link SizeReadyCallback} to be called once the size is known.
   *
   * @param cb The callback that should be added.
   */
  void getSize(@NonNull SizeReadyCallback cb);

  /**
   * Removes the given {@link SizeReadyCallback}.
   *
   * @param cb The callback that should be removed.
   */
  void removeCallback(@NonNull SizeReadyCallback cb);

  /**
   * Sets the request associated with this target.
   *
   * @param request The request.
   */
  void setRequest(@Nullable Request request);

  /**
   * Returns any stored request.
   */
  @Nullable
  Request getRequest();
}
