/*
 * Binds the layout R.layout.yun_phone_diagnosis_check_status, rooted in an RLinearLayout, exposing
 * a CommonDiagnosisCheckStatusView found by id and the root again as container. Both inflate
 * overloads go through bind, which requires the check_status child and throws NullPointerException
 * naming it when it is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonDiagnosisCheckStatusView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ObdeZaDiagnosisCheckStatusBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout root;

    @NonNull
    public final CommonDiagnosisCheckStatusView checkStatus;

    @NonNull
    public final RLinearLayout container;

    public ObdeZaDiagnosisCheckStatusBinding(@NonNull RLinearLayout rootView,
            @NonNull CommonDiagnosisCheckStatusView checkStatus,
            @NonNull RLinearLayout container) {
        this.root = rootView;
        this.checkStatus = checkStatus;
        this.container = container;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ObdeZaDiagnosisCheckStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaDiagnosisCheckStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root, with parent used only for
        // layout params; the later addView needs a non-null parent.
        View root = inflater.inflate(R.layout.yun_phone_diagnosis_check_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaDiagnosisCheckStatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is not found.
        int id;
        // Only one lookup is made, so when the block is left, id can only be R.id.check_status.
        missingId: {
            id = R.id.check_status;
            CommonDiagnosisCheckStatusView checkStatus = rootView.findViewById(id);
            if (checkStatus == null) {
                break missingId;
            }

            // container is not looked up: it is rootView cast to RLinearLayout, the same object as
            // root, and the cast throws ClassCastException if the root is of another type.
            RLinearLayout container = (RLinearLayout) rootView;

            return new ObdeZaDiagnosisCheckStatusBinding((RLinearLayout) rootView, checkStatus,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
