/*
 * Callback side of the phone list: ObdeZaListPresenter calls these from coroutines launched on a
 * main-thread scope, so they run on the main thread.
 */
package com.ld.obdeza.mvp.contract

import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp

/** The phone list and its groups, as ObdeZaListPresenter hands them to the screen. */
interface ObdeZaListContract {

    interface View {
        /** The account's groups (null when they could not be read); isShowLoading as asked. */
        fun getYunGroup(groupRsp: List<GroupRsps.DataBean>?, isShowLoading: Boolean)

        /** One page of the phone list (null: nothing to show). */
        fun getObdeZa(obdeZa: PhoneRsp?)

        /** The list request failed: the server's code (as text), its message and the user id. */
        fun getObdeZaError(state: String, message: String, uid: String)

        fun showEmpty()

        /**
         * The presenter calls this only when a refreshing list request fails, and the message may
         * be null.
         */
        fun showFailure(message: String?)
    }
}
