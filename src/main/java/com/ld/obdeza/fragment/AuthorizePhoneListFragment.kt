/*
 * Shows a list of authorize records loaded from a request URL passed in the fragment arguments.
 * The list supports pull-to-refresh, a text search filter and multi-select, and each row can
 * cancel an authorization or add time. Row actions go through the view model. Its LiveData results
 * come back to initViewObservable, which refills the adapter and hides the loading dialog. If a
 * cancellation succeeded while the fragment was alive, an RxBus event is sent when it is
 * destroyed.
 */
package com.ld.obdeza.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.obdeza.select.IListSelector
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_common.bean.AuthorizeRecord
import com.ld.lib_common.decoration.LinearItemMarginDecoration
import com.ld.obdeza.R
import com.ld.obdeza.databinding.FragAuthorizePhoneListBinding
import com.ld.obdeza.dialog.DeviceAddTimeDialog
import com.ld.obdeza.select.ListSelectFragment
import com.ld.obdeza.viewmodel.AuthorizePhoneListViewModel
import appconfig.AppConfig
import app.event.RxBus
import logging.Logger2
import util.ToastUtil

class AuthorizePhoneListFragment : ListSelectFragment<AuthorizePhoneListViewModel, FragAuthorizePhoneListBinding,
        AuthorizeRecord>(FragAuthorizePhoneListBinding::inflate) {


    /** 已授权列表  */
    companion object {
        /**
         * Stores the URL under the same key that initView reads, so the view model only gets its
         * requestUrl when the fragment is built through this factory.
         */
        fun newInstance(requestUrl: String): AuthorizePhoneListFragment {
            val bundle = Bundle()
            bundle.putString("authorize_phone_list_request_url_key", requestUrl)
            val f = AuthorizePhoneListFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the argument is missing, the view model keeps whatever requestUrl it already holds.
        arguments?.getString("authorize_phone_list_request_url_key")?.let {
            mViewModel.requestUrl = it
        }
        val viewHolder = binding

        // With no item animator, setList calls and selection toggles redraw rows without change
        // animations.
        viewHolder.rvAuthorizePhoneList.itemAnimator = null
        viewHolder.rvAuthorizePhoneList.addItemDecoration(
            LinearItemMarginDecoration(
                12.dp2pxInt(),
                16.dp2pxInt(),
                verticalMargin = 12.dp2pxInt()
            )
        )
        viewHolder.rvAuthorizePhoneList.layoutManager =
            LinearLayoutManager(viewHolder.rvAuthorizePhoneList.context, LinearLayoutManager.VERTICAL, false)
        viewHolder.rvAuthorizePhoneList.adapter = mViewModel.authPhoneLiAdapter
        // In select mode, a tap on any child button only toggles that row's selection and skips
        // the button's own action.
        mViewModel.authPhoneLiAdapter.setOnItemChildClickListener { _, view, position ->
            if (mViewModel.authPhoneLiAdapter.isSelectMode()) {
                selectContainerDelegate.toggleSelect(position)
                return@setOnItemChildClickListener
            }
            val item = mViewModel.authPhoneLiAdapter.getItem(position)
            when (view.id) {
                R.id.btn_cancel_authorize -> {
                    showCancelAuthorizeDialog(item.deviceId)
                }
                R.id.btn_add_time -> {
                    // The dialog gets only this one record; once it returns the chosen hours, a
                    // successful add-time shows a toast and reloads the whole list.
                    DeviceAddTimeDialog.show(requireActivity(), arrayOf(item)) { hours ->
                        val deviceId = item.deviceId.toString()
                        Logger2.log(TAG, "authorize addTime: hours=$hours, deviceIds=$deviceId")
                        mViewModel.authorizeAddTime(deviceId, hours) {
                            ToastUtil.show("加时成功")
                            refresh()
                        }
                    }
                }
            }
        }
        // Taps on the row body, as opposed to its buttons, are always passed to toggleSelect.
        mViewModel.authPhoneLiAdapter.setOnItemClickListener { _, _, position ->
            selectContainerDelegate.toggleSelect(position)
        }

        // The list comes from a single request, so load-more is turned off and only
        // pull-to-refresh reloads it.
        viewHolder.refresh.setEnableLoadMore(false)
        viewHolder.refresh.setOnRefreshListener {
            mViewModel.getAuthorizePhoneList()
        }
        /**
         * 多选相关
         */
        selectContainerDelegate.bindAdapter(mViewModel.authPhoneLiAdapter)
            .setListSelector(activity as? IListSelector)
        viewHolder.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit filters with deviceSearch on the trimmed text. notifyDataChanged follows
            // setList so the selection delegate works against the filtered list.
            override fun afterTextChanged(s: Editable?) {
                val data = mViewModel.deviceSearch(binding.etSearch.text.toString().trim())
                mViewModel.authPhoneLiAdapter.setList(data)
                selectContainerDelegate.notifyDataChanged()
            }
        })
    }

    /**
     * Pull-to-refresh is disabled while selecting, so the list cannot reload under the user's
     * current selection.
     */
    override fun setSelectMode(isSelectMode: Boolean) {
        super.setSelectMode(isSelectMode)
        mViewModel.authPhoneLiAdapter.setSelectMode(isSelectMode)
        binding.refresh.setEnableRefresh(!isSelectMode)
    }

    public override fun refresh() {
        mViewModel.getAuthorizePhoneList()
    }

    override fun onDestroy() {
        // refreshObdeZa is set only in sendAuthorizeSuccess, so event code 11 with value 0 is sent
        // only after at least one successful cancellation.
        if (mViewModel.refreshObdeZa) {
            RxBus.getInstance().send(11, 0)
        }
        super.onDestroy()
    }

    public override fun initViewObservable() {
        mViewModel.authorizePhoneLiveData.observeState(this) {
            onSuccess {
                // Fresh data is run through the current search text, so a reload keeps the filter
                // the user typed.
                val data = mViewModel.deviceSearch(binding.etSearch.text.toString())
                mViewModel.authPhoneLiAdapter.setList(data)
                binding.llSearch.visibility = View.VISIBLE
            }
            onComplete {
                cancelLoadingDialog()
                binding.refresh.finishRefresh()
                // The empty view is set only after the first response completes, so no empty
                // placeholder shows while loading.
                mViewModel.authPhoneLiAdapter.setEmptyView(R.layout.yun_phone_normal_empty)
            }
            // With no records, the adapter is cleared and the search bar is hidden, since there is
            // nothing to filter.
            onDataEmpty {
                mViewModel.authPhoneLiAdapter.setList(null)
                binding.llSearch.visibility = View.GONE
            }
            onFailed { _, msg ->
                showToast(msg)
            }
        }
        mViewModel.cancelAuthorizeLiveData.observeState(this) {
            onSuccess {
                sendAuthorizeSuccess()
            }
            // An empty response to a cancel request is handled the same as a success.
            onDataEmpty {
                sendAuthorizeSuccess()
            }
            onComplete {
                cancelLoadingDialog()
            }
            onFailed { _, msg ->
                showToast(msg)
            }
        }
    }

    override fun initData() {
        showLoading()
        mViewModel.getAuthorizePhoneList()
    }

    /**
     * Reloads the list and sets the flag that onDestroy checks before sending its RxBus event.
     */
    private fun sendAuthorizeSuccess() {
        ToastUtil.show(getString(R.string.common_auth_cancel_success))
        mViewModel.getAuthorizePhoneList()
        mViewModel.refreshObdeZa = true
        cancelLoadingDialog()
    }


    private fun showCancelAuthorizeDialog(deviceId: Int?) {
        // isOwner is true only when the list was requested from AppConfig.LEND_LIST_URL. It picks
        // the lend or borrow hint text and is passed on to cancelAuthorize.
        val isOwner = if (mViewModel.requestUrl == AppConfig.LEND_LIST_URL) {
            true
        } else {
            false
        }
        NormalAlertDialog.Builder()
            .setTitle(getString(R.string.common_tip))
            .setContent(if (isOwner) {
                getString(R.string.common_auth_lend_device_cancel_hint)
            } else {
                getString(R.string.common_auth_borrow_device_cancel_hint)
            })
            .setOnConfirmListener {
                showLoading()
                // The single device id is sent as a one-element list of strings. The loading
                // dialog shown here is closed in the cancel observer's onComplete.
                mViewModel.cancelAuthorize(listOf(deviceId.toString()), isOwner)
            }
            .build()
            .show(requireActivity())
    }

}
