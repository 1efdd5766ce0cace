/*
 * Lists the account's groups and creates new ones. The list is requested with an empty argument on
 * every onResume, on pull-to-refresh and whenever a save starts or succeeds. Each answer replaces
 * the adapter's data. The refresh indicator is stopped when a request completes, and a tap on a
 * row opens BathPhoneActivity with that row's group.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.GroupRsps
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R
import com.ld.obdeza.adapter.NewGroupListAdapter
import com.ld.obdeza.databinding.ActYunGroupBinding
import com.ld.obdeza.pop.CustomEditTextPopup
import com.ld.obdeza.viewmodel.NewYunGroupViewModel

/**
 * The group management page (act_yun_group), opened from the phone list's filter popup
 * (router.PageRouter): the account's groups with their device counts, a new group from the
 * title bar, and a tap on a group opens it (BathPhoneActivity: rename, delete). A refused request
 * is toasted by the network layer (HttpErrorHandler).
 */
class NewYunGroupActivity :
    ViewBindingActivity<NewYunGroupViewModel, ActYunGroupBinding>(ActYunGroupBinding::inflate) {

    private val adapter = NewGroupListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.rcyGroup.layoutManager = LinearLayoutManager(this)
        mBinding.rcyGroup.adapter = adapter
        // The row's own DataBean is passed, so the group page starts from the data shown here.
        adapter.setOnItemClickListener { _, _, position ->
            BathPhoneActivity.start(this, adapter.data[position])
        }
        // Pull-to-refresh makes the same request as onResume. The refresh indicator is stopped in
        // onComplete.
        mBinding.refresh.setOnRefreshListener { viewModel.groupList("") }
        mBinding.ivNewGroup.setOnClickListener { showNewGroupPopup() }
    }

    override fun initViewObservable() {
        viewModel.groupListLiveData.observeState(this, object : StateLiveData2.StateCallback<List<GroupRsps.DataBean>> {
            // An empty answer: the account has no groups (any more).
            override fun onStart() {
                // Each request first empties the adapter, so the old groups are not shown while
                // the answer is awaited.
                adapter.setList(null)
            }

            override fun onSuccess(data: List<GroupRsps.DataBean>?) {
                adapter.setList(data)
            }

            override fun onComplete() {
                // Runs whatever the outcome, so the refresh indicator never stays spinning.
                mBinding.refresh.finishRefresh()
            }
        })
        viewModel.groupSaveLiveData.observeState(this, object : StateLiveData2.StateCallback<Any> {
            // The list is requested again both when the save starts and when it succeeds.
            override fun onStart() {
                viewModel.groupList("")
            }

            override fun onSuccess(data: Any?) {
                viewModel.groupList("")
            }
        })
    }

    /** The list is read again each time the page shows, so a group renamed or deleted on its own page is up to date. */
    override fun onResume() {
        super.onResume()
        // Also runs on the first show, which is where the list is first loaded.
        viewModel.groupList("")
    }

    private fun showNewGroupPopup() {
        // The name entered in the popup goes straight to groupSave, and the groupSaveLiveData
        // observer then reloads the list.
        CustomEditTextPopup(
            this,
            getString(R.string.yun_group_input_name),
            getString(R.string.yun_group_new),
            getString(R.string.yun_group_input_name),
            null
        ) { name -> viewModel.groupSave(name) }.showPopupWindow()
    }
}
