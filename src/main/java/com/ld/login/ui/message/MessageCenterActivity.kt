/*
 * One page is built per category in enum order, and TabLayoutMediator labels each tab from the
 * same list, so page and tab positions stay paired. The unread count is requested on every resume.
 * "Mark all read" goes through the view model, which signals the tabs by raising
 * markAllReadVersion.
 */
package com.ld.login.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginActivityMessageCenterBinding

/**
 * The message centre of /module_login/message_center: one tab per [MessageCategory], each a
 * [MessageListFragment]; "mark all read" marks every message read. The tabs share this screen's
 * [MessageCenterViewModel].
 */
@Route(path = "/module_login/message_center")
class MessageCenterActivity : ViewBindingActivity<MessageCenterViewModel, LoginActivityMessageCenterBinding>(
    LoginActivityMessageCenterBinding::inflate
) {
    /**
     * This list is fixed when the screen is created, and both the adapter and the mediator index
     * into it.
     */
    private val categories = MessageCategory.values().toList()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = categories.size
            // FragmentStateAdapter creates pages on demand, so each page receives its category
            // through newInstance.
            override fun createFragment(position: Int): Fragment = MessageListFragment.newInstance(categories[position])
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setText(categories[position].labelRes)
        }.attach()
        mBinding.tvMarkAll.setOnClickListener { viewModel.markAllRead() }
    }

    override fun onResume() {
        super.onResume()
        // Asking on every resume keeps the count current after returning from a message.
        viewModel.requestUnreadCount()
    }
}
