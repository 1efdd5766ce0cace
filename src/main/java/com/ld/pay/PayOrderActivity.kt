/*
 * Inflates the page, then, on first creation only, places the fragment chosen by
 * createOrderFragment in the container. The fragment's confirm call reaches onConfirm, which
 * finishes the activity. createOrderFragment is static, so PayOrderDialogFragment picks the same
 * fragment for the same intent.
 */
package com.ld.pay

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.pay.model.OnConfirmListener
import app.pay.model.PayApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.pay.databinding.ActivityPayOrderBinding

/**
 * The order page: hosts the order fragment for the launching intent (the ChargeInfo extras of
 * PayApiImpl2.startPay plus the page's bundle): the device change order when the bundle carries a
 * device change, the buy/renew order otherwise. The fragment closes the page through [onConfirm].
 */
@Route(path = "/module_pay/buy")
open class PayOrderActivity : AppCompatActivity(), OnConfirmListener {

    lateinit var mBinding: ActivityPayOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPayOrderBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Skipped when restoring, because the fragment manager brings the old fragment back and
        // replacing it would lose its state. commitNow makes the fragment present by the time
        // onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(mBinding.payOrderFragmentContainer.id, createOrderFragment(intent))
                .commitNow()
        }
    }

    override fun onConfirm() {
        finish()
    }

    companion object {
        /** The order fragment for a launching intent. */
        @JvmStatic
        fun createOrderFragment(intent: Intent): Fragment {
            val bundle = intent.getBundleExtra(PayApi.KEY_BUNDLE)
            // A missing bundle, or a missing or zero change-device number, counts as 0, so the
            // buy/renew order is shown.
            return if ((bundle?.getInt(PayApi.KEY_CHANGE_DEVICE_NUMBER) ?: 0) > 0) {
                PayChangeDeviceOrderFragment.newInstance(intent)
            } else {
                PayOrderFragment.newInstance(intent)
            }
        }
    }
}
