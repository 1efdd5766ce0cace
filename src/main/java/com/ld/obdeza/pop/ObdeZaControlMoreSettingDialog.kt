/*
 * Builds its one switch in code, with 16 dp of padding converted to pixels (32 px at density 2),
 * and binds it to the activity-scoped ObdeZaViewModel.
 */
package com.ld.obdeza.pop

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ld.obdeza.viewmodel.ObdeZaViewModel

/**
 * More settings of the remote screen, from the control panel: whether the navigation keys (back,
 * home, recent apps) show; the choice goes to the screen's ObdeZaViewModel, which keeps it.
 */
class ObdeZaControlMoreSettingDialog : DialogFragment() {

    private val obdeZaVModel: ObdeZaViewModel
        get() = ViewModelProvider(requireActivity()).get(ObdeZaViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val vm = obdeZaVModel
        root.addView(SwitchCompat(context).apply {
            text = "显示导航栏"
            // Until the view model holds a value, the switch starts checked, so the keys count as
            // shown.
            isChecked = vm.isNavBarVisible.value ?: true
            // Every flip goes straight to setNavBarVisible; the dialog keeps no state of its own
            // and needs no confirm step.
            setOnCheckedChangeListener { _, checked -> vm.setNavBarVisible(checked) }
        })
        return root
    }
}
