/*
 * Holds the generated view binding for ObdeZaActivity. The constructor looks up each required view
 * under a root view and assigns it to the activity's matching field. unbind later clears those
 * fields. An instance binds only once: after unbind has cleared target, a second unbind throws.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.sdk_api.LdCloudSurfaceView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.DragFloatActionButton;

public class ObdeZaActivity_ViewBinding implements Unbinder {
  public ObdeZaActivity target;

  @UiThread
  public ObdeZaActivity_ViewBinding(ObdeZaActivity target) {
    // Passes the window's decor view as the root, so each lookup searches the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObdeZaActivity_ViewBinding(ObdeZaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with the id exists under source, or if the view has
    // another type. The quoted field name is used in that error, so the activity's layout must
    // contain all eight ids.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", LdCloudSurfaceView.class);
    target.manageBottom = Utils.findRequiredViewAsType(source, R.id.manage_bottom, "field 'manageBottom'", DragFloatActionButton.class);
    target.manageRight = Utils.findRequiredViewAsType(source, R.id.manage_right, "field 'manageRight'", DragFloatActionButton.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.loadingStatus = Utils.findRequiredViewAsType(source, R.id.loadingStatus, "field 'loadingStatus'", LinearLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'etText'", EditText.class);
    target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", RelativeLayout.class);
    target.video_content = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'video_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdeZaActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that a later
    // binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before nulling the fields, so any repeated call hits the check above.
    this.target = null;

    target.videoView = null;
    target.manageBottom = null;
    target.manageRight = null;
    target.tip = null;
    target.loadingStatus = null;
    target.etText = null;
    target.content_rl = null;
    target.video_content = null;
  }
}
