package com.ld.lib_common.helper

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ld.lib_base.application.BaseApplication

/** Resources of the app, read through the application context. */
fun getString(@StringRes id: Int): String = BaseApplication.getContext().getString(id)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(BaseApplication.getContext(), id)

fun getResColor(@ColorRes id: Int): Int = getColor(id)

fun getColorRes(@ColorRes id: Int): Int = getColor(id)

/** The colour value of a colour resource id. */
fun Int.resColor(): Int = getColor(this)

/** The drawable of a drawable resource id (a new one each time, safe to mutate). */
fun Int.resDrawable(): android.graphics.drawable.Drawable =
    ContextCompat.getDrawable(BaseApplication.getContext(), this)!!

/** The text of a string resource id. */
fun Int.resString(): String = getString(this)
