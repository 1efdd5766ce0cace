/*
 * Lets the user type a redeem code and submit it. The button is enabled only while the field has
 * text. A click hides the keyboard, shows a loading dialog and passes the text to the view model.
 * The result observed from exchangeLiveData closes the dialog and opens a popup, whose callback
 * finishes the activity only when the exchange succeeded, so a failed code leaves the screen open
 * for another try.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import viewext.adaptStatusBar
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.obdeza.bean.ExchangeWelfareBean
import com.ld.obdeza.databinding.ObdeZaActExchangeBinding
import com.ld.obdeza.pop.ExchangeWelfarePopup
import com.ld.obdeza.viewmodel.ExchangeWelfareViewModel

class ExChangeActivity :
    ViewBindingActivity<ExchangeWelfareViewModel, ObdeZaActExchangeBinding>(ObdeZaActExchangeBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }//返回
        mBinding.toolbar.adaptStatusBar()
        mBinding.edExchange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Null or empty text disables the button, so a click only reaches exchange with
                // input present.
                mBinding.btnExchange.isEnabled = editable?.isNotEmpty() == true
            }

        })

        mBinding.btnExchange.setOnClickListener {
            exchange()
        }
    }

    override fun initData() {

    }

    private fun exchange() {
        // Repeats the button's empty check in case exchange runs while the field is empty.
        if (mBinding.edExchange.text.isNullOrEmpty()) return
        KeyboardUtils.hideSoftInput(this)
        showLoadingDialog()
        viewModel.exchange(mBinding.edExchange.text.toString())
    }

    override fun initViewObservable() {
        viewModel.exchangeLiveData().observe(this) {
            onExchangeResult(it)
        }
    }

    private fun onExchangeResult(bean: ExchangeWelfareBean) {
        // Each result, success or failure, closes the dialog opened in exchange; otherwise it
        // would stay up.
        cancelLoadingDialog()
        ExchangeWelfarePopup(
            this,
            bean.isSuccess(),
            if (bean.isSuccess()) "恭喜获得" else "无法兑换",
            bean.message ?: ""
        ) {
            if (bean.isSuccess()) {
                finish()
            }
        }.showPopupWindow()
    }


}
