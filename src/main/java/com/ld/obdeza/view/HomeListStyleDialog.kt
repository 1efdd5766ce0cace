/*
 * Shows four list styles in a one-row grid and marks the one whose column count equals
 * PhoneListArranger's current column. The picked column count is reported through the listener
 * given to setOnStyleSelectListener. Both setters return the dialog, so they can be chained before
 * show. Picking a style or tapping the close icon dismisses the dialog, and every dismissal,
 * whichever way it happens, runs the close listener from onDismiss.
 */
package com.ld.obdeza.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.obdeza.R
import com.ld.obdeza.adapter.HomeListStyleAdapter
import com.ld.obdeza.bean.ListStyleBean
import com.ld.obdeza.databinding.HomeListStyleLayoutBinding
import com.ld.obdeza.fragment.PhoneListArranger

/**
 * Bottom dialog of the phone list's styles (one to four columns); picking one reports its column
 * count and closes the dialog.
 */
class HomeListStyleDialog : DialogFragment() {

    private var onClose: (() -> Unit)? = null
    private var onStyleSelect: ((Int) -> Unit)? = null
    private val adapter = HomeListStyleAdapter()

    fun setOnCloseListener(listener: () -> Unit): HomeListStyleDialog {
        onClose = listener
        return this
    }

    fun setOnStyleSelectListener(listener: (Int) -> Unit): HomeListStyleDialog {
        onStyleSelect = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeListStyleLayoutBinding.inflate(inflater, container, false)
        // Read each time the view is created, so the mark follows the current layout. A value
        // outside 1 to 4 leaves no style marked.
        val current = PhoneListArranger.getCurrentColumn()
        val styles = listOf(
            ListStyleBean(getString(R.string.yun_phone_list_style_one), R.drawable.yun_phone_ic_list_style_1, current == 1, 1),
            ListStyleBean(getString(R.string.yun_phone_list_style_two), R.drawable.yun_phone_ic_list_style_2, current == 2, 2),
            ListStyleBean(getString(R.string.yun_phone_list_style_three), R.drawable.yun_phone_ic_list_style_3, current == 3, 3),
            ListStyleBean(getString(R.string.yun_phone_list_style_four), R.drawable.yun_phone_ic_list_style_4, current == 4, 4)
        )
        // As many grid columns as there are styles, so all four sit in one row.
        binding.previewList.layoutManager = GridLayoutManager(requireContext(), styles.size)
        binding.previewList.adapter = adapter
        adapter.setList(styles)
        adapter.setOnItemClickListener { item, _ ->
            adapter.setSelectItem(item)
            // The listener receives the style's column number (1 to 4), not its position in the
            // list. With no listener set, a pick only closes the dialog.
            onStyleSelect?.invoke(item.listTypeNum)
            // Dismisses even after the host's state has been saved, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        }
        binding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, hence this runs in onStart. It pins the
        // dialog to the bottom, full width, as tall as its content.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Also runs after a pick, so a caller gets the style callback first and the close callback
     * second.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }
}
