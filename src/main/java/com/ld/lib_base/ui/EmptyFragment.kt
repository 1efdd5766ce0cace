/*
 * Returns a bare FrameLayout with no children as its view, so the tab still has a page to show. It
 * holds no state and takes no arguments.
 */
package com.ld.lib_base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** The blank page that a tab shows when its own page can't be created. */
class EmptyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
