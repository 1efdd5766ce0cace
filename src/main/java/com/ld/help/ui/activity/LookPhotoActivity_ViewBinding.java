/*
 * Binds LookPhotoActivity's two view fields by id, and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType throws if a
 * view is missing or has another type.
 */
package com.ld.help.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.help.R;
import com.ld.lib_common.ui.view.LdViewPagerFixed;

public class LookPhotoActivity_ViewBinding implements Unbinder {
    public LookPhotoActivity target;

    @UiThread
    public LookPhotoActivity_ViewBinding(LookPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookPhotoActivity_ViewBinding(LookPhotoActivity target, View source) {
        this.target = target;

        target.mVpLookPhoto = Utils.findRequiredViewAsType(source, R.id.ld_vp_look_photo, "field 'mVpLookPhoto'", LdViewPagerFixed.class);
        target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookPhotoActivity target = this.target;
        // Each binding can be cleared only once; a second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpLookPhoto = null;
        target.mTvIndicator = null;
    }
}
