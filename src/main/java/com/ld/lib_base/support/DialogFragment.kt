/*
 * Extension helpers that configure a NormalAlertDialog.Builder through a lambda, build the dialog
 * and show it on a FragmentActivity, plus a Window helper for bottom-anchored, full-width styling.
 */
package com.ld.lib_base.support

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_base.R

/**
 * this 为上下文的dialog
 */
inline fun Fragment.showNormalDialog(builderAction: NormalAlertDialog.Builder.() -> Unit) {
    // requireActivity() throws IllegalStateException if the fragment is not attached to an
    // activity.
    NormalAlertDialog.Builder().apply(builderAction).build().show(requireActivity())
}

inline fun FragmentActivity.showNormalDialog(builderAction: NormalAlertDialog.Builder.() -> Unit) {
    NormalAlertDialog.Builder().apply(builderAction).build().show(this)
}

inline fun <reified T : NormalAlertDialog> FragmentActivity.showNormalDialogAs(builderAction: NormalAlertDialog.Builder.() -> Unit) {
    NormalAlertDialog.Builder()
        .apply(builderAction)
        .build(T::class.java::newInstance)
        .show(this)
}

// Defers showing the dialog until the activity is resumed
inline fun FragmentActivity.showNormalDialogSafely(builderAction: NormalAlertDialog.Builder.() -> Unit) {
    // The builder lambda runs right away, while building and showing wait for the resumed state.
    val builder = NormalAlertDialog.Builder().apply(builderAction)
    lifecycleScope.launchWhenResumed {
        builder.build().show(this@showNormalDialogSafely)
    }
}

fun Window.slideInBottom() {
    attributes?.run {
        windowAnimations = R.style.BottomAnimStyle
        gravity = Gravity.BOTTOM
        // Resolves to the Window's method, because the run receiver is the window's layout params.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this@slideInBottom.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
