/*
 * Holds helpers for VIP card display and purchase options: icon choice by card type, a
 * cardType-to-os lookup, and the list of card-type groups offered for purchase. getNamesTypesBean
 * reads the saved "buy_card_types" list, or two built-in VIP/GVIP groups when none is saved. It
 * keeps only groups with supported names, strips types outside DEFAULT_CHANGE_DEVICES_TYPES, and
 * can narrow the result to types recorded under "renew_type". The built-in groups take their os
 * label from getAndroidVersion, which reads the same saved list through a lazy map.
 */
package com.ld.lib_common.utils

import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.R
import com.ld.lib_common.bean.CardTypeOrder
import constant.Constants
import sp.SpManager
import util.ScreenUtils
import user.UserManager
import android.view.View
import android.widget.ImageView
import kotlin.collections.HashSet
import kotlin.math.roundToInt

object CommonUtils {

    /**
     * cardType -> os的映射（懒加载，只创建一次）
     */
    private val cardTypeOsMap: Map<String, String> by lazy {
        // Built on first access only, so getAndroidVersion keeps using the saved list as it stood
        // at that moment for the life of the process.
        getCardTypeOs()
    }

    /**
     * 构建cardType到os的映射
     */
    private fun getCardTypeOs(): Map<String, String> {
        val map = mutableMapOf<String, String>()

        try {
            // If reading or iterating the list throws, the map keeps the entries added before the
            // failure.
            SpManager.getInstance().getList<CardTypeOrder>("buy_card_types")?.forEach { cardTypeOrder ->
                cardTypeOrder.types?.forEach { type ->
                    if (!type.os.isNullOrEmpty()) {
                        // Keys are the string form of cardType, so cardType 3 is stored as "3",
                        // which is what getAndroidVersion looks up. When a cardType appears twice,
                        // the last entry with a non-empty os wins.
                        map[type.cardType.toString()] = type.os
                    }
                }
            }
        } catch (e: Throwable) {
            // 配置列表为空或解析失败时返回空映射
        }

        return map
    }

    /**
     * 更新VIP图标，cardType为GVIP时显示GVIP图标，否则显示普通图标
     */
    @JvmStatic
    fun setICONByCardType(cardType: Int, imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        imageView.visibility = View.VISIBLE
        // Only cardType 3 selects the GVIP icon; 2 and every other value get the normal icon. The
        // view is made visible first, so an icon that was hidden shows again.
        if (cardType == 3) {
            imageView.setImageResource(R.mipmap.ic_yun_gvip)
        } else {
            imageView.setImageResource(R.mipmap.ic_yun_normal)
        }
    }

    /**
     * 生成默认的cardType列表
     * 包含VIP和GVIP类型
     */
    private fun generateDefaultCardTypeList(): List<CardTypeOrder> {
        // Each default group holds one type whose os comes from getAndroidVersion, so it gets the
        // unknown-type label when the saved list gives no os for "2" or "3".
        val list = mutableListOf<CardTypeOrder>()

        // 始终包含VIP类型
        list.add(
            CardTypeOrder(
                mutableListOf(
                    CardTypeOrder.TypesBean(
                        getAndroidVersion("2"),
                        "VIP",
                        2
                    )),
                "VIP"
            )
        )

        // 始终包含GVIP类型
        list.add(
            CardTypeOrder(
                mutableListOf(
                    CardTypeOrder.TypesBean(
                        getAndroidVersion("3"),
                        "GVIP",
                        3
                    )),
                "GVIP"
            )
        )

        return list
    }

    /**
     * 当前真实要显示的CardType
     * 需要对比配置
     */
    @JvmStatic
    fun getNamesTypesBean(
        oldCardType: String?,
        filterNotExitCardType: Boolean = false
    ): List<CardTypeOrder> {
        val supportNames = listOf(*Constants.DEFAULT_BUY_NAMES_NEW_VERSION)

        // 获取已保存的类型列表，如果配置为空，使用默认类型列表
        val defaultCardTypeList = generateDefaultCardTypeList()
        // The defaults replace the saved list only when it is null. An empty saved list passes
        // through the filter below and then triggers the fallback.
        val cardTypeList = SpManager.getInstance()
            .getList<CardTypeOrder>("buy_card_types") ?: defaultCardTypeList

        // 只保留name在supportNames中且types不为空的配置
        val sortedCardTypeList = mutableListOf<CardTypeOrder>()
        cardTypeList.forEach { cardTypeOrder ->
            if (!cardTypeOrder.name.isNullOrEmpty() && !cardTypeOrder.types.isNullOrEmpty()) {
                // Defaults reached through the null fallback also pass this name filter, so a
                // default group whose name is not in supportNames is dropped.
                if (supportNames.contains(cardTypeOrder.name)) {
                    sortedCardTypeList.add(cardTypeOrder)
                }
            }
        }
        // 如果cardTypeList为空，使用默认的排序列表
        if (cardTypeList.isEmpty()) {
            sortedCardTypeList.addAll(defaultCardTypeList)
        }

        // 从types中过滤掉cardType不在DEFAULT_CHANGE_DEVICES_TYPES中的type
        // 这个逻辑需要在所有情况下都执行，包括filterNotExitCardType的情况
        sortedCardTypeList.forEach { cardTypeOrder ->
            val iterator = cardTypeOrder.types.iterator()
            while (iterator.hasNext()) {
                val type = iterator.next()
                // 过滤掉cardType不在DEFAULT_CHANGE_DEVICES_TYPES中的type
                if (!Constants.DEFAULT_CHANGE_DEVICES_TYPES.contains(type.cardType.toString())) {
                    iterator.remove()
                }
            }
        }

        // This branch builds its result from sortedCardTypeList and keeps a type only if its cardType
        // string is in the saved "renew_type" set or equals oldCardType. An order left with no
        // types is dropped.
        if (filterNotExitCardType) {
            // If anything in this branch throws, control falls through and sortedCardTypeList is
            // returned without the renew_type narrowing.
            try {
                // 获取已保存的renewType Set
                val renewTypeSet = SpManager.getInstance().getStringSet("renew_type", null) ?: HashSet()
                // 把新的类型也顺带添加进这个renewType
                oldCardType?.let {
                    // Nothing in this method writes the set back to storage.
                    renewTypeSet.add(it)
                }
                // 如果renewTypeSet不为空，则保留已看到过的cardType或新的cardType
                if (renewTypeSet?.isNotEmpty() == true) {
                    val newCardTypeOrderList = mutableListOf<CardTypeOrder>()
                    // 从类型列表中只保留renewType中出现过的type
                    sortedCardTypeList.forEach { cardTypeOrder ->
                        val newTypes = mutableListOf<CardTypeOrder.TypesBean>()
                        cardTypeOrder.types?.forEach { t ->
                            if (renewTypeSet.contains(t.cardType.toString())) {
                                newTypes.add(t)
                            }
                        }
                        if (newTypes.isNotEmpty()) {
                            newCardTypeOrderList.add(
                                CardTypeOrder(newTypes, cardTypeOrder.name)
                            )
                        }
                    }
                    // 检查默认类型列表中的CardTypeOrder是否已存在，没有则补上
                    defaultCardTypeList.forEach { c ->
                        var doAdd = true
                        // Replaces a name-matched group's types with the default's renew-filtered
                        // types whenever the counts differ. Example: a saved VIP group keeping
                        // types "2" and "4" has 2 types while the default VIP group has 1, so it
                        // becomes just the default type with cardType 2.
                        newCardTypeOrderList.forEach { n ->
                            if (c.name == n.name) {
                                val sizeC = c.types?.size ?: 0
                                val sizeN = n.types?.size ?: 0
                                if (sizeC > 0 && sizeC != sizeN) {
                                    // 重新为新的列表设置通过renewType过滤过的types数据
                                    val newTypes = mutableListOf<CardTypeOrder.TypesBean>()
                                    c.types?.forEach { t ->
                                        if (renewTypeSet.contains(t.cardType.toString())) {
                                            newTypes.add(t)
                                        }
                                    }
                                    n.types = newTypes
                                }
                                // 说明已经有对应这个类型了，那就不需要再添加了
                                doAdd = false
                            }
                        }
                        // A default group with no name match is appended only if one of its types
                        // is in renewTypeSet, so the GVIP default appears only when "3" is in the
                        // set.
                        if (doAdd) {
                            val newTypes = mutableListOf<CardTypeOrder.TypesBean>()
                            c.types?.forEach { t ->
                                if (renewTypeSet.contains(t.cardType.toString())) {
                                    newTypes.add(t)
                                }
                            }
                            if (newTypes.isNotEmpty()) {
                                newCardTypeOrderList.add(
                                    CardTypeOrder(newTypes, c.name)
                                )
                            }
                        }
                    }
                    // 返回过滤过一次的数据
                    return newCardTypeOrderList
                }
            } catch (e: Throwable) {
            }
        }

        return sortedCardTypeList
    }

    /**
     * 当前渠道的配置，是那种High-Definition Quality的类型
     */
    @JvmStatic
    fun getQuantityType(cardType: Int): IntArray {
        // cardType is not consulted: every card type gets the same array. Callers receive the
        // constant array itself, so changes to its elements are seen by every later caller.
        return Constants.HD_QUALITY_TYPE_KVIP10_XVIP10
    }

    /**
     * 当前渠道的配置，是那种High-Definition Quality的名称
     */
    @JvmStatic
    fun getQuantityName(cardType: Int): Array<String> {
        // As with getQuantityType, cardType is ignored and the constant array itself is returned.
        return Constants.HD_QUALITY_NAME_KVIP10_XVIP10
    }

    /**
     * Uses the same rule as setICONByCardType with the small icons: only cardType 3 shows the GVIP
     * variant, and the view is made visible first.
     */
    @JvmStatic
    fun setSmallIconByCardType(cardType: Int, imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        imageView.visibility = View.VISIBLE
        if (cardType == 3) {
            imageView.setImageResource(R.mipmap.ic_yun_gvip_small)
        } else {
            imageView.setImageResource(R.mipmap.ic_yun_normal_small)
        }
    }

    /**
     * 根据cardType获取对应的os值
     */
    @JvmStatic
    fun getAndroidVersion(cardType: String?): String {
        if (cardType == null) {
            return "未知类型"
        }
        // A null cardType and a cardType with no saved non-empty os both give the same label, so
        // callers cannot tell the two apart.
        return cardTypeOsMap[cardType] ?: "未知类型"
    }

    @JvmStatic
    fun exchangeVirtualKey(): Boolean {
        // Returns true when the current uid occurs anywhere inside the stored value, by substring
        // containment: a stored "12,34" matches current uid "34". A null or empty value on either
        // side gives false.
        val originUid = BaseApplication.exchange_virtual_key_uid
        val currentUid = UserManager.getInstance().uid
        if (originUid.isNullOrEmpty() || currentUid.isNullOrEmpty()) {
            return false
        }
        return originUid.contains(currentUid)
    }

    @JvmStatic
    fun getPhoneListAdapterItemWidth(
        edge: Int,
        sudoku: Int,
        itemMargin: Int
    ): Int {
        val maxWidth = ScreenUtils.getScreenWidth()
        // 每个把间隔算进去的时候剩下的View应该有的最大宽度
        val everyViewWidth = (maxWidth - (itemMargin * (sudoku - 1)) - (edge * 2)) / sudoku.toFloat()
        return everyViewWidth.roundToInt()
    }

    @JvmStatic
    fun getBuyTypeName(cardType: Int): String {
        // Only 2 and 3 have names, the same names the default groups use; any other cardType gives
        // an empty string.
        return when (cardType) {
            3 -> {
                "GVIP"
            }

            2 -> {
                "VIP"
            }

            else -> {
                ""
            }
        }

    }
}
