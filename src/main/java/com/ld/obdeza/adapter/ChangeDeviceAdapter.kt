/*
 * Lists card types for a device change, keeping one selected card type and an optional original
 * device to compare against. The selection changes through setList, changeOriginalDevice or a row
 * click, and each click redraws every row so only the selected one shows the highlight layer and
 * raised elevation. The original card's values come from the separate list given to setAllCards,
 * not from the displayed data.
 */
package com.ld.obdeza.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import card.CardTypeIcons
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.CardTypeBean.Type
import com.ld.lib_common.bean.ChangeDeviceBean
import com.ld.lib_common.helper.getResColor
import com.ld.obdeza.R
import com.ld.obdeza.databinding.AdapterChangeDeviceItemBinding
import app.device.widget.bindDowngradeLevel
import app.device.widget.bindFreeChangeLevel
import app.device.widget.bindUpgradeLevel

class ChangeDeviceAdapter :
    ViewBindingRecyclerAdapter<AdapterChangeDeviceItemBinding, Type>(AdapterChangeDeviceItemBinding::inflate) {
    private var originalDevice: ChangeDeviceBean? = null

    var selectedCardType: Int = 2
        private set

    /**
     * Full card list used only to find the original device's card; it may contain types that are
     * missing from the displayed data.
     */
    private var allCards = emptyList<Type>()

    // Keep the current selection if the new list contains it, otherwise select the first card
    override fun setList(dataList: List<Type>?) {
        // Example: with selectedCardType 2 and a new list of types 5 and 7, the selection becomes
        // 5. With a list containing 2 it stays 2, and a null or empty list leaves it unchanged.
        val first = dataList?.firstOrNull()
        if (first != null && dataList?.firstOrNull { it.cardType == selectedCardType } == null) {
            selectedCardType = first.cardType
        }
        super.setList(dataList)
    }

    fun changeOriginalDevice(bean: ChangeDeviceBean?, isSelectVip: Boolean) {
        originalDevice = bean
        if (isSelectVip && bean != null) {
            selectedCardType = bean.cardType
        }
        notifyDataSetChanged()
    }

    fun getCardPair(): Pair<Type?, Type?> {
        // The first element comes from allCards and the second from the displayed data, so either
        // can be null if its type is absent.
        return allCards.firstOrNull { it.cardType == originalDevice?.cardType } to data.firstOrNull { it.cardType == selectedCardType }
    }

    val originalCardValues: Int
        get() {
            // Falls back to 0 when there is no original device or allCards has no matching type,
            // for example before setAllCards is called.
            return allCards.firstOrNull { it.cardType == originalDevice?.cardType }?.values ?: 0
        }

    fun getOriginalDeviceIds(): String {
        return originalDevice?.deviceIds?.joinToString(",") { it.deviceId.toString() } ?: ""
    }

    fun getSelectedCard(): Type? {
        return data.firstOrNull { it.cardType == selectedCardType }
    }

    override fun AdapterChangeDeviceItemBinding.onBindViewBinding(
        data: Type,
        position: Int
    ) {
        val binding = this
        binding.deviceIcon.setIconByType(data.cardType)
        binding.vipType.text = data.model
        binding.model.text = "分辨率:${data.deviceResolution}"
        binding.rom.text = SpannedString(SpannableStringBuilder().apply {
            append("空间容量:")
            val start = length
            append(data.rom)
            setSpan(ForegroundColorSpan(getResColor(R.color.common_333)), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        binding.version.text = SpannedString(SpannableStringBuilder().apply {
            append("iOS版本:")
            val start = length
            append(data.version)
            setSpan(ForegroundColorSpan(getResColor(R.color.common_333)), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        binding.ram.text = SpannedString(SpannableStringBuilder().apply {
            append("运行内存:")
            val start = length
            append(data.ram)
            setSpan(ForegroundColorSpan(getResColor(R.color.common_333)), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        binding.noRootLabel.showByCardType(data.cardType)
        val cardTypeIcon = CardTypeIcons.ofCardType(data.cardType)
        binding.ivVipBg.setImageResource(cardTypeIcon.backgroundRes)
        // Example: original values 3 against an item with values 5 binds the upgrade badge, 5
        // against 3 binds the downgrade badge, and equal values bind the free-change badge.
        if (originalDevice == null) {
            binding.levelLayout.root.visibility = View.GONE
        } else if (originalCardValues > data.values) {
            binding.levelLayout.bindDowngradeLevel()
        } else if (originalCardValues < data.values) {
            binding.levelLayout.bindUpgradeLevel()
        } else {
            binding.levelLayout.bindFreeChangeLevel()
        }
        val selected = selectedCardType == data.cardType
        binding.layerSelected.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The 10dp elevation is converted to pixels with the application's display metrics;
        // unselected rows get none.
        binding.root.cardElevation = if (selected) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                BaseApplication.instance.resources.displayMetrics
            )
        } else {
            0f
        }
        binding.root.setOnClickListener {
            selectModel(data.cardType)
        }
    }


    private fun selectModel(cardType: Int) {
        selectedCardType = cardType
        notifyDataSetChanged()
    }

    fun setAllCards(cards: List<Type>?) {
        // Null becomes an empty list; no redraw is triggered, so rows already bound keep their
        // badges until the next bind.
        allCards = cards.orEmpty()
    }
}
