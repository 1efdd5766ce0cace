/*
 * A search-and-filter popup that slides in from the top. It offers a keyword device search with
 * per-user search history, plus a list of groups to choose from. Choosing a group or running a
 * search closes the popup and reports through OnOperateCallback. showPopupWindow builds the
 * content and wires every listener before the base class shows it. History is stored newest first
 * under a key tied to the current user ID, capped at MAX_HISTORY_SIZE. The history chips in
 * flHistory must stay in the same order as that stored list, because removals address chips by
 * list index.
 */
package com.ld.obdeza.pop

import account.UserManager
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.decoration.LinearItemMarginDecoration
import com.ld.lib_common.helper.color
import com.ld.obdeza.R
import com.ld.obdeza.adapter.MyListAdapter
import com.ld.obdeza.databinding.ObdezaFilterPopupBinding
import com.ld.obdeza.viewmodel.HomeViewModel
import com.ruffian.library.widget.RTextView
import display.statusBarHeight
import ext.isBold
import ext.setFontSize
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import logging.Logger2
import router.PageRouter
import app.storage.MmkvHelper

/**
 * groupList is only read once, when the group list is set up. The HomeViewModel is scoped to
 * viewModelStoreOwner, so the popup shares that owner's instance.
 */
class ObdeZaFilterPopup(
    context: Context,
    val groupList: List<GroupRsps.DataBean>,
    val onOperateCallback: OnOperateCallback,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : ViewBindingBasePopup<ObdezaFilterPopupBinding>(context, ObdezaFilterPopupBinding::bind) {

    /**
     * Both callbacks are invoked only after dismiss() has been called.
     */
    interface OnOperateCallback {
        fun onSearchResult(list: List<PhoneRsp.RecordsBean>)
        fun onGroupSelected(selectedItem: GroupRsps.DataBean)
    }

    companion object {
        const val TAG = "ObdeZaFilterPopup"
        /**
         * Caps both the saved history list and the number of history chips shown.
         */
        const val MAX_HISTORY_SIZE = 10
    }

    /**
     * Resolved lazily on the first search.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStoreOwner)[HomeViewModel::class.java]
    }
    private val mMyListAdapter by lazy { MyListAdapter() }

    // 搜索历史的存储 Key，拼接当前用户 ID
    private val historyKey: String
        get() = "search_history_" + UserManager.getInstance().getUserId()

    /**
     * setContentView must run before any mBinding access. The top padding adds the status bar
     * height so the content clears it.
     */
    private fun initView() {
        setContentView(R.layout.obdeza_filter_popup)
        mBinding.clTop.updatePadding(
            top = context.statusBarHeight + 12.dp
        )
        initSearchWidget()
        initGroupWidget()
    }

    /**
     * 从 KV 存储中加载历史记录
     */
    private fun loadHistory() {
        // A null stored list adds nothing. Chips are appended in stored order, so chip i matches
        // list entry i.
        MmkvHelper.getInstance().getList<String>(historyKey)?.forEach { text ->
            mBinding.flHistory.addView(createTagView(text))
        }
    }

    /**
     * 根据历史记录是否存在，切换视图的显隐状态和样式
     */
    private fun resetSearchStatus(isHistoryEmpty: Boolean = MmkvHelper.getInstance().getList<String>(historyKey).isNullOrEmpty()) {
        // Empty history hides the title and chips and gives clTop 16dp bottom padding in their
        // place. The default argument re-reads storage on each call.
        mBinding.flHistoryTitle.isVisible = !isHistoryEmpty
        mBinding.flHistory.isVisible = isHistoryEmpty.not()
        mBinding.llAnimGroup.isVisible = true
        mBinding.clTop.updatePadding(
            bottom = if (isHistoryEmpty) 16.dp else 0
        )
    }

    /**
     * 执行搜索：处理历史记录、键盘收起并触发回调，关键词默认取输入框内容
     */
    private fun search(keyword: String = mBinding.etKeyword.text.toString()) {
        // An empty keyword does nothing, so a radio change or button press with no text only runs
        // the side effects before search().
        if (keyword.isEmpty()) {
            return
        }

        // 1. 添加历史记录
        addHistory(keyword)

        // 2. 收起软键盘
        KeyboardUtils.hideSoftInput(mBinding.etKeyword)

        // 3. 根据选中的设备类型确定 groupId
        val groupId = if (mBinding.rbDeviceOwner.isChecked) -1 else -999

        // 4. 执行搜索
        val searchResult = viewModel.deviceSearch(
            groupId = groupId,
            keyword = keyword
        )
        // groupId is -1 when rbDeviceOwner is checked, otherwise -999.
        Logger2.i(TAG, "search: groupId=$groupId, keyword=$keyword, result size=${searchResult.size}")

        // 5. 关闭弹窗并回调结果
        dismiss()
        // deviceSearch returns its list directly, so the result is already complete when it is
        // handed to the callback.
        onOperateCallback.onSearchResult(searchResult)
    }

    /**
     * Example: stored [b, a, c] and value "a". Index 1 is removed from both the list and the
     * chips, then "a" is inserted at 0, giving [a, b, c]. With ten entries and a new value, the
     * list grows to eleven but only the first ten are saved.
     */
    private fun addHistory(value: String) {
        if (value.isNotEmpty()) {
            val currentList = (MmkvHelper.getInstance().getList<String>(historyKey) ?: listOf())
                .toMutableList()

            // 如果已存在，先移除旧记录，实现“置顶”效果
            currentList.indexOf(value).takeIf { it >= 0 }?.let { index ->
                currentList.remove(value)
                // Removing the chip at the same index as the list entry relies on the chip order
                // matching the list order.
                mBinding.flHistory.removeViewAt(index)
            }

            // 将新记录添加到列表开头并保存
            currentList.add(0, value)
            // 在保存时就裁剪成最多10条
            MmkvHelper.getInstance().putList(historyKey, currentList.take(MAX_HISTORY_SIZE))

            // 更新视图：如果列表已满，移除最后一项
            if (mBinding.flHistory.childCount == MAX_HISTORY_SIZE) {
                // Drops the oldest chip so the chip count stays equal to the ten saved entries.
                mBinding.flHistory.removeViewAt(mBinding.flHistory.childCount - 1)
            }

            // 在开头添加新历史标签
            mBinding.flHistory.addView(createTagView(value), 0)
        }
    }

    /**
     * 创建一个历史标签视图
     */
    private fun createTagView(value: String): RTextView {
        return RTextView(context).apply {
            helper.run {
                setCornerRadius(6.dpF)
                setBackgroundColorNormal(Color.parseColor("#F1F3F3"))
            }
            setFontSize(12f)
            setTextColor(R.color.common_333.color())
            // 12dp horizontal and 4dp vertical padding inside each chip.
            val padding = 12.dp
            val verticalPadding = 4.dp
            setPadding(padding, verticalPadding, padding, verticalPadding)
            text = value

            // MarginLayoutParams lets the history container apply an 8dp start margin and a 12dp
            // bottom margin between chips.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = 8.dp
                bottomMargin = 12.dp
            }
            setOnClickListener {
                mBinding.etKeyword.setText(value)
                // Moves the cursor to the end of the filled-in text.
                mBinding.etKeyword.setSelection(mBinding.etKeyword.length())
                // Searching the chip's own value moves it back to the front of the history.
                search(value)
            }
        }
    }

    private fun initGroupWidget() {
        mBinding.rvGroup.addItemDecoration(
            LinearItemMarginDecoration(
                left = 0,
                itemVerticalDpPx = 8.dp
            )
        )
        // The adapter is filled from groupList on each initView call.
        mBinding.rvGroup.adapter = mMyListAdapter
        mMyListAdapter.setList(groupList)

        // 列表项点击事件
        mMyListAdapter.setOnItemClickListener { _, _, position ->
            val selectedItem = mMyListAdapter.data[position]
            // Dismisses before reporting the selected group.
            dismiss()
            onOperateCallback.onGroupSelected(selectedItem)
        }

        // 打开页面后关闭弹窗（不带动画）
        mBinding.btnOpen.setOnClickListener {
            // The dismiss is posted to the root view's queue, so it runs after this click
            // finishes, and it runs without animation.
            PageRouter.open(context)
            mBinding.root.post {
                dismiss(false)
            }
        }
    }

    private fun initSearchWidget() {
        // 搜索按钮点击事件
        mBinding.btnSearch.setOnClickListener {
            search()
        }

        // 单选按钮组变化监听
        mBinding.rgDeviceType.setOnCheckedChangeListener { _, checkedId ->
            mBinding.rbDeviceOwner.isBold(checkedId == R.id.rb_device_owner)
            mBinding.rbDeviceAuthorized.isBold(checkedId == R.id.rb_device_authorized)
            search()
        }

        // 清空历史按钮点击事件
        mBinding.btnClearHistory.setOnClickListener {
            // Clears storage and chips together. It passes true so visibility is reset without
            // reading storage again.
            MmkvHelper.getInstance().remove(historyKey)
            mBinding.flHistory.removeAllViews()
            resetSearchStatus(true)
        }

        // 输入框被清空时重置历史视图
        mBinding.etKeyword.doAfterTextChanged { editable ->
            if (editable.isNullOrEmpty()) {
                // Once the text is cleared, visibility is re-derived from stored history.
                resetSearchStatus()
            }
        }

        // 输入框键盘事件监听（用于键盘搜索键）
        mBinding.etKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the IME search action. Other actions return false.
                search()
                true
            } else false
        }

        // 初始化视图
        resetSearchStatus()
        // Runs after resetSearchStatus, which has already set the visibility of the history views.
        loadHistory()
    }

    /**
     * Every dismissal, animated or not, hides the soft keyboard first.
     */
    override fun dismiss(animateDismiss: Boolean) {
        // 弹窗消失时隐藏键盘
        KeyboardUtils.hideSoftInput(mBinding.etKeyword)
        super.dismiss(animateDismiss)
    }

    // --- 动画与显示重写 ---

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig.TO_TOP.duration(200L))
        .toDismiss()

    /**
     * The popup slides in from the top over 200ms, mirroring the 200ms slide-out to the top.
     */
    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig.FROM_TOP.duration(200L))
        .toShow()

    override fun showPopupWindow() {
        // Builds the content before super shows the window, so the views and listeners are ready
        // when it appears.
        initView()
        super.showPopupWindow()
    }
}

// dp 转 px，四舍五入取整
private inline val Int.dp: Int
    get() = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        BaseApplication.instance.resources.displayMetrics
    ) + 0.5f).toInt()

// dp 转 px，保留浮点值
private inline val Int.dpF: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        BaseApplication.instance.resources.displayMetrics
    )
