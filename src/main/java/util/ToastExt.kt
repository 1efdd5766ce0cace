/*
 * JvmName makes Java call this as ToastExt.makeToast(text).
 */
@file:JvmName("ToastExt")

package util

/** Shows this text as a toast ([ToastUtil.show]). */
fun String.makeToast() {
    ToastUtil.show(this)
}
