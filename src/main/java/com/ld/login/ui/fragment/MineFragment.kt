package com.ld.login.ui.fragment

import account.UserManager
import android.os.Bundle
import android.view.View
import app.chat.UnicornUtil
import app.event.RxBus
import app.navigation.ActivityRouter
import app.ui3.AppEnvUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.ld.lib_base.ui.ViewBindingFragment
import com.ld.login.databinding.FragmentMineBinding
import com.ld.login.viewmodel.MineViewModel
import com.ld.sdk.account.AccountApiImpl

/**
 * 我的：the user's name and id (or the way to log in), the message centre with its unread badge,
 * settings, and the entries to buy, renew, orders, authorisations, transfers, change of device,
 * network test, activation codes, customer service and invitations. An entry that needs an account
 * opens the login screen while nobody is logged in.
 */
@Route(path = "/module_login/mine")
class MineFragment : ViewBindingFragment<MineViewModel, FragmentMineBinding>(FragmentMineBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            rclTop.setOnClickListener { if (!isLoggedIn()) ActivityRouter.openLogin() }
            tvCopyId.setOnClickListener {
                ClipboardUtils.copyText(UserManager.getInstance().userId)
                showToast("已复制")
            }
            ivSetting.setOnClickListener { ActivityRouter.openAppSetting() }
            flMessageCenter.setOnClickListener { needLogin { ActivityRouter.openMessageCenter() } }
            llPurchase.setOnClickListener { needLogin { ActivityRouter.openObdeZaPay() } }
            llRenewal.setOnClickListener { needLogin { ActivityRouter.openSelect(3, null, false) } }
            llOrder.setOnClickListener { needLogin { ActivityRouter.openBuyRecord() } }
            groupAuthorize.setOnClickListener { needLogin { ActivityRouter.openAuthorizeRecord(null) } }
            groupTransfer.setOnClickListener { needLogin { ActivityRouter.openDeviceTransfer() } }
            groupChangeDevice.setOnClickListener { needLogin { ActivityRouter.openChangeDevice(0, null) } }
            groupNetworkTest.setOnClickListener { ActivityRouter.navigator.openObdeZaTest() }
            groupActivationCode.setOnClickListener {
                needLogin { ActivityRouter.openWebPage(AppEnvUtils.INSTANCE.activationCodeUrl) }
            }
            clBigCustomer.setOnClickListener { ActivityRouter.openWebPage(AppEnvUtils.INSTANCE.bigServiceUrl) }
            clService.setOnClickListener { UnicornUtil.openService(requireContext(), "在线客服") }
            ivInviteFriendsBanner.setOnClickListener { needLogin { ActivityRouter.openWebPage(AppEnvUtils.getInviteUrl()) } }
        }
    }

    override fun initViewObservable() {
        // Code 11: the logged-in user changed (UserManager.updateUserInfo).
        addDisposable(RxBus.builderWithCode(11).setOnNextConsumer { showUser() }.subscribe())
        viewModel.unreadCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.tvMessageBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.tvMessageBadge.text = if (count > 99) "99+" else count.toString()
            // Code 80: the unread count, for the red dot of the Mine tab (HomeActivity).
            RxBus.getInstance().send(80, count)
        }
    }

    override fun initData() {
        showUser()
    }

    override fun onResume() {
        super.onResume()
        showUser()
        if (isLoggedIn()) {
            viewModel.requestUnreadCount()
        }
    }

    private fun isLoggedIn() = UserManager.getInstance().isLoggedIn

    private fun needLogin(action: () -> Unit) {
        if (isLoggedIn()) action() else ActivityRouter.openLogin()
    }

    private fun showUser() {
        if (_bindingOrNull() == null) return
        val user = UserManager.getInstance()
        if (user.isLoggedIn) {
            val session = AccountApiImpl.getInstance().curSession
            val name = session?.nickName?.takeIf { it.isNotEmpty() } ?: user.userName ?: ""
            binding.tvNickname.text = name
            binding.tvId.text = "ID: ${user.userId}"
            binding.tvId.visibility = View.VISIBLE
            binding.tvCopyId.visibility = View.VISIBLE
        } else {
            binding.tvNickname.text = "登录/注册"
            binding.tvId.visibility = View.GONE
            binding.tvCopyId.visibility = View.GONE
            binding.tvMessageBadge.visibility = View.GONE
        }
    }

    private fun _bindingOrNull(): FragmentMineBinding? = if (view == null) null else binding
}
