/*
 * Keeps the two tab titles as one fixed list, built once per view model instance; titles() returns
 * that same list on every call.
 */
package com.ld.obdeza.viewmodel

import com.ld.lib_base.ui.BaseModel
import com.ld.lib_base.ui.BaseViewModel

/**
 * The lending records screen (AuthorizeRecordActivity): its two pages, the phones the account lent
 * and those lent to it. The requests are the pages' own (AuthorizePhoneListViewModel).
 */
class AuthorizeRecordViewModel : BaseViewModel<BaseModel>() {
    private val titles = listOf("我的授权", "被授权")

    /** The page titles, in the order of the pages. */
    fun titles(): List<String> = titles
}
