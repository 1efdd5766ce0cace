package com.ld.obdeza.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.GroupRsps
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
 * The page's phone list (rcyBath) and its add button (ivAddDevice) are laid out, but
 * BathPhoneViewModel makes no request that fills getObdeZaLivaData and offers no device picker,
 * so they are not joined here.
 */
class BathPhoneActivity :
    ViewBindingActivity<BathPhoneViewModel, ActBathPhoneBinding>(ActBathPhoneBinding::inflate) {

    companion object {
        const val KEY_GROUP_ID = "key_group_id"
        const val KEY_GROUP_NAME = "key_group_name"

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
    }

    override fun initViewObservable() {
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
            viewModel.groupSave(name, groupId)
        }.showPopupWindow()
    }

    private fun showDeleteDialog() {
        // No dialog while the page is closing: showing a fragment then can fail.
        if (isFinishing) {
            return
        }
        SelectDialog()
            .setTitle(getString(R.string.common_tip))
            .setContentText(String.format(getString(R.string.yun_group_delete_confirm), groupName))
            .setRightText(getString(R.string.common_confirm))
            .setLeftText(getString(R.string.common_cancel))
            .setRightClickListener { viewModel.groupDelete(groupId) }
            .show(supportFragmentManager, TAG)
    }
}
