/*
 * Holds typed references to the order activity's layout: a FrameLayout root and the FrameLayout
 * that hosts fragments. The inflate overloads build the view tree and hand it to bind, which looks
 * up the container by id and throws at once if it is absent.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class ActivityPayOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout payOrderFragmentContainer;

  public ActivityPayOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout payOrderFragmentContainer) {
    this.rootView = rootView;
    this.payOrderFragmentContainer = payOrderFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always sees this layout's own root; attaching is
    // done afterwards by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.pay_order_fragment_container;
      FrameLayout payOrderFragmentContainer = rootView.findViewById(id);
      if (payOrderFragmentContainer == null) {
        break missingId;
      }

      return new ActivityPayOrderBinding((FrameLayout) rootView, payOrderFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
