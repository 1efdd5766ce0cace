/*
 * Wraps the layout R.layout.yun_phone_device_args_item, whose root is a CommonDiagnosisArgsView.
 * bind skips id lookups because the root is the only view exposed; it checks for null, casts, and
 * stores that one object as both root and argsView, which every inflate path reaches.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonDiagnosisArgsView;
import com.ld.obdeza.R;

public final class ObdeZaDeviceArgsItemBinding implements ViewBinding {
    @NonNull
    public final CommonDiagnosisArgsView root;

    @NonNull
    public final CommonDiagnosisArgsView argsView;

    public ObdeZaDeviceArgsItemBinding(@NonNull CommonDiagnosisArgsView rootView,
            @NonNull CommonDiagnosisArgsView argsView) {
        this.root = rootView;
        this.argsView = argsView;
    }

    @Override
    @NonNull
    public CommonDiagnosisArgsView getRoot() {
        return root;
    }

    @NonNull
    public static ObdeZaDeviceArgsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaDeviceArgsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false; addView
        // afterwards needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.yun_phone_device_args_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaDeviceArgsItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the layout's root element is not a
        // CommonDiagnosisArgsView.
        CommonDiagnosisArgsView argsView = (CommonDiagnosisArgsView) rootView;

        return new ObdeZaDeviceArgsItemBinding((CommonDiagnosisArgsView) rootView, argsView);
    }
}
