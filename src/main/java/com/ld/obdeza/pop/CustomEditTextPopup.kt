/*
 * Shows a titled dialog with one text field, an optional hint and optional prefilled text, and
 * passes the typed text to a SureListener on confirm. A TextWatcher caps the input at hintLength
 * characters. The confirm button rejects empty text with the emptyHint toast; otherwise it hides
 * the keyboard, closes the popup and then calls onConfirm.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.obdeza.R
import com.ld.obdeza.databinding.EditDialogBinding
import util.ToastUtil

class CustomEditTextPopup(context: Context, val emptyHint: String, val titleContent: String, hint: String?,
                          editContent: String?, val hintLength: Int = 16, val sureListener: SureListener) :
    ViewBindingBasePopup<EditDialogBinding>(context, EditDialogBinding::bind) {

    init {

        setContentView(R.layout.edit_dialog)

        // 键盘弹出自动调整布局
        setKeyboardAdaptive(true)
        setKeyboardAdaptionMode(binding.edittext, 655360)

        binding.btnLeft.setOnClickListener(this::onCancelClick)
        binding.btnRight.setOnClickListener(this::onSureClick)

        // 标题
        binding.title.text = titleContent

        // 提示语
        hint?.let {
            binding.edittext.hint = it
        }

        // 编辑文字内容
        editContent?.let {
            binding.edittext.setText(it)
        }

        // 监听文字改变
        binding.edittext.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 判断输入的字数是否大于限制字数了
                if (s != null) {
                    // With hintLength 16, pasting 20 characters keeps only the first 16. Calling
                    // setText here runs this watcher again, but the second pass has length 16,
                    // which is not over the limit, so it stops there.
                    if (s.toString().length > hintLength) {
                        ToastUtil.show("你输入的字数已经超过了限制！")
                        val editNew = s.subSequence(0, hintLength)
                        binding.edittext.setText(editNew)
                        // setText puts the cursor back at the start, so it is moved after the kept
                        // text and typing continues at the end.
                        Selection.setSelection(binding.edittext.text, editNew.length)
                    }
                }
            }
        })

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSureClick(view: View) {
        // Only empty text is rejected; text made only of spaces passes and reaches the listener.
        if (binding.edittext.text.isNullOrEmpty()) {
            ToastUtil.show(emptyHint)
            return
        }
        // The keyboard is hidden before the popup closes, and the text is read for the callback
        // after the close call.
        KeyboardUtils.hideSoftInput(binding.edittext)
        dismiss(false)
        sureListener.onConfirm(binding.edittext.text.toString())
    }

    fun interface SureListener{
        /**
         * 确定
         */
        fun onConfirm(content: String)
    }
}
