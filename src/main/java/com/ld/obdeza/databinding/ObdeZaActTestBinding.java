/*
 * Binds the views of layout R.layout.yun_phone_act_test to typed final fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind can also be called alone on any
 * view that is already inflated. It looks up each required child by ID and hands them all to the
 * constructor. If any child is absent it throws rather than returning a partial object, so every
 * field of a returned instance refers to a real view.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaActTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnSwitchEnv;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etToken;

  @NonNull
  public final EditText etUid;

  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llPort;

  @NonNull
  public final LinearLayout llToken;

  @NonNull
  public final LinearLayout llUid;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view exactly as given; bind is the caller that supplies the inflated root, already
   * cast to LinearLayout, as rootView.
   */
  public ObdeZaActTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnSwitchEnv, @NonNull EditText etIp, @NonNull EditText etPort,
      @NonNull EditText etToken, @NonNull EditText etUid, @NonNull LinearLayout llIp,
      @NonNull LinearLayout llPort, @NonNull LinearLayout llToken, @NonNull LinearLayout llUid,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnSwitchEnv = btnSwitchEnv;
    this.etIp = etIp;
    this.etPort = etPort;
    this.etToken = etToken;
    this.etUid = etUid;
    this.llIp = llIp;
    this.llPort = llPort;
    this.llToken = llToken;
    this.llUid = llUid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view to place in a window or parent; the single-argument inflate leaves it
    // unattached.
    return rootView;
  }

  @NonNull
  public static ObdeZaActTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no parent layout params for the root, and the
    // caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaActTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs for its cast, while still letting the inflater build layout params from the
    // parent. With attachToParent true the parent must be non-null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.yun_phone_act_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaActTestBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the first required
    // view that was not found.
    int id;
    // Each null lookup breaks out of this labeled block to the error path below; falling off the
    // end of the block is impossible because it ends in a return, so reaching the throw always
    // means a view is missing.
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_switch_env;
      Button btnSwitchEnv = rootView.findViewById(id);
      if (btnSwitchEnv == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = rootView.findViewById(id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = rootView.findViewById(id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_token;
      EditText etToken = rootView.findViewById(id);
      if (etToken == null) {
        break missingId;
      }

      id = R.id.et_uid;
      EditText etUid = rootView.findViewById(id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.ll_ip;
      LinearLayout llIp = rootView.findViewById(id);
      if (llIp == null) {
        break missingId;
      }

      id = R.id.ll_port;
      LinearLayout llPort = rootView.findViewById(id);
      if (llPort == null) {
        break missingId;
      }

      id = R.id.ll_token;
      LinearLayout llToken = rootView.findViewById(id);
      if (llToken == null) {
        break missingId;
      }

      id = R.id.ll_uid;
      LinearLayout llUid = rootView.findViewById(id);
      if (llUid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven children were found; the cast requires the layout's root to be a LinearLayout,
      // and another root type fails here with ClassCastException instead of the missing-view
      // error.
      return new ObdeZaActTestBinding((LinearLayout) rootView, btnEnter, btnSwitchEnv, etIp,
          etPort, etToken, etUid, llIp, llPort, llToken, llUid, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/toolbar if only the toolbar lookup failed, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
