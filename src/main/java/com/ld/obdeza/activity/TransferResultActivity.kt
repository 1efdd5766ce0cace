/*
 * Shows the outcome of a transfer or device change. It reads a TransferResultBean from the intent
 * extra key_transfer_result and uses its code to choose the icon, result text and bottom hint. A
 * missing bean is shown as a successful change with fixed texts. The toolbar back arrow and the
 * home button both go through the overridden finish, which posts two RxBus events after closing.
 */
package com.ld.obdeza.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.TransferResultBean
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActTransferResultBinding
import com.ld.obdeza.viewmodel.TransferResultViewModel
import app.event.RxBus
import app.device.util.ServiceLauncher

@Route(path = "/module_yun_phone/transfer_result")
class TransferResultActivity :
    ViewBindingActivity<TransferResultViewModel, ActTransferResultBinding>(
        ActTransferResultBinding::inflate
    ) {

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.toHome.setOnClickListener {
            finish()
        }
        // The text is 15 characters long, so the span from 11 to 15 colors its last four
        // characters, 咨询客服, in blue; tapping anywhere on the TextView opens customer service.
        val content = "如果您需要帮助，可随时" +
                "咨询客服"
        val string = SpannableString(content)
        string.setSpan(
            ForegroundColorSpan(Color.parseColor("#3988FF")),
            11,
            15,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvHelp.text = string
        binding.tvHelp.setOnClickListener {
            ServiceLauncher.openCustomerService(this)
        }
        binding.toHome.setOnClickListener {
            finish()
        }
        val transferResultBean =
            intent.getParcelableExtra<TransferResultBean>("key_transfer_result")
        // Without a bean the page is treated as a success and also sets the title, which the bean
        // branch leaves unchanged.
        if (transferResultBean == null) {
            binding.icon.setImageResource(R.drawable.common_ic_operate_success)
            binding.tvResultBottomHint.text =
                getString(R.string.common_transfer_back_home_refresh)
            binding.tvResult.text = "更换成功"
            binding.tvTitle.text = "更换结果"
        } else {
            // Code 0 means success for all three fields; any other code shows the fail icon, the
            // failed text and the bean's own msg as the hint.
            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    if (transferResultBean.code == 0) {
                        R.drawable.common_ic_operate_success
                    } else {
                        R.drawable.common_ic_operate_fail
                    }
                )
            )
            binding.tvResult.text = getString(
                if (transferResultBean.code == 0) {
                    R.string.common_transfer_succeed
                } else {
                    R.string.common_transfer_failed
                }
            )
            binding.tvResultBottomHint.text = if (transferResultBean.code == 0) {
                getString(R.string.common_transfer_back_home_refresh)
            } else {
                transferResultBean.msg
            }
        }
    }

    override fun finish() {
        // super.finish runs first, so the events are sent while the activity is already finishing;
        // every path that calls finish posts them.
        super.finish()
        // Post events 11 and 44 with payload 0 when the page closes
        RxBus.getInstance().send(11, 0)
        RxBus.getInstance().send(44, 0)
    }
}
