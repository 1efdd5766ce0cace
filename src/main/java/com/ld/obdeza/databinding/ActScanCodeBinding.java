/*
 * Binds the act_scan_code layout to typed final fields: a RelativeLayout root and four required
 * children, one of them a TopBarLayout. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first missing id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ActScanCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RTextView login;

  @NonNull
  public final TextView pc;

  @NonNull
  public final TopBarLayout topBar;

  /**
   * Stores the views with no checks. bind verifies each view before calling here, but direct
   * callers get no such check.
   */
  public ActScanCodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull RTextView login, @NonNull TextView pc, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.login = login;
    this.pc = pc;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; adding happens below.
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.act_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanCodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups run in the order cancel, login, pc, top_bar. id is updated before each one, so the
    // error names the first absent view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.login;
      RTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.pc;
      TextView pc = rootView.findViewById(id);
      if (pc == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActScanCodeBinding((RelativeLayout) rootView, cancel, login, pc, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
