/*
 * One edition's page of a device picker: it lists the shared phone list filtered to this page's
 * card types and, when given, one old card type. Each reload clears the selection. Taps toggle the
 * selection, singly or as one choice only. Every change reports the selected count, the total and
 * this page's position to the hosting IDeviceSelector. Page arguments are read in initView and
 * must be set through newInstance.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.adapter.CommonDeviceAdapter
import com.ld.obdeza.databinding.FragmentDeviceSelectBinding
import com.ld.obdeza.viewmodel.ObdeZaViewModel
import selector.DeviceSelectPage

/**
 * One edition's page of the renewal / change device picker (SelectChangeDeviceActivity): the
 * account's phones of the edition's card types, from the phone list the screen's ObdeZaViewModel
 * holds (shared with the screen). Tapping a phone selects it; the screen (IDeviceSelector) is told
 * the count. On the change-device flow only one phone is picked, and when the screen came with a
 * card type only phones of that type are listed.
 */
class SelectDeviceFragment : com.ld.lib_base.ui.ViewBindingFragment<ObdeZaViewModel, FragmentDeviceSelectBinding>(
    SelectDeviceFragmentInflater::invoke
), DeviceSelectPage {

    companion object {
        private const val KEY_EDITION_TYPE = "edition_type"
        private const val KEY_POSITION = "position"
        private const val KEY_SINGLE = "single_select"
        private const val KEY_OLD_CARD_TYPE = "old_card_type"
        private const val KEY_CARD_TYPES = "card_types"

        /**
         * Builds the page with all its settings in arguments, so they survive the fragment being
         * recreated.
         */
        @JvmStatic
        fun newInstance(
            editionType: Int,
            position: Int,
            singleSelect: Boolean,
            oldCardType: Int?,
            cardTypes: MutableList<Int>
        ): SelectDeviceFragment {
            val fragment = SelectDeviceFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_EDITION_TYPE, editionType)
                putInt(KEY_POSITION, position)
                putBoolean(KEY_SINGLE, singleSelect)
                // Left out when null, so initView can tell "no card type" apart from 0 by checking
                // whether the key is present.
                if (oldCardType != null) putInt(KEY_OLD_CARD_TYPE, oldCardType)
                putIntegerArrayList(KEY_CARD_TYPES, ArrayList(cardTypes))
            }
            return fragment
        }
    }

    /** The screen's phone list (the activity's ObdeZaViewModel). */
    private val ypViewModel: ObdeZaViewModel by createViewModelLazy(
        ObdeZaViewModel::class,
        SelectDeviceFragmentOwnerStore(SelectDeviceFragmentActivityProvider(this)::invoke)::invoke
    )

    /**
     * Holds the filtered phones; its data is what selection and counts are read from.
     */
    private val adapter = CommonDeviceAdapter(true, "")
    /**
     * The page's index, passed back with every count so the screen knows which page changed.
     */
    private var position = 0
    private var singleSelect = false
    private var oldCardType: Int? = null
    private var cardTypes: List<Int> = emptyList()

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            position = it.getInt(KEY_POSITION)
            singleSelect = it.getBoolean(KEY_SINGLE)
            // A missing key means all of this page's card types are listed.
            oldCardType = if (it.containsKey(KEY_OLD_CARD_TYPE)) it.getInt(KEY_OLD_CARD_TYPE) else null
            cardTypes = it.getIntegerArrayList(KEY_CARD_TYPES) ?: emptyList()
        }
        binding.rcyDefault.layoutManager = LinearLayoutManager(requireContext())
        binding.rcyDefault.adapter = adapter
        adapter.setEmptyView(R.layout.yun_phone_normal_empty)
        adapter.setOnItemClickListener { _, _, index -> onItemClick(index) }
    }

    override fun initViewObservable() {
        // Each page filters the same shared list, so one load fills all pages.
        ypViewModel.phoneList.observe(viewLifecycleOwner) { showPhones(it) }
    }

    override fun initData() {
        // The screen loads the list itself on the flows whose tabs depend on it.
        if (ypViewModel.phoneList.value == null) {
            ypViewModel.queryGroupPhoneList(-1, "")
        }
    }

    private fun showPhones(list: List<PhoneRsp.RecordsBean>?) {
        // Keeps phones whose type is in cardTypes and, if oldCardType is set, equal to it: with
        // types [1, 2] and old type 2 only type-2 phones remain.
        val phones = (list ?: emptyList()).filter {
            cardTypes.contains(it.cardType) && (oldCardType == null || it.cardType == oldCardType)
        }
        // Each new list starts with nothing selected, so the reported count begins at zero.
        phones.forEach { it.isSelected = false }
        adapter.setList(phones)
        notifyCount()
    }

    private fun onItemClick(index: Int) {
        val data = adapter.data
        if (singleSelect) {
            // Single choice: tapping the selected phone clears it and tapping another selects only
            // that one. With row 2 selected, tapping 2 leaves none selected and tapping 0 leaves
            // only 0.
            for (i in data.indices) {
                data[i].isSelected = i == index && !data[i].isSelected
            }
            // Other rows may have lost their selection, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        } else {
            data[index].isSelected = !data[index].isSelected
            // In multi-select only the tapped row changes, so only it is redrawn.
            adapter.notifyItemChanged(index)
        }
        notifyCount()
    }

    private fun notifyCount() {
        (activity as? IDeviceSelector)?.onSelectCountChanged(adapter.getSelectedCount(), adapter.data.size, position)
    }

    /**
     * Sends the count again so the screen shows this page's numbers when the page is chosen.
     */
    override fun onSelected() {
        notifyCount()
    }

    override fun selectAll() {
        // Select-all does not apply to single choice; the count is still reported so the screen
        // stays in step.
        if (singleSelect) {
            notifyCount()
            return
        }
        adapter.selectAll(true)
        notifyCount()
    }

    override fun unselectAll() {
        adapter.selectAll(false)
        notifyCount()
    }

    override fun getSelectedDevices(): List<PhoneRsp.RecordsBean> = adapter.data.filter { it.isSelected }
}
