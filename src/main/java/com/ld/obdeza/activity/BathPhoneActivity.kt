/*
 * One adding flag drives the group's page: it decides what loadPhones requests and which adapter
 * the list shows. Both modes answer on the same getObdeZaLivaData, so its observer filters the
 * records by group id for whichever adapter is current. The add button first switches to picking
 * mode; pressed again, it sends the checked device ids to groupYunDevices, whose answer returns to
 * the group list. Rename and delete go through the popup menu, and a rename's name waits in
 * pendingName until the server accepts it.
 */
package com.ld.obdeza.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.lib_base.ui.ViewBindingActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.adapter.AddDeviceAdapter
import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActBathPhoneBinding
import com.ld.obdeza.pop.CustomEditTextPopup
import com.ld.obdeza.pop.GroupManagePopup
import com.ld.obdeza.viewmodel.BathPhoneViewModel

/**
 * One group's page (act_bath_phone), opened from the group management page: its name in the
 * title, and the edit button's menu (GroupManagePopup) renames or deletes the group. A deleted
 * group closes the page; a refused request is toasted by the network layer (HttpErrorHandler).
 * The list (rcyBath, pull to refresh) shows the group's phones (PhoneListSimpleAdapter). The add
 * button lists the user's phones outside the group to pick from (AddDeviceAdapter, a tap checks or
 * unchecks a row); pressed again, it moves the checked phones into the group (groupYunDevices), or
 * with none checked goes back to the group's phones.
 */
class BathPhoneActivity :
    ViewBindingActivity<BathPhoneViewModel, ActBathPhoneBinding>(ActBathPhoneBinding::inflate) {

    companion object {
        const val KEY_GROUP_ID = "key_group_id"
        const val KEY_GROUP_NAME = "key_group_name"

        /**
         * Passes the group's id and name as extras; initParams reads them back, with id 0 when the
         * extra is absent.
         */
        @JvmStatic
        fun start(context: Context, group: GroupRsps.DataBean) {
            val intent = Intent(context, BathPhoneActivity::class.java)
                .putExtra(KEY_GROUP_ID, group.id)
                .putExtra(KEY_GROUP_NAME, group.groupName)
            context.startActivity(intent)
        }
    }

    private var groupId = 0
    private var groupName: String? = null

    /** Whether the list shows the phones to pick from rather than the group's phones. */
    private var adding = false
    /**
     * Both adapters last for the whole page and switching mode only swaps which one rcyBath holds,
     * so each keeps its rows.
     */
    private val groupAdapter = PhoneListSimpleAdapter()
    private val addAdapter = AddDeviceAdapter()

    /** The name asked for by the last rename, shown once the server has taken it. */
    private var pendingName: String? = null

    override fun initParams() {
        groupId = intent.getIntExtra(KEY_GROUP_ID, 0)
        groupName = intent.getStringExtra(KEY_GROUP_NAME)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tvTitle.text = groupName
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.ivEditGroup.setOnClickListener { showManagePopup() }
        mBinding.rcyBath.layoutManager = LinearLayoutManager(this)
        mBinding.rcyBath.adapter = groupAdapter
        addAdapter.setOnItemClickListener { _, _, position ->
            val record = addAdapter.data[position]
            record.isSelected = !record.isSelected
            // Redraws only the tapped row after its flag flips.
            addAdapter.notifyItemChanged(position)
        }
        mBinding.ivAddDevice.setOnClickListener { onAddClicked() }
        // A pull reloads in the current mode, so a pull while picking fetches all phones again.
        mBinding.refresh.setOnRefreshListener { loadPhones() }
    }

    override fun initData() {
        loadPhones()
    }

    /** The group's phones, or all the user's phones while picking (those outside it are listed). */
    private fun loadPhones() {
        // -1 asks for all the user's phones; the observer then drops those already in this group.
        viewModel.getObdeZa(if (adding) -1 else groupId)
    }

    private fun onAddClicked() {
        // The first press switches to picking and loads the candidates; the early return keeps
        // that same press from submitting.
        if (!adding) {
            adding = true
            mBinding.rcyBath.adapter = addAdapter
            loadPhones()
            return
        }
        val picked = addAdapter.getSelectedRecords()
        if (picked.isEmpty()) {
            showGroupPhones()
        } else {
            // Example: checked phones with deviceIds 11 and 12 send "11,12" for this group.
            viewModel.groupYunDevices(picked.joinToString(",") { it.deviceId.toString() }, groupId)
        }
    }

    private fun showGroupPhones() {
        adding = false
        // The adapter is swapped before the reload, so the group's previous list shows until the
        // new answer arrives.
        mBinding.rcyBath.adapter = groupAdapter
        loadPhones()
    }

    override fun initViewObservable() {
        viewModel.getObdeZaLivaData.observeState(this, object : StateLiveData2.StateCallback<PhoneRsp> {
            override fun onSuccess(data: PhoneRsp?) {
                val records = data?.records ?: emptyList()
                // Each list keeps only its own phones, whichever request answered last.
                if (adding) {
                    // Example: in group 5 while picking, records in groups 3, 5 and 7 leave 3 and
                    // 7 to pick from.
                    addAdapter.setList(records.filter { it.groupId != groupId })
                } else {
                    groupAdapter.setList(records.filter { it.groupId == groupId })
                }
            }

            override fun onComplete() {
                // onComplete runs after every non-null answer, so the pull indicator also stops on
                // failures.
                mBinding.refresh.finishRefresh()
            }
        })
        // Success with or without data leaves picking mode; after a failure the page stays in
        // picking mode with the checks kept.
        viewModel.groupYunDevicesLivaData.observeState(this, object : StateLiveData2.StateCallback<Any> {
            override fun onStart() {
                showGroupPhones()
            }

            override fun onSuccess(data: Any?) {
                showGroupPhones()
            }
        })
        viewModel.groupSaveLivaData.observeState(this, object : StateLiveData2.StateCallback<Any> {
            override fun onStart() {
                onRenamed()
            }

            override fun onSuccess(data: Any?) {
                onRenamed()
            }
        })
        viewModel.groupDeleteLivaData.observeState(this, object : StateLiveData2.StateCallback<Any> {
            override fun onStart() {
                finish()
            }

            override fun onSuccess(data: Any?) {
                finish()
            }
        })
    }

    /**
     * Only the name this page asked for is applied, and it is then cleared so a later answer
     * cannot apply it again.
     */
    private fun onRenamed() {
        pendingName?.let {
            groupName = it
            mBinding.tvTitle.text = it
        }
        pendingName = null
    }

    private fun showManagePopup() {
        GroupManagePopup(this, object : GroupManagePopup.OnGroupManageListener {
            override fun onRename() {
                showRenamePopup()
            }

            override fun onDelete() {
                showDeleteDialog()
            }
        }).showPopupWindow()
    }

    private fun showRenamePopup() {
        CustomEditTextPopup(
            this,
            getString(R.string.yun_group_input_name),
            getString(R.string.yun_group_rename),
            getString(R.string.yun_group_input_name),
            groupName
        ) { name ->
            pendingName = name
            // Stored before the request so the success answer knows which name to show.
            viewModel.groupSave(name, groupId)
        }.showPopupWindow()
    }

    private fun showDeleteDialog() {
        // No dialog while the page is closing: showing a fragment then can fail.
        if (isFinishing) {
            return
        }
        // The group is deleted only from the dialog's right button, and the answer then closes the
        // page.
        SelectDialog()
            .setTitle(getString(R.string.common_tip))
            .setContentText(String.format(getString(R.string.yun_group_delete_confirm), groupName))
            .setRightText(getString(R.string.common_confirm))
            .setLeftText(getString(R.string.common_cancel))
            .setRightClickListener { viewModel.groupDelete(groupId) }
            .show(supportFragmentManager, TAG)
    }
}
