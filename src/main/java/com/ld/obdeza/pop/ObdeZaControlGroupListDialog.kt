/*
 * A DialogFragment whose rows come from the activity-scoped ObdeZaViewModel. onCreateView first
 * observes groupList with the view's lifecycle and then asks for a fresh query, so the rows appear
 * when the answer arrives. show() is the entry point: it puts the phone count into the arguments
 * and hands over the selection callback.
 */
package com.ld.obdeza.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.GroupRsps
import com.ld.obdeza.databinding.AdapterObdeZaControlGroupBinding
import com.ld.obdeza.databinding.ObdeZaControlGroupListBinding
import com.ld.obdeza.viewmodel.ObdeZaViewModel

/**
 * The groups of the account, picked from the remote screen's control panel: "all devices" (with
 * [allDeviceSize] phones) first, then the account's groups (ObdeZaViewModel.queryGroupList); a tap
 * hands the group to the listener and closes the list.
 */
class ObdeZaControlGroupListDialog : DialogFragment() {

    companion object {
        private const val KEY_ALL_DEVICE_SIZE = "all_device_size"

        fun show(allDeviceSize: Int, context: AppCompatActivity, onSelect: (GroupRsps.DataBean) -> Unit) {
            val dialog = ObdeZaControlGroupListDialog()
            dialog.arguments = Bundle().apply { putInt(KEY_ALL_DEVICE_SIZE, allDeviceSize) }
            dialog.onSelect = onSelect
            dialog.show(context.supportFragmentManager, "ObdeZaControlGroupListDialog")
        }
    }

    /**
     * A plain field set by show(). Unlike the arguments, it is not restored if the system
     * recreates the dialog, and in that case a tap only closes the list.
     */
    private var onSelect: ((GroupRsps.DataBean) -> Unit)? = null

    /**
     * Looked up from the activity's ViewModelProvider on each access, which yields the same
     * instance for every caller in that activity.
     */
    private val obdeZaVModel: ObdeZaViewModel
        get() = ViewModelProvider(requireActivity()).get(ObdeZaViewModel::class.java)

    private val adapter = object : ViewBindingRecyclerAdapter<AdapterObdeZaControlGroupBinding, GroupRsps.DataBean>(
        AdapterObdeZaControlGroupBinding::inflate
    ) {
        override fun AdapterObdeZaControlGroupBinding.onBindViewBinding(data: GroupRsps.DataBean, position: Int) {
            tvName.text = data.groupName
            // The row with id -1 shows the count passed to show(); any other row shows its own
            // deviceNum. For example, allDeviceSize 12 gives "(12)" on the id -1 row.
            val count = if (data.id == -1) arguments?.getInt(KEY_ALL_DEVICE_SIZE) ?: 0 else data.deviceNum
            tvNum.text = "($count)"
            // Only the last row has no divider.
            vDivider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ObdeZaControlGroupListBinding.inflate(inflater, container, false)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.rvGroups.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGroups.adapter = adapter
        // dismissAllowingStateLoss closes the list even after the activity has saved its state;
        // the callback runs after the close is requested.
        adapter.setOnItemClickListener { group, _ ->
            dismissAllowingStateLoss()
            onSelect?.invoke(group)
        }
        obdeZaVModel.groupList.observe(viewLifecycleOwner) { adapter.setList(it) }
        obdeZaVModel.queryGroupList()
        return binding.root
    }
}
