/*
 * Builds one centred text row per quality in code, each with 16 dp of padding, inside a vertical
 * layout. It reads the current choice, the device and the card type from the activity-scoped
 * ObdeZaViewModel.
 */
package com.ld.obdeza.pop

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ld.obdeza.viewmodel.ObdeZaViewModel
import obdeza.util.ObdeZaControlHelper

/**
 * The picture quality of the remote screen, picked from the control panel: the qualities of the
 * phone's card type (ObdeZaControlHelper.getVideoQualities), the current one marked; a tap sets it
 * on the screen's ObdeZaViewModel (the screen saves it and switches the stream).
 */
class ObdeZaControlRatioDialog : DialogFragment() {

    private val obdeZaVModel: ObdeZaViewModel
        get() = ViewModelProvider(requireActivity()).get(ObdeZaViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val vm = obdeZaVModel
        // Until a ratio is set in the view model, the current quality comes from
        // ObdeZaControlHelper.findVideoQuality for this device and card type, and it may be null.
        val current = vm.ratio.value ?: ObdeZaControlHelper.INSTANCE.findVideoQuality(vm.deviceId, vm.cardType)
        for (quality in ObdeZaControlHelper.INSTANCE.getVideoQualities(vm.cardType)) {
            list.addView(TextView(context).apply {
                text = quality.levelDesc
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                // Rows are matched by level, not by object, so any quality of equal level counts
                // as current. With no current quality, no row is selected.
                isSelected = current != null && quality.level == current.level
                setOnClickListener {
                    // The dialog closes right after setting the ratio.
                    vm.setRatio(quality)
                    dismissAllowingStateLoss()
                }
            })
        }
        return list
    }
}
