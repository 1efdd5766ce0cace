/*
 * Each page owns one SelectContainerDelegate, which is protected so a subclass can bind its
 * adapter and the screen's selector to it. The public methods here only forward to the delegate.
 */
package com.ld.obdeza.select

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_base.ui.ViewBindingFragment

/**
 * A list page whose rows can be selected several at a time (the pages of AuthorizeRecordActivity):
 * the screen switches the select mode, selects all or none and reads the selected rows; the page
 * reloads its list in [refresh].
 */
abstract class ListSelectFragment<VM : BaseViewModel<*>, VB : ViewBinding, T>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : ViewBindingFragment<VM, VB>(inflate) {

    protected val selectContainerDelegate = SelectContainerDelegate<T>()

    /** Leaving select mode drops the selection. */
    open fun setSelectMode(isSelectMode: Boolean) {
        // Entering select mode leaves the current selection as it is.
        if (!isSelectMode) selectContainerDelegate.unselectAll()
    }

    fun selectAll() = selectContainerDelegate.selectAll()

    fun unselectAll() = selectContainerDelegate.unselectAll()

    fun getSelectedRecords(): List<T> = selectContainerDelegate.getSelected()

    /** This page became the one shown: the screen's counts follow its selection. */
    open fun onPageShown() {
        selectContainerDelegate.notifyCount()
    }

    /** Reloads the list. */
    abstract fun refresh()

    /**
     * Converts dp to whole pixels rounded to the nearest: 3 dp at density 1.5 is 4.5, plus 0.5
     * gives 5.
     */
    protected fun Int.dp2pxInt(): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics) + 0.5f).toInt()
}
