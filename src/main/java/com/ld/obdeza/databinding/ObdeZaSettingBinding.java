/*
 * Binds the settings layout's inflated view tree to typed fields, so callers reach each switch,
 * label and button directly instead of looking it up by id. Callers either pass a LayoutInflater
 * to inflate, which builds the layout and hands its root to bind, or call bind on a view tree they
 * already hold. bind searches for all twenty-one required views in a fixed order and builds the
 * holder only when every one is found. If one is absent, it throws with the resource name of the
 * first absent id. Every field is final and set once in the constructor, so the holder does not
 * change after bind returns.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final RRelativeLayout rrAccountSafety;

  @NonNull
  public final SwitchCompat switchAssistLine;

  @NonNull
  public final SwitchCompat switchFloatingActionBtn;

  @NonNull
  public final SwitchCompat switchFullScreenShow;

  @NonNull
  public final SwitchCompat switchRealTimePreview;

  @NonNull
  public final SwitchCompat switchSilence;

  @NonNull
  public final SwitchCompat switchUserPhoneIme;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView tvAboutXd;

  @NonNull
  public final TextView tvAssistLine;

  @NonNull
  public final RTextView tvClearCache;

  @NonNull
  public final RTextView tvDeleteAccount;

  @NonNull
  public final TextView tvFullScreenShow;

  @NonNull
  public final RTextView tvLogout;

  @NonNull
  public final TextView tvRealTimePreview;

  @NonNull
  public final RTextView tvRestartApp;

  @NonNull
  public final TextView tvUseFloatingActionBtn;

  @NonNull
  public final TextView tvUsePhoneIme;

  /**
   * The field name differs from the id it is bound to, tv_yun_phone_voice, so searching the layout
   * for the field name will not find the entry.
   */
  @NonNull
  public final TextView tvObdeZaVoice;

  /**
   * Declared as plain View, so bind accepts any widget class at this id and does no cast for it.
   */
  @NonNull
  public final View viewFloatingActionMask;

  /**
   * Stores each reference as given, without checks; only bind confirms that each view was actually
   * found in the tree.
   */
  public ObdeZaSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnTest,
      @NonNull RRelativeLayout rrAccountSafety, @NonNull SwitchCompat switchAssistLine,
      @NonNull SwitchCompat switchFloatingActionBtn, @NonNull SwitchCompat switchFullScreenShow,
      @NonNull SwitchCompat switchRealTimePreview, @NonNull SwitchCompat switchSilence,
      @NonNull SwitchCompat switchUserPhoneIme, @NonNull Toolbar toolbar,
      @NonNull RTextView tvAboutXd, @NonNull TextView tvAssistLine, @NonNull RTextView tvClearCache,
      @NonNull RTextView tvDeleteAccount, @NonNull TextView tvFullScreenShow,
      @NonNull RTextView tvLogout, @NonNull TextView tvRealTimePreview,
      @NonNull RTextView tvRestartApp, @NonNull TextView tvUseFloatingActionBtn,
      @NonNull TextView tvUsePhoneIme, @NonNull TextView tvObdeZaVoice,
      @NonNull View viewFloatingActionMask) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.rrAccountSafety = rrAccountSafety;
    this.switchAssistLine = switchAssistLine;
    this.switchFloatingActionBtn = switchFloatingActionBtn;
    this.switchFullScreenShow = switchFullScreenShow;
    this.switchRealTimePreview = switchRealTimePreview;
    this.switchSilence = switchSilence;
    this.switchUserPhoneIme = switchUserPhoneIme;
    this.toolbar = toolbar;
    this.tvAboutXd = tvAboutXd;
    this.tvAssistLine = tvAssistLine;
    this.tvClearCache = tvClearCache;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvFullScreenShow = tvFullScreenShow;
    this.tvLogout = tvLogout;
    this.tvRealTimePreview = tvRealTimePreview;
    this.tvRestartApp = tvRestartApp;
    this.tvUseFloatingActionBtn = tvUseFloatingActionBtn;
    this.tvUsePhoneIme = tvUsePhoneIme;
    this.tvObdeZaVoice = tvObdeZaVoice;
    this.viewFloatingActionMask = viewFloatingActionMask;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the root as a LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's own layout_ attributes into layout
   * params, and attaching the view is left to the caller.
   */
  @NonNull
  public static ObdeZaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because passing true would return the
   * parent instead of the new root, and bind needs the root; the parent still supplies layout
   * params. If attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ObdeZaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view surfaces as the same
    // exception in both cases.
    return bind(root);
  }

  @NonNull
  public static ObdeZaSettingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Suppose btn_test and rr_account_safety exist but switch_assist_line does not. The third
    // lookup returns null, the break runs while id still holds switch_assist_line's id, and no
    // later view is searched.
    missingId: {
      id = R.id.btn_test;
      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-view exception. The same holds for every cast that follows.
      Button btnTest = (Button) rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.rr_account_safety;
      RRelativeLayout rrAccountSafety = (RRelativeLayout) rootView.findViewById(id);
      if (rrAccountSafety == null) {
        break missingId;
      }

      id = R.id.switch_assist_line;
      SwitchCompat switchAssistLine = (SwitchCompat) rootView.findViewById(id);
      if (switchAssistLine == null) {
        break missingId;
      }

      id = R.id.switch_floating_action_btn;
      SwitchCompat switchFloatingActionBtn = (SwitchCompat) rootView.findViewById(id);
      if (switchFloatingActionBtn == null) {
        break missingId;
      }

      id = R.id.switch_full_screen_show;
      SwitchCompat switchFullScreenShow = (SwitchCompat) rootView.findViewById(id);
      if (switchFullScreenShow == null) {
        break missingId;
      }

      id = R.id.switch_real_time_preview;
      SwitchCompat switchRealTimePreview = (SwitchCompat) rootView.findViewById(id);
      if (switchRealTimePreview == null) {
        break missingId;
      }

      id = R.id.switch_silence;
      SwitchCompat switchSilence = (SwitchCompat) rootView.findViewById(id);
      if (switchSilence == null) {
        break missingId;
      }

      id = R.id.switch_user_phone_ime;
      SwitchCompat switchUserPhoneIme = (SwitchCompat) rootView.findViewById(id);
      if (switchUserPhoneIme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about_xd;
      RTextView tvAboutXd = (RTextView) rootView.findViewById(id);
      if (tvAboutXd == null) {
        break missingId;
      }

      id = R.id.tv_assist_line;
      TextView tvAssistLine = (TextView) rootView.findViewById(id);
      if (tvAssistLine == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      RTextView tvClearCache = (RTextView) rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      RTextView tvDeleteAccount = (RTextView) rootView.findViewById(id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_full_screen_show;
      TextView tvFullScreenShow = (TextView) rootView.findViewById(id);
      if (tvFullScreenShow == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      RTextView tvLogout = (RTextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_real_time_preview;
      TextView tvRealTimePreview = (TextView) rootView.findViewById(id);
      if (tvRealTimePreview == null) {
        break missingId;
      }

      id = R.id.tv_restart_app;
      RTextView tvRestartApp = (RTextView) rootView.findViewById(id);
      if (tvRestartApp == null) {
        break missingId;
      }

      id = R.id.tv_use_floating_action_btn;
      TextView tvUseFloatingActionBtn = (TextView) rootView.findViewById(id);
      if (tvUseFloatingActionBtn == null) {
        break missingId;
      }

      id = R.id.tv_use_phone_ime;
      TextView tvUsePhoneIme = (TextView) rootView.findViewById(id);
      if (tvUsePhoneIme == null) {
        break missingId;
      }

      id = R.id.tv_yun_phone_voice;
      TextView tvObdeZaVoice = (TextView) rootView.findViewById(id);
      if (tvObdeZaVoice == null) {
        break missingId;
      }

      id = R.id.view_floating_action_mask;
      View viewFloatingActionMask = rootView.findViewById(id);
      if (viewFloatingActionMask == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A root that is not a LinearLayout
      // therefore fails with ClassCastException even when all twenty-one views were found.
      return new ObdeZaSettingBinding((LinearLayout) rootView, btnTest, rrAccountSafety,
          switchAssistLine, switchFloatingActionBtn, switchFullScreenShow, switchRealTimePreview,
          switchSilence, switchUserPhoneIme, toolbar, tvAboutXd, tvAssistLine, tvClearCache,
          tvDeleteAccount, tvFullScreenShow, tvLogout, tvRealTimePreview, tvRestartApp,
          tvUseFloatingActionBtn, tvUsePhoneIme, tvObdeZaVoice, viewFloatingActionMask);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string for the message, and itself throws Resources.NotFoundException if
    // these Resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partially built, because the constructor is reached only when every lookup
    // succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
