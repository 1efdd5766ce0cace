/*
 * Shows the current user's device authorization records on two pages: the lend list first and the
 * borrow list second, each an AuthorizePhoneListFragment built from its own request URL, with a
 * MagicIndicator tab strip bound to the ViewPager. A multi-select mode switches on a bottom action
 * bar and pushes select mode into every page, and the pages report selection counts back through
 * IListSelector.onSelectCountChanged. Cancel-authorization and add-time actions send the current
 * page's selected records through AuthorizePhoneListViewModel. A cancel result arrives through
 * cancelAuthorizeLiveData, observed in initViewObservable, and then the activity leaves
 * multi-select and refreshes that page.
 */
package com.ld.obdeza.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.AuthorizeRecord
import com.ld.lib_common.helper.colorRes
import com.ld.obdeza.R
import com.ld.obdeza.adapter.PhonePageAdapter
import com.ld.obdeza.databinding.ActAuthorizeRecordBinding
import com.ld.obdeza.dialog.DeviceAddTimeDialog
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.select.IListSelector
import com.ld.obdeza.select.ListSelectFragment
import com.ld.obdeza.view.CustomAuthorizePagerTitleView
import com.ld.obdeza.viewmodel.AuthorizePhoneListViewModel
import com.ld.obdeza.viewmodel.AuthorizeRecordViewModel
import appconfig.AppConfig
import util.ToastUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/module_yun_phone/authorize_record")
class AuthorizeRecordActivity : ViewBindingActivity<AuthorizeRecordViewModel, ActAuthorizeRecordBinding>(ActAuthorizeRecordBinding::inflate),
    IListSelector {

    /**
     * Defaults to the visible page and casts the adapter's item, so every page handed to
     * PhonePageAdapter must be a ListSelectFragment over AuthorizeRecord or this call throws.
     */
    private fun getPageFragment(item:Int=mBinding.viewpager.currentItem):ListSelectFragment<*, *, AuthorizeRecord>{
        return (mBinding.viewpager.adapter as PhonePageAdapter).getItem(item) as ListSelectFragment<*, *, AuthorizeRecord>
    }

    /**
     * Select mode is set on all pages, not just the visible one, so both lists stay in step when
     * the user swaps tabs. applyNavigationBarColor runs last because navigationBarColorInt reads
     * llBottom's visibility, which has just changed.
     */
    private fun updateMultiSelectViews(isMulti: Boolean) {
        mBinding.tvMultiSelect.visibility = if (isMulti) View.GONE else View.VISIBLE
        mBinding.vBottomShadow.visibility = if (isMulti) View.VISIBLE else View.GONE
        mBinding.llBottom.visibility = if (isMulti) View.VISIBLE else View.GONE
        mBinding.ivCancelMulti.visibility = if (isMulti) View.VISIBLE else View.GONE
        (0 until mBinding.viewpager.adapter!!.count).forEach {
            getPageFragment(it).setSelectMode(isMulti)
        }
        applyNavigationBarColor()
    }

    /**
     * For example, 3 of 3 selected shows "(3)", checks the toggle and enables add-time. With 0 of
     * 0, the totalCount > 0 guard keeps the toggle unchecked rather than counting an empty list as
     * all selected.
     */
    override fun onSelectCountChanged(selectCount: Int, totalCount: Int) {
        mBinding.tvDefaultNum.text = if (selectCount > 0) "($selectCount)" else ""
        mBinding.cbToggleSelect.isChecked = totalCount > 0 && selectCount == totalCount
        mBinding.tvAddTime.isEnabled = selectCount > 0
        val color = if (selectCount > 0) R.color.primary_color else R.color.common_F1F1F1
        mBinding.tvAddTime.helper.setBackgroundColorNormal(color.colorRes)
    }

    /**
     * Returns white while the bottom action bar is showing and the window background colour
     * otherwise.
     */
    override fun navigationBarColorInt() =
        if (mBinding.llBottom.visibility == View.VISIBLE) {
            Color.WHITE
        } else {
            R.color.window_background_color.colorRes
        }

    /**
     * Created lazily against this activity on first use by a click handler or initViewObservable.
     */
    private val authorizeListViewModel by lazy { ViewModelProvider(this).get(AuthorizePhoneListViewModel::class.java) }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolbar.setNavigationOnClickListener { finish() }

        // Page order matters: index 0 is the lend list and index 1 the borrow list. The start page
        // choice, the add-time visibility check and the cancel call's boolean flag all rely on
        // this order, as do the titles from viewModel.titles().
        val fragments = listOf(
            AuthorizePhoneListFragment.newInstance(AppConfig.AUTHORIZE_LEND_PHONE_DETAILS_REQUEST_URL),
            AuthorizePhoneListFragment.newInstance(AppConfig.AUTHORIZE_BORROW_PHONE_DETAILS_REQUEST_URL)
        )
        val adapter = PhonePageAdapter(supportFragmentManager, fragments, viewModel.titles())
        // 设置联动指示器
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setSkimOver(true)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the titles, so it must equal the number of fragments in
                // the adapter.
                return viewModel.titles().size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and turned into pixels with the application's display
                // metrics: a 4dp line height, a 20dp width and a 12dp corner radius.
                indicator.lineHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    BaseApplication.getInstance().resources.displayMetrics
                )
                indicator.lineWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    BaseApplication.getInstance().resources.displayMetrics
                )
                indicator.roundRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    BaseApplication.getInstance().resources.displayMetrics
                )
                indicator.setColors(ContextCompat.getColor(this@AuthorizeRecordActivity, R.color.common_333333))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipTitleView = CustomAuthorizePagerTitleView(context)
                clipTitleView.text = viewModel.titles()[index]
                clipTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_333))
                clipTitleView.setNormalColor(ContextCompat.getColor(context, R.color.common_999999))
                // Tapping a title only moves the pager. ViewPagerHelper.bind below feeds the
                // pager's scroll and selection back into the tab strip.
                clipTitleView.setOnClickListener { mBinding.viewpager.currentItem = index }
                return clipTitleView
            }
        }


        mBinding.viewpager.adapter = adapter
        mBinding.authorizeTab.navigator = commonNavigator
        ViewPagerHelper.bind(
            mBinding.authorizeTab,
            mBinding.viewpager
        )
        // With only two pages, a limit of 1 keeps both fragments alive while the other is shown.
        mBinding.viewpager.offscreenPageLimit = 1
        val record = intent?.getStringExtra("authorize_record")
        // The borrow page opens only when the extra exactly equals BORROW_HISTORY_URL. A missing
        // or different extra opens the lend page.
        val index = record != null && record == AppConfig.BORROW_HISTORY_URL
        mBinding.viewpager.currentItem = if (index) 1 else 0
        mBinding.tvMultiSelect.setOnClickListener { updateMultiSelectViews(true) }
        mBinding.ivCancelMulti.setOnClickListener { updateMultiSelectViews(false) }
        // By the time the click listener runs, the checkbox has already toggled, so isChecked is
        // the new state. The choice applies only to the visible page.
        mBinding.cbToggleSelect.setOnClickListener {
            if (mBinding.cbToggleSelect.isChecked) {
                getPageFragment().selectAll()
            } else {
                getPageFragment().unselectAll()
            }
        }
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Lets the newly shown fragment react. Add-time is offered only on page 0, the
                // lend list.
                getPageFragment(position).onPageShown()
                mBinding.tvAddTime.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
        mBinding.tvCancelAuthorize.setOnClickListener {
            val selectedRecords = getPageFragment().getSelectedRecords()
            // With nothing selected, no dialog is shown.
            if (selectedRecords.isEmpty()) {
                return@setOnClickListener
            }
            val builder = NormalAlertDialog.Builder()
            builder.setTitle("取消授权")
            builder.setMessage("确定是否取消“${selectedRecords.size}台”设备授权")
            builder.setConfirmListener {
                showLoadingDialog()
                // Device ids are sent as strings, and the boolean is true only when the lend page
                // is visible. The outcome is handled by the cancelAuthorizeLiveData observer, not
                // here.
                authorizeListViewModel.cancelAuthorize(
                    selectedRecords.map { "${it.deviceId}" },
                    mBinding.viewpager.currentItem == 0
                )
            }
            val dialog = builder.build()
            dialog.show(this)
        }
        mBinding.tvAddTime.setOnClickListener {
            // tvAddTime is enabled only while selectCount is above zero, so this list is normally
            // non-empty. Records with device ids 12 and 34 are joined as "12,34".
            val selectedRecords = getPageFragment().getSelectedRecords()
            // The hours entered go to every selected lending in one request (as a row's own
            // button does in AuthorizePhoneListFragment); the list shows the result after it.
            DeviceAddTimeDialog.show(this, selectedRecords.toTypedArray()) { hours ->
                authorizeListViewModel.authorizeAddTime(selectedRecords.joinToString(",") { "${it.deviceId}" }, hours) {
                        // On success the activity leaves multi-select, which also clears the
                        // bottom bar and resets the navigation bar colour, then reloads the
                        // current page so the new times appear.
                        ToastUtil.show("加时成功")
                        updateMultiSelectViews(false)
                        getPageFragment().refresh()
                }
            }

        }
    }

    override fun initViewObservable() {
        // Loading, success and failure each manage the loading dialog here. Success mirrors the
        // add-time path: a toast, leaving multi-select, then refreshing the visible page.
        authorizeListViewModel.cancelAuthorizeLiveData.observeState(this){
            onLoading{
                showLoadingDialog(null,false)
            }
            onSuccess {
                cancelLoadingDialog()
                showToast("取消授权成功")
                updateMultiSelectViews(false)
                getPageFragment().refresh()
            }
            onFailed {
                cancelLoadingDialog()
                // The server's error message is shown as is, and selection and multi-select mode
                // are left unchanged so the user can retry.
                showToast(it.errMsg)
            }
            onComplete {
            }
        }
    }
}
