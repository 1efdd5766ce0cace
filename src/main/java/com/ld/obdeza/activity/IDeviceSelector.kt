package com.ld.obdeza.activity

/** The screen holding device-selection pages: each page reports its selection to it. */
interface IDeviceSelector {
    /** The page at position has count of its totalCount phones selected. */
    fun onSelectCountChanged(count: Int, totalCount: Int, position: Int)
}
