/*
 * The selection delegate calls this with the number of selected rows and the size of the list now
 * shown.
 */
package com.ld.obdeza.select

/**
 * The screen around a list page in multi-select mode (AuthorizeRecordActivity): told how many
 * rows are selected, of how many, whenever that changes or another page shows.
 */
interface IListSelector {
    fun onSelectCountChanged(selectCount: Int, totalCount: Int)
}
