/*
 * Wraps a view tree inflated from the act_yun_phone layout and keeps a direct, typed reference to
 * each required view, so callers avoid repeated lookups. The inflate overloads build the tree, add
 * it to a parent if asked, and hand it to bind. bind looks up every child by id in a fixed order
 * and either calls the constructor with views already checked non-null, or throws naming the first
 * id it could not find. All fields are final and set once, so a binding never changes after it is
 * built.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cloudsdk.view.AVPlayerView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.DragFloatActionButton;

public final class ActObdeZaBinding implements ViewBinding {
  /**
   * The layout's top-level view; getRoot returns it, and contentRoot holds the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and rootView are the
   * same RelativeLayout instance.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout loadingStatus;

  @NonNull
  public final DragFloatActionButton manageBottom;

  @NonNull
  public final DragFloatActionButton manageRight;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView rightBack;

  @NonNull
  public final ImageView rightHome;

  @NonNull
  public final ImageView rightMenu;

  @NonNull
  public final LinearLayout rightView;

  /**
   * Typed as plain View, so any view class under status_bar_right satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View statusBarRight;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout videoContent;

  @NonNull
  public final AVPlayerView videoView;

  /**
   * Stores the arguments without checking them; bind is what guarantees each one was found, so
   * direct callers must supply non-null views themselves.
   */
  public ActObdeZaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomView, @NonNull RelativeLayout contentRoot, @NonNull EditText edit,
      @NonNull ImageView home, @NonNull LinearLayout loadingStatus,
      @NonNull DragFloatActionButton manageBottom, @NonNull DragFloatActionButton manageRight,
      @NonNull ImageView menu, @NonNull ImageView rightBack, @NonNull ImageView rightHome,
      @NonNull ImageView rightMenu, @NonNull LinearLayout rightView, @NonNull View statusBarRight,
      @NonNull TextView tip, @NonNull LinearLayout videoContent, @NonNull AVPlayerView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.bottomView = bottomView;
    this.contentRoot = contentRoot;
    this.edit = edit;
    this.home = home;
    this.loadingStatus = loadingStatus;
    this.manageBottom = manageBottom;
    this.manageRight = manageRight;
    this.menu = menu;
    this.rightBack = rightBack;
    this.rightHome = rightHome;
    this.rightMenu = rightMenu;
    this.rightView = rightView;
    this.statusBarRight = statusBarRight;
    this.tip = tip;
    this.videoContent = videoContent;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static ActObdeZaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent; the parent, when given, still supplies matching layout params.
    View root = inflater.inflate(R.layout.act_yun_phone, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException on the next line, so
    // true must be paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing child throws while the root is already
    // attached to the parent.
    return bind(root);
  }

  /**
   * A child of the wrong class fails with ClassCastException from the generic findViewById
   * assignment, not with the missing-view error.
   */
  @NonNull
  public static ActObdeZaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with id still set;
    // success leaves through the return and never reaches the throw.
    missingId: {
      // Checks run in constructor order, so if both back and tip are missing, only back is
      // reported.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      // The root doubles as contentRoot, so there is no lookup or null check; this cast throws
      // ClassCastException if the root is not a RelativeLayout, but only after back and bottomView
      // were found.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.loadingStatus;
      LinearLayout loadingStatus = rootView.findViewById(id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.manage_bottom;
      DragFloatActionButton manageBottom = rootView.findViewById(id);
      if (manageBottom == null) {
        break missingId;
      }

      id = R.id.manage_right;
      DragFloatActionButton manageRight = rootView.findViewById(id);
      if (manageRight == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.right_back;
      ImageView rightBack = rootView.findViewById(id);
      if (rightBack == null) {
        break missingId;
      }

      id = R.id.right_home;
      ImageView rightHome = rootView.findViewById(id);
      if (rightHome == null) {
        break missingId;
      }

      id = R.id.right_menu;
      ImageView rightMenu = rootView.findViewById(id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.rightView;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.status_bar_right;
      View statusBarRight = rootView.findViewById(id);
      if (statusBarRight == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.video_content;
      LinearLayout videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.videoView;
      AVPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which is what makes each @NonNull field hold.
      return new ActObdeZaBinding((RelativeLayout) rootView, back, bottomView, contentRoot, edit,
          home, loadingStatus, manageBottom, manageRight, menu, rightBack, rightHome, rightMenu,
          rightView, statusBarRight, tip, videoContent, videoView);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; the message is the fixed
    // prefix plus that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
