/*
 * Shows a message banner as a popup pinned to the top of the screen; it slides in and out from the
 * top, closes itself after a delay and closes on an upward swipe. Construction sets the layout and
 * popup options, then fills the views from the message bean and wires up the close button, the
 * card tap and the touch listener. The touch listener and its helper methods share the press
 * coordinates and a swipe flag, which are reset on each down, up and cancel. The auto-close
 * coroutine starts when the popup shows and is cancelled on each dismiss path and on destroy,
 * where its scope is cancelled as well.
 */
package com.ld.obdeza.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.Animation
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.obdeza.R
import com.ld.obdeza.bean.MsgPopupBean
import com.ld.obdeza.databinding.DialogSystemMessageTopBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.navigation.ActivityRouter
import kotlin.math.abs

class SystemMessageTopDialog(
    context: Context,
    private val msgInfo: MsgPopupBean,
    private val onMessageCenterClick: () -> Unit
) : ViewBindingBasePopup<DialogSystemMessageTopBinding>(context, DialogSystemMessageTopBinding::bind) {
    companion object {
        private const val MSG_TYPE_CUSTOMER_SERVICE = 4
        private const val AUTO_DISMISS_DELAY_MS = 5000L
        /**
         * Converts 48dp to pixels once, using the application's display metrics; at density 3 this
         * gives 144px.
         */
        private val DEFAULT_SWIPE_DISMISS_DISTANCE = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48f,
            BaseApplication.instance.resources.displayMetrics
        )
    }

    /**
     * Main-thread scope owned by this popup; it is cancelled only in onDestroy.
     */
    private val popupScope = MainScope()
    private var autoDismissJob: Job? = null
    /**
     * Finger movement within this distance is not treated as a swipe.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private var swipeDismissDistance = DEFAULT_SWIPE_DISMISS_DISTANCE
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var trackingUpwardSwipe = false

    init {
        setContentView(R.layout.dialog_system_message_top)
        setBackgroundColor(Color.TRANSPARENT)
        setPopupGravity(Gravity.TOP)
        setOutSideDismiss(false)
        setOutSideTouchable(true)
        initView()
    }

    /**
     * Gives half the content height, capped at the 48dp default: at density 3, a 120px card gives
     * 60px and a 400px card gives 144px. A height of zero or less, as before layout, falls back to
     * the default.
     */
    private fun calculateSwipeDismissDistance(contentHeight: Int): Float {
        if (contentHeight <= 0) return DEFAULT_SWIPE_DISMISS_DISTANCE
        return (contentHeight / 2f).coerceAtMost(DEFAULT_SWIPE_DISMISS_DISTANCE)
    }

    private fun cancelAutoDismiss() {
        autoDismissJob?.cancel()
        autoDismissJob = null
    }

    private fun initView() {
        binding.ivTopClose.setOnClickListener { dismiss() }
        initSwipeToDismiss()
        // Message type 4 picks the customer-service icon; every other type gets the tip icon.
        val isCustomerService = msgInfo.msgType == MSG_TYPE_CUSTOMER_SERVICE
        binding.ivTopMessageIcon.setImageResource(
            if (isCustomerService) {
                R.drawable.yun_phone_ic_system_message_customer_service
            } else {
                R.drawable.yun_phone_ic_system_message_tip
            }
        )
        // The caller's callback runs before the popup closes.
        binding.clTopMessage.setOnClickListener {
            onMessageCenterClick()
            dismiss()
        }

        binding.tvTopTitle.text = msgInfo.msgTitle
        // Null or empty content leaves the content view as the layout set it.
        msgInfo.msgContent?.takeIf { it.isNotEmpty() }?.let { content ->
            // Content wrapped in angle brackets is rendered as HTML
            binding.tvTopContent.text = if (content.startsWith("<", false) && content.endsWith(">", false)) {
                Html.fromHtml(content)
            } else {
                content
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initSwipeToDismiss() {
        // Returning true consumes the event so the card's click does not fire for a swipe;
        // returning false lets normal click handling go ahead.
        binding.clTopMessage.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // The threshold is recomputed on each press because the view height is known
                    // only after layout.
                    swipeDismissDistance = calculateSwipeDismissDistance(view.height)
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    trackingUpwardSwipe = false
                }

                MotionEvent.ACTION_MOVE -> {
                    updateUpwardSwipeState(event.rawX, event.rawY)
                    // Once an upward swipe is seen, later moves are consumed so the gesture does
                    // not end as a click.
                    if (trackingUpwardSwipe) return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    // Dismissal depends only on total displacement at release, not on the
                    // move-phase flag. With a 144px threshold, going from y=500 to y=340 with 30px
                    // sideways gives 160 ≥ 144 and 160 > 30, so the popup closes.
                    val shouldDismiss = isDismissSwipe(event.rawX, event.rawY)
                    val consumeSwipe = trackingUpwardSwipe || shouldDismiss
                    resetSwipeState()
                    if (shouldDismiss) {
                        dismiss()
                    }
                    if (consumeSwipe) return@setOnTouchListener true
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture never dismisses; it is consumed only if a swipe was in
                    // progress.
                    val shouldConsume = trackingUpwardSwipe
                    resetSwipeState()
                    if (shouldConsume) return@setOnTouchListener true
                }

                else -> return@setOnTouchListener false
            }
            false
        }
    }

    private fun updateUpwardSwipeState(rawX: Float, rawY: Float) {
        val deltaX = rawX - touchDownX
        val deltaY = rawY - touchDownY
        // Upward means deltaY below the negative slop, with vertical movement larger than
        // horizontal.
        if (deltaY < -touchSlop && abs(deltaY) > abs(deltaX)) {
            trackingUpwardSwipe = true
        }
    }

    private fun isDismissSwipe(rawX: Float, rawY: Float): Boolean {
        val swipeDistanceY = touchDownY - rawY
        val deltaX = abs(rawX - touchDownX)
        return swipeDistanceY >= swipeDismissDistance && swipeDistanceY > deltaX
    }

    private fun resetSwipeState() {
        trackingUpwardSwipe = false
        touchDownX = 0f
        touchDownY = 0f
    }

    override fun onCreateShowAnimation(): Animation =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP.duration(200L)).toShow()

    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP.duration(200L)).toDismiss()

    override fun onShowing() {
        super.onShowing()
        // Stops a second timer from starting when onShowing runs again while the first is still
        // counting.
        if (autoDismissJob?.isActive == true) return
        autoDismissJob = popupScope.launch {
            delay(AUTO_DISMISS_DELAY_MS)
            dismiss()
        }
    }

    /**
     * The timer is cancelled before the base class is asked, so it stays cancelled even when the
     * base returns false.
     */
    override fun onBeforeDismiss(): Boolean {
        cancelAutoDismiss()
        return super.onBeforeDismiss()
    }

    override fun onDismiss() {
        cancelAutoDismiss()
        super.onDismiss()
    }

    override fun onDestroy() {
        cancelAutoDismiss()
        // Cancelling the scope ends any coroutine still running when the popup is destroyed.
        popupScope.cancel()
        super.onDestroy()
    }
}
