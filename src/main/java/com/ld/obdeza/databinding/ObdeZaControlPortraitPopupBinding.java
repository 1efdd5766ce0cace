/*
 * Holds typed references to the views of the layout R.layout.yun_phone_control_portrait_popup,
 * whose top view is a ConstraintLayout. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up each of the twenty-two child views by id in a fixed order and builds the object
 * only when all of them are found, so every field of a binding returned by bind is non-null. All
 * fields are final and set once in the constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaControlPortraitPopupBinding implements ViewBinding {
    /**
     * The layout's outermost view and the object getRoot returns; bind casts the view it receives
     * to ConstraintLayout, so a root of any other type throws ClassCastException before this field
     * is set.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final FrameLayout flHome;

    @NonNull
    public final FrameLayout flIsShowVirtualKey;

    @NonNull
    public final FrameLayout flMenu;

    @NonNull
    public final RFrameLayout rfCopy;

    @NonNull
    public final RLinearLayout rlCenterControl;

    @NonNull
    public final RLinearLayout rlSignalAndDeviceId;

    @NonNull
    public final RLinearLayout rlTop;

    @NonNull
    public final RTextView rtExitObdeZa;

    @NonNull
    public final RTextView rtSwitchObdeZa;

    @NonNull
    public final RTextView rtUploadFile;

    @NonNull
    public final RTextView rtObdeZaSetting;

    @NonNull
    public final RecyclerView rvQuality;

    @NonNull
    public final RTextView tvBack;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final RTextView tvHome;

    @NonNull
    public final RTextView tvIsShowVirtualKey;

    @NonNull
    public final RTextView tvLoss;

    @NonNull
    public final RTextView tvMenu;

    @NonNull
    public final RTextView tvSignal;

    @NonNull
    public final RLinearLayout tvVirtualKey;

    public ObdeZaControlPortraitPopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBack, @NonNull FrameLayout flHome,
            @NonNull FrameLayout flIsShowVirtualKey, @NonNull FrameLayout flMenu,
            @NonNull RFrameLayout rfCopy, @NonNull RLinearLayout rlCenterControl,
            @NonNull RLinearLayout rlSignalAndDeviceId, @NonNull RLinearLayout rlTop,
            @NonNull RTextView rtExitObdeZa, @NonNull RTextView rtSwitchObdeZa,
            @NonNull RTextView rtUploadFile, @NonNull RTextView rtObdeZaSetting,
            @NonNull RecyclerView rvQuality, @NonNull RTextView tvBack,
            @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceName,
            @NonNull RTextView tvHome, @NonNull RTextView tvIsShowVirtualKey,
            @NonNull RTextView tvLoss, @NonNull RTextView tvMenu, @NonNull RTextView tvSignal,
            @NonNull RLinearLayout tvVirtualKey) {
        this.root = rootView;
        this.flBack = flBack;
        this.flHome = flHome;
        this.flIsShowVirtualKey = flIsShowVirtualKey;
        this.flMenu = flMenu;
        this.rfCopy = rfCopy;
        this.rlCenterControl = rlCenterControl;
        this.rlSignalAndDeviceId = rlSignalAndDeviceId;
        this.rlTop = rlTop;
        this.rtExitObdeZa = rtExitObdeZa;
        this.rtSwitchObdeZa = rtSwitchObdeZa;
        this.rtUploadFile = rtUploadFile;
        this.rtObdeZaSetting = rtObdeZaSetting;
        this.rvQuality = rvQuality;
        this.tvBack = tvBack;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceName = tvDeviceName;
        this.tvHome = tvHome;
        this.tvIsShowVirtualKey = tvIsShowVirtualKey;
        this.tvLoss = tvLoss;
        this.tvMenu = tvMenu;
        this.tvSignal = tvSignal;
        this.tvVirtualKey = tvVirtualKey;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
     * cast; it is the same object that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ObdeZaControlPortraitPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and the layout_ attributes on
        // its root element get no parent to build layout params from; the caller adds the view to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaControlPortraitPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching is wanted: with a parent
        // given, LayoutInflater still builds layout params for the root from it, and the call
        // returns the inflated root rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.yun_phone_control_portrait_popup, parent, false);
        // Attaching is done by hand after inflation; when attachToParent is true, parent has to be
        // non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaControlPortraitPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step stores the id before the lookup, so when a lookup returns null and breaks out
        // of the block, id still holds the view that failed. Views are checked in field order and
        // the block is left at the first miss, so only one missing id is ever reported.
        missingId: {
            id = R.id.fl_back;
            // findViewById searches rootView and its descendants. The result is assigned to the
            // declared type, so a view that has this id but a different class throws
            // ClassCastException rather than reaching the null check.
            FrameLayout flBack = rootView.findViewById(id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.fl_home;
            FrameLayout flHome = rootView.findViewById(id);
            if (flHome == null) {
                break missingId;
            }

            id = R.id.fl_is_show_virtual_key;
            FrameLayout flIsShowVirtualKey = rootView.findViewById(id);
            if (flIsShowVirtualKey == null) {
                break missingId;
            }

            id = R.id.fl_menu;
            FrameLayout flMenu = rootView.findViewById(id);
            if (flMenu == null) {
                break missingId;
            }

            id = R.id.rf_copy;
            RFrameLayout rfCopy = rootView.findViewById(id);
            if (rfCopy == null) {
                break missingId;
            }

            id = R.id.rl_center_control;
            RLinearLayout rlCenterControl = rootView.findViewById(id);
            if (rlCenterControl == null) {
                break missingId;
            }

            id = R.id.rl_signal_and_device_id;
            RLinearLayout rlSignalAndDeviceId = rootView.findViewById(id);
            if (rlSignalAndDeviceId == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RLinearLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rt_exit_yun_phone;
            RTextView rtExitObdeZa = rootView.findViewById(id);
            if (rtExitObdeZa == null) {
                break missingId;
            }

            id = R.id.rt_switch_yun_phone;
            RTextView rtSwitchObdeZa = rootView.findViewById(id);
            if (rtSwitchObdeZa == null) {
                break missingId;
            }

            id = R.id.rt_upload_file;
            RTextView rtUploadFile = rootView.findViewById(id);
            if (rtUploadFile == null) {
                break missingId;
            }

            id = R.id.rt_yun_phone_setting;
            RTextView rtObdeZaSetting = rootView.findViewById(id);
            if (rtObdeZaSetting == null) {
                break missingId;
            }

            id = R.id.rv_quality;
            RecyclerView rvQuality = rootView.findViewById(id);
            if (rvQuality == null) {
                break missingId;
            }

            id = R.id.tv_back;
            RTextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = rootView.findViewById(id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_home;
            RTextView tvHome = rootView.findViewById(id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_is_show_virtual_key;
            RTextView tvIsShowVirtualKey = rootView.findViewById(id);
            if (tvIsShowVirtualKey == null) {
                break missingId;
            }

            id = R.id.tv_loss;
            RTextView tvLoss = rootView.findViewById(id);
            if (tvLoss == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            RTextView tvMenu = rootView.findViewById(id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tv_signal;
            RTextView tvSignal = rootView.findViewById(id);
            if (tvSignal == null) {
                break missingId;
            }

            // Last lookup; once it passes, all twenty-two children are known to be non-null.
            id = R.id.tv_virtual_key;
            RLinearLayout tvVirtualKey = rootView.findViewById(id);
            if (tvVirtualKey == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is the only type check made on rootView itself; if the
            // view passed in is of another type, this throws ClassCastException even though every
            // child was found.
            return new ObdeZaControlPortraitPopupBinding((ConstraintLayout) rootView, flBack,
                    flHome, flIsShowVirtualKey, flMenu, rfCopy, rlCenterControl,
                    rlSignalAndDeviceId, rlTop, rtExitObdeZa, rtSwitchObdeZa, rtUploadFile,
                    rtObdeZaSetting, rvQuality, tvBack, tvDeviceId, tvDeviceName, tvHome,
                    tvIsShowVirtualKey, tvLoss, tvMenu, tvSignal, tvVirtualKey);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/name form. For example, if fl_back through tv_device_name are all found but
        // tv_home is not, id holds R.id.tv_home and the message ends with that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and inflate never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
