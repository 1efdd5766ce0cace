/*
 * Ties a popup's content view to a view binding. The constructor keeps the bind function,
 * onViewCreated applies it to the content view once super has run, and getBinding answers the
 * result, which is null until that callback.
 */
package com.ld.lib_base.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import razerdp.basepopup.BasePopupWindow;

/**
 * A BasePopupWindow whose content is a view binding: subclasses call setContentView(layout), and
 * the binding is bound to that content view.
 */
public abstract class ViewBindingBasePopup<VB extends ViewBinding> extends BasePopupWindow {

    private final Function1<View, VB> bind;
    private VB binding;

    public ViewBindingBasePopup(Context context, Function1<View, VB> bind) {
        super(context);
        this.bind = bind;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = bind.invoke(contentView);
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * Same field under a second name, so Kotlin callers can read it as the property mBinding, as
     * on the activity and fragment bases.
     */
    public VB getMBinding() {
        return binding;
    }
}
