/*
 * Shows a bottom-sliding dialog that previews a target device card against the current level and
 * hands a chosen game-pool id back to the caller. The companion show stores oriValues and the card
 * in the fragment arguments and keeps the callback in a field. onViewCreated reads the arguments
 * back and calls setView, which fills in the device info, the style colours, the optional
 * pre-install picker and the upgrade, downgrade or change state. On confirm, the id comes from the
 * adapter only while the games list is visible, and is 0 otherwise. The callback then runs and the
 * dialog closes.
 */
package com.ld.obdeza.dialog

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cardstyle.CardStyles
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.support.slideInBottom
import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.decoration.GridItemMarginDecoration
import com.ld.pay.adapter.GamePoolAdapter
import com.ld.obdeza.databinding.DialogChangeDeviceConfigBinding
import app.device.widget.bindDowngradeLevel
import app.device.widget.bindFreeChangeLevel
import app.device.widget.bindUpgradeLevel

class ChangeDeviceConfigDialog : DialogFragment() {

    private lateinit var binding: DialogChangeDeviceConfigBinding
    private var gamePoolAdapter: GamePoolAdapter? = null
    /**
     * Set only by the companion show and not kept in the arguments, so confirm invokes it only
     * when it was assigned there.
     */
    private var onConfirm: ((gamePoolId: Int) -> Unit)? = null

    /**
     * Compares the two levels. For example, oriValues 2 and curValues 3 picks the upgrade binding,
     * 3 and 2 picks the downgrade binding, and equal values pick the free-change binding. The
     * button label follows the same choice.
     */
    private fun setChangeStatusView(oriValues: Int, curValues: Int) {
        when {
            curValues > oriValues -> {
                binding.llLevel.bindUpgradeLevel()
                binding.btnConfirm.text = "设备升级"
            }

            curValues < oriValues -> {
                binding.llLevel.bindDowngradeLevel()
                binding.btnConfirm.text = "设备降级"
            }

            else -> {
                binding.llLevel.bindFreeChangeLevel()
                binding.btnConfirm.text = "设备更换"
            }
        }
    }

    private fun setDeviceInfoView(cardType: Int, version: String, model: String) {
        binding.ivDeviceIcon.setIconByType(cardType)
        binding.tvPhoneModel.text = model
        binding.tvPhoneOs.text = "iOS版本：$version"
    }

    private fun setView(oriValues: Int, selectedCard: CardTypeBean.Type) {
        setDeviceInfoView(
            selectedCard.cardType,
            selectedCard.version,
            selectedCard.model
        )

        val info = CardStyles.getStyle(selectedCard.cardType)
        binding.vipBg.getHelper().setBackgroundColorNormalArray(resources.getIntArray(info.bgColorsRes()))
        binding.clDeviceInfo.setBackgroundResource(info.deviceInfoBgRes())

        // A null or empty pool list hides both the title and the picker, and gamePoolAdapter stays
        // null, so confirm then sends 0.
        if (selectedCard.gamePoolList.isNullOrEmpty()) { // 不需要设备预装
            binding.tvPreInstallTitle.isVisible = false
            binding.gamePoolLayout.root.isVisible = false
        } else { // 显示设备预装提示
            gamePoolAdapter = GamePoolAdapter()
            binding.gamePoolLayout.apply {
                // The chosen option's background is disabled so it can't be clicked again, and its
                // tick is shown. The other option gets the reverse.
                val setCheck: (View, View, Boolean) -> Unit = { bg, label, checked ->
                    bg.isEnabled = !checked
                    label.isVisible = checked
                }
                btnNormal.setOnClickListener {
                    // 普通镜像
                    setCheck(btnNormal, ivNormalSelect, true);
                    setCheck(btnPreInstall, ivPreInstallSelect, false);
                    // Hiding clGames also makes confirm send 0, whatever is selected in the
                    // adapter.
                    clGames.isVisible = false
                }
                btnPreInstall.setOnClickListener {
                    // 预装
                    setCheck(btnPreInstall, ivPreInstallSelect, true);
                    setCheck(btnNormal, ivNormalSelect, false);
                    clGames.isVisible = true
                }

                // The margins in the decoration added next are converted from dp to px, with 0.5
                // added before truncating. At density 2.75, 8dp gives 22.0 + 0.5, which becomes 22
                // px, and 11dp gives 30.25 + 0.5, which becomes 30 px.
                rvGames.adapter = gamePoolAdapter
                // 添加item边距
                rvGames.addItemDecoration(
                    GridItemMarginDecoration(
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            BaseApplication.getInstance().resources.displayMetrics
                        ) + 0.5f).toInt(),
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            BaseApplication.getInstance().resources.displayMetrics
                        ) + 0.5f).toInt(),
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            11f,
                            BaseApplication.getInstance().resources.displayMetrics
                        ) + 0.5f).toInt()
                    )
                )
                rvGames.itemAnimator = null
                // Rows are filled from the card's pool list, and each click toggles the selection
                // at the clicked position.
                gamePoolAdapter!!.setList(selectedCard.gamePoolList)
                gamePoolAdapter!!.setOnItemClickListener { _, position ->
                    gamePoolAdapter!!.toggleSelect(position)
                }
            }
        }

        // Runs whether or not the pool picker was shown, so the level state and label are always
        // set.
        setChangeStatusView(oriValues, selectedCard.values)
        binding.tvPhoneLabel.showByCardType(selectedCard.cardType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChangeDeviceConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when the key is absent.
        val oriValues = requireArguments().getInt("oriValues")
        val selectedCard = requireArguments().getParcelable<CardTypeBean.Type>(
            "selectedCard"
        ) ?: run {
            // The return inside run leaves onViewCreated early, so no view is filled and no
            // listener is attached when the card is missing.
            this.dismissAllowingStateLoss()
            return
        }
        setView(oriValues, selectedCard)
        binding.ivClose.setOnClickListener { this.dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener { // 点击确定
            // The games list's visibility decides the mode. Its state before either option is
            // tapped comes from the layout.
            val id = if (binding.gamePoolLayout.clGames.isVisible) {
                gamePoolAdapter?.getSelectedGamePoolId() ?: 0
            } else 0
            Log.i(
                TAG,
                "onConfirm: cardType=${selectedCard.cardType}, gamePoolId=$id, values=${selectedCard.values}"
            )
            onConfirm?.invoke(id)
            this.dismissAllowingStateLoss()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after onViewCreated, including on first creation, so the
        // slide-in is applied to the window each time the view is built.
        dialog?.window?.slideInBottom()
    }

    companion object {
        const val TAG = "ChangeDeviceConfDialog"
        /**
         * The trailing let {} drops the dialog instance, so show returns Unit.
         */
        fun show(
            oriValues: Int,
            selectedCard: CardTypeBean.Type,
            activity: FragmentActivity,
            onConfirmListener: (gamePoolId: Int) -> Unit
        ): Unit = ChangeDeviceConfigDialog().apply {
            // The card is put in the Bundle as a Parcelable, matching the getParcelable read in
            // onViewCreated.
            this.arguments = bundleOf("oriValues" to oriValues, "selectedCard" to selectedCard)
            onConfirm = onConfirmListener
            this.show(activity.supportFragmentManager, TAG)
        }.let {}
    }
}
