/*
 * Top-level shortcuts that resolve colour, string and drawable resources through the application
 * context, so callers without a Context can use them; colours come from the application's theme
 * and configuration, not from an activity's.
 */
package com.ld.lib_common.helper

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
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
fun getResString(@StringRes id: Int): String = getString(id)

/**
 * Renamed for the JVM because it would otherwise compile to the same static resColor(int) as the
 * Int.resColor() extension; colorRes is renamed for the same reason, since its getter would clash
 * with getColorRes(int).
 */
@JvmName("resColorOf")
fun resColor(@ColorRes id: Int): Int = getColor(id)

/** The colour value of a colour resource id: R.color.x.colorRes. */
@get:JvmName("colorResValue")
val Int.colorRes: Int
    get() = getColor(this)

/** The colour of a colour resource id: R.color.x.color(). */
fun Int.color(): Int = getColor(this)

/**
 * Returns null when nothing is found, whereas Int.resDrawable() throws in that case.
 */
fun getResDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(BaseApplication.getContext(), id)

/** "#RRGGBB" or "#AARRGGBB" to a colour int. */
fun parseHexColor(hex: String): Int = Color.parseColor(hex)
