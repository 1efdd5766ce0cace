/*
 * Gives typed access to a dialog layout whose FrameLayout root holds one FragmentContainerView for
 * hosting fragments. inflate builds the tree, optionally adds it to a parent, and hands it to
 * bind, which checks that the container exists.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class DialogPayOrderFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field name differs from the layout id pay_order_dialog_fragment_container, so searching
   * for the id will not turn up this name.
   */
  @NonNull
  public final FragmentContainerView dialogFragmentContainer;

  public DialogPayOrderFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView dialogFragmentContainer) {
    this.rootView = rootView;
    this.dialogFragmentContainer = dialogFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayOrderFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only required child; if it is absent, id already holds its value and the break
      // leads to the exception with its resource name.
      id = R.id.pay_order_dialog_fragment_container;
      FragmentContainerView dialogFragmentContainer = rootView.findViewById(id);
      if (dialogFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one.
      return new DialogPayOrderFragmentBinding((FrameLayout) rootView, dialogFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
