/*
 * Shows a batch of message popups one at a time and empties the queue when the lifecycle is
 * destroyed. enqueue copies the batch into the pending queue and posts showNext through the
 * scheduler. showNext removes the head, marks a popup as showing and hands it to the Host; the
 * close callback clears that flag and posts the next popup, so popups appear strictly in order.
 * The batch is reported once, through the first popup's display callback.
 */
package com.ld.obdeza.pop

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bc.HandlerMainThreadScheduler
import com.ld.obdeza.bean.MsgPopupBean
import logging.Logger2
import java.util.ArrayDeque

/**
 * 系统消息弹窗控制器
 *
 * 负责管理系统消息弹窗的排队、调度和生命周期回收。
 */
class SystemMessagePopupCtrl(
    private val host: Host,
    private val onBatchDisplayed: (List<MsgPopupBean>) -> Unit,
    private val scheduler: MainThreadScheduler = HandlerMainThreadScheduler(),
) : LifecycleEventObserver {

    /**
     * The Host must call onClosed, or popupShowing stays true, the next popup is never scheduled
     * and later batches are dropped.
     */
    interface Host {
        fun showStandardPopup(bean: MsgPopupBean, onDisplayed: () -> Unit, onClosed: () -> Unit)

        fun showAlternatePopup(bean: MsgPopupBean, onDisplayed: () -> Unit, onClosed: () -> Unit)
    }

    interface MainThreadScheduler {
        fun post(runnable: Runnable)

        fun cancel(runnable: Runnable?)
    }

    /**
     * Popups of the current batch not yet handed to the Host, head first.
     */
    private val pendingPopups = ArrayDeque<MsgPopupBean>()

    private var currentBatchPopups: List<MsgPopupBean> = emptyList()
    private var batchReported = false
    private var popupShowing = false

    fun enqueue(popups: List<MsgPopupBean>) {
        Logger2.i(
            TAG,
            "enqueue pendingSize=${pendingPopups.size}, popupSize=${popups.size}"
        )
        if (popups.isEmpty()) {
            return
        }
        // A new batch is dropped, not queued, while the earlier batch still has popups waiting
        // or its last popup is still open.
        if (pendingPopups.isNotEmpty() || popupShowing) {
            return
        }
        // toList stores a separate copy, so later changes to the caller's list don't alter what
        // gets reported.
        currentBatchPopups = popups.toList()
        batchReported = false
        pendingPopups.addAll(popups)
        scheduleNext()
    }

    fun skipPendingPopups() {
        Logger2.i(TAG, "skipPendingPopups pendingSize=${pendingPopups.size}")
        clearPendingPopups()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            clearPendingPopups()
        }
    }

    private fun scheduleNext() {
        Logger2.i(TAG, "scheduleNext pendingSize=${pendingPopups.size}")
        if (pendingPopups.isEmpty()) {
            return
        }
        // Posting runs showNext on a later main-thread turn, including when called from
        // onPopupClosed.
        scheduler.post(::showNext)
    }

    private fun showNext() {
        // The queue may have been cleared between the post and this run.
        if (pendingPopups.isEmpty()) {
            return
        }

        val popup = pendingPopups.removeFirst()
        popupShowing = true
        // With three popups, the first gets a callback that reports all three; the second and
        // third get empty callbacks.
        val onDisplayed: () -> Unit =
            if (batchReported) {
                {}
            } else {
                batchReported = true
                // 每批消息只在第一个弹窗展示时回调一次 onBatchDisplayed。
                val batch = currentBatchPopups
                {
                    onBatchDisplayed(batch)
                }
            }
        // Style 1 goes to the alternate popup; any other value goes to the standard one.
        if (popup.popupStyle == 1) {
            host.showAlternatePopup(popup, onDisplayed, this::onPopupClosed)
        } else {
            host.showStandardPopup(popup, onDisplayed, this::onPopupClosed)
        }
    }

    private fun onPopupClosed() {
        popupShowing = false
        scheduleNext()
    }

    private fun clearPendingPopups() {
        pendingPopups.clear()
        scheduler.cancel(null)
        currentBatchPopups = emptyList()
        // Reset so the next accepted batch is reported again.
        batchReported = false
    }

    companion object {
        const val TAG = "SystemMessagePopupCtrl"
    }
}
