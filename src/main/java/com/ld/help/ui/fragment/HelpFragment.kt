/*
 * Builds the help tab from two view-model streams. Banner cards feed both the carousel and its
 * indicator row from one list, so both hold the same count, and the banner block hides when there
 * are none. Categories sit in a field that the pager adapter and the tab mediator read when asked.
 * A new list therefore only swaps the field and notifies the pager, and each page is a
 * HelpListFragment for one category id.
 */
package com.ld.help.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.chat.UnicornUtil
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.help.R
import com.ld.help.databinding.AdapterBannerBinding
import com.ld.help.databinding.AdapterIndicatorBinding
import com.ld.help.databinding.HelpFragHelpBinding
import com.ld.help.viewmodel.HelpViewModel
import com.ld.lib_base.ui.ViewBindingFragment
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.ArticleCategoryBean
import com.ld.lib_common.bean.CardRsp

/**
 * The help tab of the launcher: the carousel cards at the top, then one tab per article category,
 * each a [HelpListFragment]; the floating button opens customer service.
 */
@Route(path = "/module_help/help")
class HelpFragment : ViewBindingFragment<HelpViewModel, HelpFragHelpBinding>(HelpFragHelpBinding::inflate) {

    private val bannerAdapter = BannerAdapter()
    private val indicatorAdapter = IndicatorAdapter()
    /**
     * The pager adapter and the tab titles read this. It is empty until the categories arrive, so
     * the pager starts with no pages.
     */
    private var categories: List<ArticleCategoryBean> = emptyList()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.bannerList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.bannerList.adapter = bannerAdapter
        mBinding.rvIndicator.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvIndicator.adapter = indicatorAdapter
        bannerAdapter.setOnItemClickListener { card, _ ->
            ActivityRouter.openByLinkType(requireContext(), card.linkType, card.url)
        }
        mBinding.ivFloat.setOnClickListener {
            UnicornUtil.openService(requireContext(), getString(R.string.help_customer_service))
        }
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = categories.size
            // Each page receives only its category's id.
            override fun createFragment(position: Int): Fragment =
                HelpListFragment.newInstance(categories[position].id)
        }
        // Attached while categories is still empty. The mediator rebuilds its tabs when the pager
        // adapter reports a change, which the categories observer triggers.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.attach()
    }

    override fun initViewObservable() {
        viewModel.bannerList.observe(this) { cards ->
            bannerAdapter.setList(cards)
            indicatorAdapter.setList(cards)
            // Null and empty both hide the whole carousel block.
            mBinding.bannersContainer.visibility = if (cards.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.categories.observe(this) { list ->
            categories = list ?: emptyList()
            // A full notify is used because the whole category list is replaced, not edited; the
            // tab strip follows through the mediator.
            mBinding.viewPager.adapter?.notifyDataSetChanged()
            // No categories hides the tab strip and pager block.
            mBinding.tabsLayout.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        // The two loads run on their own, so either block may appear first.
        viewModel.loadBanners()
        viewModel.loadCategories()
    }

    private class BannerAdapter : ViewBindingRecyclerAdapter<AdapterBannerBinding, CardRsp>(AdapterBannerBinding::inflate) {
        override fun AdapterBannerBinding.onBindViewBinding(data: CardRsp, position: Int) {
            // Only the card title is bound, as the image's accessibility text.
            coverImage.contentDescription = data.title
        }
    }

    private class IndicatorAdapter : ViewBindingRecyclerAdapter<AdapterIndicatorBinding, CardRsp>(AdapterIndicatorBinding::inflate) {
        /**
         * An indicator needs no data: one plain item per card.
         */
        override fun AdapterIndicatorBinding.onBindViewBinding(data: CardRsp, position: Int) {}
    }
}
