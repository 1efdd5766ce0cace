/*
 * A vertical LinearLayout that stacks a comment input row above an emoji pager, so the user can
 * switch between the soft keyboard and emoji pages. initEmoje loads the emoji strings on an IO
 * thread, and fillEmoje builds the pager adapter and one indicator dot per page. Tapping an emoji
 * inserts it at the cursor, and the other item type sends a delete key press. The icon's selected
 * state is the shared "emoji panel open" flag, which the click handler, show, hide, closeEmoji and
 * send all read or write. Configuration setters return this so calls can chain, and destroy
 * disposes the emoji-load subscription.
 */
package com.ld.help.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.device.util.EmojiLoader
import app.ui.DimensionUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.help.R
import com.ld.help.adapter.EmojiPageAdapter
import com.ld.help.databinding.EmojiPanelBinding
import com.ld.help.databinding.LayoutCommentInputBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 表情与输入面板
 */
class EmojeInputPanel @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, def: Int = 0
) : LinearLayout(context, attributeSet, def) {

    // Moves the dot indicator along with the emoji pages
    private val pageListener by lazy {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            /**
             * position indexes dotContainer directly because fillEmoje adds exactly one dot per
             * adapter page.
             */
            override fun onPageSelected(position: Int) {
                lastDot?.isSelected = false
                emojiPanelBinding.dotContainer.getChildAt(position).let {
                    lastDot = it
                    it.isSelected = true
                }
            }
        }
    }

    /**
     * One listener serves the four views registered in init and dispatches on view id.
     */
    private val onClick = OnClickListener {
        when (it.id) {
            // Tapping the text field while the emoji panel is open clears the flag and hides the
            // panel, so the panel and the keyboard are not shown together.
            R.id.et_commentary -> {
                if (commentInputBinding.icon.isSelected) {
                    commentInputBinding.icon.isSelected = false
                    setGone(true, emojiPanelBinding.root)
                }
            }
            R.id.iv_ico -> {
                // icon's selected state records whether the emoji panel is open; isEmojiOpen
                // reads it.
                if (it.isSelected) {
                    hideEmojePanelAndShowInput()
                } else {
                    showEmojePanelAndHideInput()
                }
            }
            R.id.tv_send -> {
                send()
            }
            // This view shows the first emoji (set in fillEmoje), and tapping it jumps back to
            // page 0.
            R.id.tv_left_emoji -> {
                emojiPanelBinding.emojiPager.currentItem = 0
            }
        }
    }

    /**
     * Both bindings attach to this view in declaration order, which puts the input row above the
     * emoji panel. They must be declared before init, because Kotlin runs initializers in textual
     * order.
     */
    private val commentInputBinding =
        LayoutCommentInputBinding.inflate(LayoutInflater.from(context), this, true)
    private val emojiPanelBinding =
        EmojiPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the latest emoji-load subscription so destroy can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * The currently selected indicator dot, kept so onPageSelected can deselect it before
     * selecting the new one.
     */
    private var lastDot: View? = null
    private var needHideAllWhenSend = true
    private var clearTextWhenSend = true

    private var sendListener: IOnSendListener? = null

    /**
     * When set, replaces the default toast text shown on an empty send.
     */
    var emptyTips: String? = null

    init {
        orientation = VERTICAL
        commentInputBinding.commentInput.apply {
            setHorizontallyScrolling(false)
            maxLines = 4
            // Returning true consumes every editor action, and only IME_ACTION_SEND triggers send.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send()
                }
                true
            }
        }
        // The array also holds two emoji-panel views, so they share the same click dispatch.
        commentInputBinding.let {
            arrayOf(
                it.commentInput, it.icon, emojiPanelBinding.leftEmojiText, emojiPanelBinding.sendText
            ).forEach { view ->
                view.setOnClickListener(onClick)
            }
        }
        // Tapping the error text retries the load.
        emojiPanelBinding.errorText.setOnClickListener { initEmoje() }
        initEmoje()
    }

    /**
     * Passing false does nothing and just returns this.
     */
    fun clearText(clear: Boolean): EmojeInputPanel {
        if (clear) {
            commentInputBinding.commentInput.setText(null)
        }
        return this
    }

    fun clearTextWhenSend(clear: Boolean): EmojeInputPanel {
        this.clearTextWhenSend = clear
        return this
    }

    fun closeEmoji() {
        setGone(true, emojiPanelBinding.root)
        commentInputBinding.icon.isSelected = false
    }

    fun destroy() {
        disposable?.dispose()
    }

    fun getContent(): Editable = commentInputBinding.commentInput.text

    fun hide() {
        // hideAllWhenSend(false) also turns this method into a no-op, not only the hide step in
        // send.
        if (needHideAllWhenSend) {
            setGone(true, this)
            if (isEmojiOpen()) {
                closeEmoji()
            }
            hideSoftInput(commentInputBinding.commentInput)
        }
    }

    fun hideAllWhenSend(hide: Boolean): EmojeInputPanel {
        this.needHideAllWhenSend = hide
        return this
    }

    fun hint(hint: String): EmojeInputPanel {
        commentInputBinding.commentInput.hint = hint
        return this
    }

    fun isEmojiOpen(): Boolean = commentInputBinding.icon.isSelected

    /**
     * Checks this whole panel's visibility, not whether the emoji pages are open.
     */
    fun isOpen() = visibility == VISIBLE

    fun setCommentMaxHeight(maxPixels: Int): EmojeInputPanel {
        commentInputBinding.commentInput.maxHeight = maxPixels
        return this
    }

    fun setMaxLength(maxLength: Int): EmojeInputPanel {
        commentInputBinding.commentInput.apply {
            // Replaces the whole filters array, so any earlier input filters are dropped.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        return this
    }

    fun setMaxLines(num: Int): EmojeInputPanel {
        commentInputBinding.commentInput.maxLines = num
        return this
    }

    fun setOnSendListener(sendListener: IOnSendListener): EmojeInputPanel {
        this.sendListener = sendListener
        return this
    }

    fun setSingleLine(singleLine: Boolean): EmojeInputPanel {
        commentInputBinding.commentInput.isSingleLine = singleLine
        return this
    }

    fun show() {
        setGone(false, this)
        // When the emoji panel was open, show only closes it and does not raise the keyboard.
        if (isEmojiOpen()) {
            closeEmoji()
        } else {
            showSoftInputFromWindow(commentInputBinding.commentInput)
        }
    }

    private fun fillEmoje(emojes: List<String>) {
        emojiPanelBinding.emojiPager.apply {
            adapter = EmojiPageAdapter(emojes).apply {
                // Type 1 inserts the emoji at the cursor. Any other type simulates a DEL key
                // down/up pair (actions 0 and 1), so the field deletes as a hardware backspace
                // would.
                onEmojiClickListener = { emoji, type ->
                    if (type == 1) {
                        commentInputBinding.commentInput.apply {
                            text.insert(selectionStart, emoji)
                        }
                    } else {
                        commentInputBinding.commentInput.let {
                            val eventDown = KeyEvent(0, KeyEvent.KEYCODE_DEL)
                            val eventUp = KeyEvent(1, KeyEvent.KEYCODE_DEL)
                            it.onKeyDown(KeyEvent.KEYCODE_DEL, eventDown)
                            it.onKeyUp(KeyEvent.KEYCODE_DEL, eventUp)
                        }
                    }
                }
            }
            addOnPageChangeListener(pageListener)
        }
        emojiPanelBinding.dotContainer.apply {
            removeAllViews()
            // Each dot is 6dp square with 4dp on both sides, so one dot takes about 14dp of row
            // width.
            val radius = DimensionUtils.dpToPxRounded(6)
            val margin = DimensionUtils.dpToPxRounded(4)
            val layoutParams = LinearLayout.LayoutParams(radius, radius).apply {
                leftMargin = margin
                rightMargin = margin
            }
            // With no adapter the count is 0, so no dots are added and lastDot ends up null.
            repeat(emojiPanelBinding.emojiPager.adapter?.count ?: 0) {
                addView(View(context).apply {
                    setBackgroundResource(R.drawable.selector_red_little_dot)
                }, layoutParams)
            }
            // The first dot starts selected to match the pager's initial page 0.
            lastDot = getChildAt(0)
            lastDot?.isSelected = true
        }
        if (emojes.isNotEmpty()) {
            emojiPanelBinding.leftEmojiText.text = emojes[0]
        }
    }

    private fun hideEmojePanelAndShowInput() {
        commentInputBinding.icon.isSelected = false
        setGone(true, emojiPanelBinding.root)
        showSoftInputFromWindow(commentInputBinding.commentInput)
    }

    private fun hideSoftInput(tv: TextView) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        // The service lookup is type-checked before use, so a missing manager skips hiding.
        if (imm != null && imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(tv.windowToken, 0)
        }
    }

    private fun initEmoje() {
        // Shows a loading message on the error view until the load finishes.
        setGone(false, emojiPanelBinding.errorText)
        emojiPanelBinding.errorText.text = "表情加载中, 请稍等..."
        // The load runs on the IO scheduler and its result is delivered on the main thread, where
        // the views are touched.
        disposable = Flowable.create<List<String>>({
            it.onNext(EmojiLoader.load())
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setGone(true, emojiPanelBinding.errorText)
                // A null list is turned into an exception and does not reach fillEmoje.
                fillEmoje(it ?: throw IllegalArgumentException())
            }, {
                // On failure the error view shows a retry message, and its click handler calls
                // initEmoje again.
                setGone(false, emojiPanelBinding.errorText)
                emojiPanelBinding.errorText.text = "表情加载出错, 点击重试"
            })
    }

    private fun send() {
        // Content is trimmed, so whitespace-only input such as "   " becomes "" and only triggers
        // the toast.
        val content = commentInputBinding.commentInput.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(emptyTips ?: "请输入内容")
            return
        }
        // Hiding follows the same rules as hide().
        if (needHideAllWhenSend) {
            setGone(true, this)
            if (isEmojiOpen()) {
                closeEmoji()
            }
            hideSoftInput(commentInputBinding.commentInput)
        }
        if (clearTextWhenSend) {
            // The trimmed content was captured earlier, so clearing here does not affect what the
            // listener receives.
            commentInputBinding.commentInput.setText(null)
        }
        sendListener?.onSend(content)
    }

    private fun showEmojePanelAndHideInput() {
        // Marks the panel open before hiding the keyboard, so isEmojiOpen already reports true.
        commentInputBinding.icon.isSelected = true
        hideSoftInput(commentInputBinding.commentInput)
        // The panel is shown right away and again after the platform's short animation time.
        // setGone makes the second call a no-op if the panel is still visible.
        emojiPanelBinding.root.postDelayed(
            {
                setGone(false, emojiPanelBinding.root)
            },
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
        setGone(false, emojiPanelBinding.root)
    }

    private fun showSoftInputFromWindow(editText: EditText) {
        editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm != null && imm is InputMethodManager) {
                // SHOW_FORCED asks the input method to show even when the request was not made
                // implicitly by the user.
                imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
            }
        }
    }

    /**
     * false means VISIBLE, never INVISIBLE, and visibility is written only when it differs from
     * the target.
     */
    fun setGone(gone: Boolean, vararg views: View) {
        views.forEach {
            if (gone) {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            } else {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * onSend receives the trimmed, non-empty text from send.
     */
    interface IOnSendListener {
        fun onSend(content: String)
    }

}
