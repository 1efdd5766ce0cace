/*
 * Builds a group of pill-style radio buttons, one per card-type order returned by
 * CommonUtils.getCardTypeOrders, and gives the checked one a fixed width. initRadioGroup picks the
 * starting selection with getDefaultSelectPosition, creates each button with an id and tag equal
 * to its list index, and installs a listener. On a user press, setCheckRadioGroup reapplies
 * widths, end-aware backgrounds and labels to every child, with setYunPayName choosing each
 * label's text and horizontal offset. The callback must be registered before initRadioGroup for
 * the initial selection to be reported.
 */
package com.ld.lib_common.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.ld.lib_common.R
import com.ld.lib_common.bean.CardTypeOrder
import com.ld.lib_common.utils.CommonUtils
import extensions.dpToPx
import me.jessyan.autosize.utils.AutoSizeUtils

class CircleRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {
    /**
     * Receives the chosen card-type order together with the card type that was passed to
     * initRadioGroup.
     */
    interface onCheckedCallback {
        fun onChecked(cardTypeOrder: CardTypeOrder, cardType: String?)
    }

    private var checkedCallback: onCheckedCallback? = null
    /**
     * Width of the checked button when the group has more than one item; unchecked buttons get
     * width 0 and share the remaining space by weight.
     */
    private val selectWidth: Int by lazy { AutoSizeUtils.dp2px(context, 121F) }
    /**
     * Label shifts: the first button's text moves 10.5 dp left and the last button's moves 10.5 dp
     * right; middle buttons and a lone button get no shift.
     */
    private val offsetXOne: Float by lazy { - AutoSizeUtils.dp2px(context, 10.5F).toFloat() }
    private val offsetXLast: Float by lazy { AutoSizeUtils.dp2px(context, 10.5F).toFloat() }

    fun setOnCheckedCallback(listener: onCheckedCallback) {
        checkedCallback = listener
    }

    /**
     * The cardType used to pick the default selection is also handed unchanged to every callback.
     */
    fun initRadioGroup(oldCardType: String?, filterNotExitCardType: Boolean = false) {
        val cardTypeOrderList = CommonUtils.getCardTypeOrders(oldCardType, filterNotExitCardType)
        val selectPosition = getDefaultSelectPosition(cardTypeOrderList, oldCardType)
        for (i in cardTypeOrderList.indices) {
            val radioButton = CommonOffsetRRadioButton(context)
            // The id and the tag both equal the list index, so findViewById(index) and
            // getChildAt(index) must name the same button for setCheckRadioGroup and the listener
            // to work.
            radioButton.id = i
            val isSelected = i == selectPosition
            // Index 0 is tested before lastIndex, so a single item lands here and gets the
            // one-item drawable when selected.
            if (i == 0) {
                if (isSelected && cardTypeOrderList.size == 1) {
                    radioButton.helper.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.common_bg_pay_one_select))
                } else {
                    radioButton.helper.setBackgroundDrawable(if (isSelected) ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_left_select_layer_list) else ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_left_normal_layer_list))
                }
            } else if (i == cardTypeOrderList.lastIndex) {
                radioButton.helper.setBackgroundDrawable(if (isSelected) ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_right_select_layer_list) else ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_right_normal_layer_list))
            } else {
                radioButton.helper.setBackgroundDrawable(if (isSelected) ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_middle_select_layer_list) else ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_middle_normal_layer_list))
            }
            radioButton.helper.run {
                setCornerRadius(15.toFloat().dpToPx(), 15.toFloat().dpToPx(), 0F, 0F)
            }
            // With three items and the middle one selected, the middle button is 121 dp wide with
            // weight 0, and the outer two get width 0 and weight 1 each, splitting the remaining
            // space equally. A lone button is never given the fixed width.
            val layoutParams = LayoutParams(if (isSelected && cardTypeOrderList.size > 1) selectWidth else 0, 40.toFloat().dpToPx().toInt(), if (isSelected && cardTypeOrderList.size > 1) 0F else 1F)
            radioButton.run {
                textSize = 18F
                setTypeface(typeface, Typeface.BOLD_ITALIC)
                background = null
                gravity = Gravity.CENTER
                // A transparent color as the button drawable hides the radio circle, so only the
                // background and the text show.
                setButtonDrawable(R.color.common_transparent)
            }
            setYunPayName(radioButton, isSelected, cardTypeOrderList[i].name, i, cardTypeOrderList.size)

            radioButton.tag = i
            if (isSelected) {
                radioButton.isChecked = true
                // Reports the initial selection, but only if setOnCheckedCallback was called
                // before initRadioGroup.
                checkedCallback?.onChecked(cardTypeOrderList[i], oldCardType)
            } else {
                radioButton.isChecked = false
            }
            radioButton.layoutParams = layoutParams
            this.addView(radioButton)
        }
        setOnCheckedChangeListener { group, checkedId ->
            val checkedRadioButton: RadioButton? = group.findViewById(checkedId)
            // The isPressed check ignores selections made in code, such as the isChecked
            // assignment above, so only user taps trigger the relayout and the callback.
            if (checkedRadioButton?.isPressed == true) {
                setCheckRadioGroup(group, checkedId, cardTypeOrderList)
                val tag = checkedRadioButton.tag
                if (tag is Int) {
                    // Guards against a tag outside the list before indexing it.
                    if (cardTypeOrderList.size > tag) {
                        checkedCallback?.onChecked(cardTypeOrderList[tag], oldCardType)
                    }
                }
            }
        }
    }

    /**
     * A selected button shows the full name and an unselected one shows only its first character,
     * so "Alpha" becomes "A". If the name is empty, the button's text and offset are left
     * untouched.
     */
    private fun setYunPayName(radioButton: CommonOffsetRRadioButton, isSelected: Boolean, name: String, position: Int, size: Int) {
        if (!TextUtils.isEmpty(name)) {
            val finalName = if (isSelected) {
                name
            } else {
                name.substring(0, 1)
            }
            var offsetX = 0F
            // A single button keeps offset 0 even though it is both first and last.
            if (size != 1) {
                if (position == 0) {
                    offsetX = offsetXOne
                } else if (position == size - 1) {
                    offsetX = offsetXLast
                }
            }
            radioButton.setTextWithOffset(finalName, offsetX)
        }
    }

    /**
     * 刷新选中的button的的布局参数
     * @param radioGroup RadioGroup
     * @param currSelectPosition Int
     */
    private fun setCheckRadioGroup(radioGroup: RadioGroup, currSelectPosition: Int, cardTypeOrderList: List<CardTypeOrder>) {
        if (radioGroup.childCount > 0) {
            val checkedRadioButton: CommonOffsetRRadioButton? = radioGroup.findViewById(currSelectPosition)
            // Repeats the press check, so a call made while no button is pressed changes nothing.
            if (checkedRadioButton?.isPressed == true) {
                val groupSize = radioGroup.childCount
                for (position in 0 until groupSize) {
                    // The cast assumes every child was added by initRadioGroup.
                    val innerRadioButton = radioGroup.getChildAt(position) as CommonOffsetRRadioButton
                    val checked = position == currSelectPosition
                    innerRadioButton.run {
                        layoutParams = (layoutParams as LayoutParams).apply {
                            width = if (checked && groupSize > 1) selectWidth else 0
                            weight = if (checked && groupSize > 1) 0F else 1F
                        }
                        if (position == 0) {
                            if (checked && groupSize == 1) {
                                helper.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.common_bg_pay_one_select))
                            } else {
                                helper.setBackgroundDrawable(if (checked) ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_left_select_layer_list) else ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_left_normal_layer_list))
                            }
                        } else if (position == cardTypeOrderList.lastIndex) {
                            helper.setBackgroundDrawable(if (checked) ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_right_select_layer_list) else ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_right_normal_layer_list))
                        } else {
                            helper.setBackgroundDrawable(if (checked) ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_middle_select_layer_list) else ContextCompat.getDrawable(context, R.drawable.common_bg_pay_indicator_middle_normal_layer_list))
                        }
                    }
                    if (cardTypeOrderList.size > position) {
                        setYunPayName(innerRadioButton, currSelectPosition == position, cardTypeOrderList[position].name, position, groupSize)
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first order whose types include an entry whose cardType string
     * equals cardType. For orders [A with types 1, 2; B with type 3] and cardType "3", it returns
     * 1. An empty list, a null or empty cardType, or no match all fall back to 0.
     */
    private fun getDefaultSelectPosition(cardTypeOrderList: List<CardTypeOrder>, cardType: String?): Int {
        if (cardTypeOrderList.isNotEmpty() && !cardType.isNullOrEmpty()) {
            cardTypeOrderList.forEachIndexed { index, cardTypeOrder ->
                cardTypeOrder.types?.forEach {
                    if (it.cardType.toString() == cardType) {
                        return index
                    }
                }
            }
        }
        return 0
    }
}
