/*
 * Binds the privacy popup layout: an RConstraintLayout root with title, subtitle and content texts
 * and a negative and a positive button. inflate builds the tree and calls bind, which looks up the
 * five children by ID in order and returns the binding, or throws with the name of the first ID
 * that is absent.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class LoginPopupPrivacyBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final RTextView btnNegation;

    @NonNull
    public final RTextView btnPositive;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    public LoginPopupPrivacyBinding(@NonNull RConstraintLayout rootView,
            @NonNull RTextView btnNegation, @NonNull RTextView btnPositive,
            @NonNull TextView tvContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNegation = btnNegation;
        this.btnPositive = btnPositive;
        this.tvContent = tvContent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginPopupPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginPopupPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; attaching is done below when asked, so the
        // returned root is always the popup view itself, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.login_popup_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginPopupPrivacyBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // id is overwritten before each lookup, so after a break it still holds the ID that
        // failed; if btn_negation is found but btn_positive is not, the exception names
        // btn_positive and the three text views are never searched.
        missingId: {
            id = R.id.btn_negation;
            RTextView btnNegation = rootView.findViewById(id);
            if (btnNegation == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            RTextView btnPositive = rootView.findViewById(id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five children resolved; a root that is not an
            // RConstraintLayout throws ClassCastException at the cast.
            return new LoginPopupPrivacyBinding((RConstraintLayout) rootView, btnNegation,
                    btnPositive, tvContent, tvSubTitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
