/*
 * Lists the account's trusted login devices and lets the user remove one. initData loads the list
 * through the view model's getTrustList, and every deletion replaces the adapter's data with the
 * list that deleteTrustDevice hands back.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.obdeza.R
import com.ld.obdeza.adapter.DevicesManageAdapter
import com.ld.obdeza.databinding.ActDevicesManageBinding
import com.ld.obdeza.viewmodel.DeviceManageViewModel

/**
 * 登录设备管理：the account's trusted devices, this device first. The "more" icon of another
 * device removes it from the trusted devices after a confirmation.
 */
@Route(path = "/module_yun_phone/devices_manage")
class DevicesManageActivity :
    ViewBindingActivity<DeviceManageViewModel, ActDevicesManageBinding>(ActDevicesManageBinding::inflate) {

    private val adapter = DevicesManageAdapter(null)

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rvDeviceManage.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceManage.adapter = adapter
        // Only the ig_more view is registered, so the child-click listener fires for that icon and
        // nothing else in a row.
        adapter.addChildClickViewIds(R.id.ig_more)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            NormalAlertDialog.Builder().apply {
                setTitle("提示")
                setContent("删除后，该设备再次登录时需要重新验证，是否删除?")
                setOnConfirmListener {
                    // On success the adapter shows the list returned after the deletion. On
                    // failure the message is toasted and the list stays as it was.
                    viewModel.deleteTrustDevice(item, { list -> adapter.setList(list) }, { msg -> showToast(msg) })
                }
            }.build().show(this)
        }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
        viewModel.getTrustList { list -> adapter.setList(list) }
    }
}
