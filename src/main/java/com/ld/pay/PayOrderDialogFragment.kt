/*
 * Carries the launching intent as its argument. When its view is created, it puts the order
 * fragment chosen by PayOrderActivity.createOrderFragment into its child fragment manager. show
 * builds the dialog with that argument and shows it on the activity's fragment manager.
 */
package com.ld.pay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.pay.model.OnConfirmListener
import com.ld.pay.databinding.DialogPayOrderFragmentBinding

/**
 * The order page shown as a dialog over the current screen (from page 3): hosts the same order
 * fragment as PayOrderActivity; the fragment closes the dialog through [onConfirm].
 */
class PayOrderDialogFragment : DialogFragment(), OnConfirmListener {

    private lateinit var mBinding: DialogPayOrderFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogPayOrderFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the intent argument the container stays empty and the dialog shows nothing.
        val data = requireArguments().getParcelable<Intent>(KEY_DATA) ?: return
        // On restore the child fragment manager has already brought the fragment back, so it is
        // added only the first time.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(mBinding.dialogFragmentContainer.id, PayOrderActivity.createOrderFragment(data))
                .commit()
        }
    }

    override fun onConfirm() {
        // Allowing state loss lets the dialog close even when confirm arrives after the activity
        // has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val KEY_DATA = "data"
        private const val TAG = "PayOrderDialogFragment"

        @JvmStatic
        fun show(activity: FragmentActivity, data: Intent) {
            // The tag is the name under which the fragment manager holds the dialog. Each call
            // adds a new dialog, even if one is already showing.
            PayOrderDialogFragment().apply { arguments = bundleOf(KEY_DATA to data) }
                .show(activity.supportFragmentManager, TAG)
        }
    }
}
