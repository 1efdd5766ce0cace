/*
 * Holds the fragments given by setFragments and serves them to ViewPager2 by position. Item ids
 * come from each fragment's identity hash. After a new set, the pager therefore sees new ids and
 * drops the old pages instead of reusing them.
 */
package com.ld.obdeza.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a device-selection pager: one fragment per edition, as setFragments gives them. */
class SelectDevicePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = ArrayList<Fragment>()

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside the current list.
     */
    fun getFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    // Pages are replaced as a whole by setFragments: each fragment is its own item.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }
}
