/*
 * Holds typed references to the views of the app_activity_main layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up seven children by id in a fixed
 * order. It either returns a binding holding all of them or throws a NullPointerException naming
 * the first id it could not find. The layout's root must be a ConstraintLayout.
 */
package com.ld.xdcloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.NoScrollViewPager;
import com.ld.xdcloudphone.R;

public final class AppActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout clMainNavigation;

    @NonNull
    public final LinearLayout llMainCloudphone;

    @NonNull
    public final LinearLayout llMainHelp;

    @NonNull
    public final LinearLayout llMainMine;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vMainMineRedDot;

    @NonNull
    public final NoScrollViewPager vpMainPager;

    /**
     * Only stores the given views without checking them; bind is the path that guarantees they are
     * non-null.
     */
    public AppActivityMainBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LinearLayout clMainNavigation,
                                  @NonNull LinearLayout llMainCloudphone,
                                  @NonNull LinearLayout llMainHelp,
                                  @NonNull LinearLayout llMainMine,
                                  @NonNull View vLine,
                                  @NonNull View vMainMineRedDot,
                                  @NonNull NoScrollViewPager vpMainPager) {
        this.rootView = rootView;
        this.clMainNavigation = clMainNavigation;
        this.llMainCloudphone = llMainCloudphone;
        this.llMainHelp = llMainHelp;
        this.llMainMine = llMainMine;
        this.vLine = vLine;
        this.vMainMineRedDot = vMainMineRedDot;
        this.vpMainPager = vpMainPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against any
        // container. Callers that need those params should pass the parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with attachToParent false and adds the root by hand, so bind always receives
        // the layout's own root. Inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.app_activity_main, parent, false);
        // Passing true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block lets each failed lookup break out past the return straight to the
        // error path. At that point id still holds the id that failed.
        missingId:
        {
            id = R.id.cl_main_navigation;
            // findViewById searches rootView and all its descendants. A view with this id but a
            // different class would throw ClassCastException on the assignment.
            LinearLayout clMainNavigation = rootView.findViewById(id);
            if (clMainNavigation == null) {
                break missingId;
            }

            id = R.id.ll_main_cloudphone;
            LinearLayout llMainCloudphone = rootView.findViewById(id);
            if (llMainCloudphone == null) {
                break missingId;
            }

            id = R.id.ll_main_help;
            LinearLayout llMainHelp = rootView.findViewById(id);
            if (llMainHelp == null) {
                break missingId;
            }

            id = R.id.ll_main_mine;
            LinearLayout llMainMine = rootView.findViewById(id);
            if (llMainMine == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_main_mine_red_dot;
            View vMainMineRedDot = rootView.findViewById(id);
            if (vMainMineRedDot == null) {
                break missingId;
            }

            id = R.id.vp_main_pager;
            NoScrollViewPager vpMainPager = rootView.findViewById(id);
            if (vpMainPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new AppActivityMainBinding((ConstraintLayout) rootView, clMainNavigation,
                    llMainCloudphone, llMainHelp, llMainMine, vLine, vMainMineRedDot, vpMainPager);
        }
        // getResourceName turns the int id into a readable package:type/entry name. For example,
        // the message ends in id/v_line when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
