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

/** R.color.x.resColor(): the colour value. */
fun Int.resColor(): Int = getColor(this)

/** R.drawable.x.resDrawable(): the drawable (a new one each time, safe to mutate). */
fun Int.resDrawable(): android.graphics.drawable.Drawable =
    ContextCompat.getDrawable(BaseApplication.getContext(), this)!!

/** R.string.x.resString(): the text. */
fun Int.resString(): String = getString(this)
