/*
 * Shows card type entries as a three-column grid inside a frame layout and keeps one of them
 * marked selected, telling a listener which one. Callers pass a list to setAndroidTypeList, which
 * settles on a single selected entry, reports it with a null view and hands the list to the
 * adapter. A tap then moves the selection on the adapter's own beans, redraws the grid and reports
 * the tapped view. The listener must be set before setAndroidTypeList to hear the initial report.
 */
package com.ld.obdeza.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.lib_common.bean.CardTypeOrder
import com.ld.lib_common.bean.CardTypeOrder.TypesBean
import com.ld.lib_common.decoration.ThreeGridItemMarginDecoration
import me.jessyan.autosize.utils.AutoSizeUtils

@Deprecated("no use")
class AndroidVersionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Created in onFinishInflate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var innerRecycleView: RecyclerView
    /**
     * Lazy, so setAndroidTypeList can fill it even before the grid exists.
     */
    private val localAdapter by lazy { SystemGridAdapter() }

    /**
     * Stays null until setOnChangeListener; reports made before then are dropped.
     */
    private var onChangeListener: AndroidVersionOnChangeListener? = null

    private lateinit var threeItemDecoration: ThreeGridItemMarginDecoration

    @SuppressLint("NotifyDataSetChanged")
    private fun initListView() {
        // Only the last spacing argument is nonzero: 9dp converted to pixels for the screen
        // density.
        threeItemDecoration = ThreeGridItemMarginDecoration(
            0,
            0,
            0,
            AutoSizeUtils.dp2px(
                innerRecycleView.context,
                9F
            )
        )
        innerRecycleView.layoutManager = GridLayoutManager(innerRecycleView.context, 3)
        innerRecycleView.addItemDecoration(threeItemDecoration)
        innerRecycleView.adapter = localAdapter.apply {
            setOnItemClickListener { _, view, position ->
                val data = this.data.filterIsInstance<CardTypeOrder.TypesBean>()
                if (data.isEmpty()) {
                    return@setOnItemClickListener
                }
                val bean = data[position]
                // The run with return@run acts as an if/else. Every entry sharing the tapped
                // cardType becomes selected and all others normal.
                data.forEach {
                    run {
                        if (it.cardType == (bean).cardType) {
                            it.selected = TypesBean.TYPE_SELECTED
                            return@run
                        }
                        it.selected = TypesBean.TYPE_NORMAL
                    }
                }
                // Redraws everything because the previously selected position is not tracked.
                notifyDataSetChanged()
                onChangeListener?.onChange(view, bean = bean)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        innerRecycleView = RecyclerView(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        innerRecycleView.layoutParams = params
        this.addView(innerRecycleView)
        initListView()
    }

    // Selects the entry matching oldCardType (or keeps the last selected one, defaulting to the first) and reports it
    fun setAndroidTypeList(type: List<CardTypeOrder.TypesBean>, oldCardType: String? = null) {
        // Matches on cardType.toString(), so a cardType of 2 matches "2". The map result is
        // discarded; only the flag changes matter.
        oldCardType?.let {
            type.map { bean ->
                bean.selected = if (bean.cardType.toString() == it) {
                    TypesBean.TYPE_SELECTED
                } else {
                    TypesBean.TYPE_NORMAL
                }
            }
        }
        // Defaults to the first entry. The loop keeps the last selected index, so flags at 1 and 3
        // give 3.
        var selectedIndex = 0
        type.forEachIndexed { index, bean -> if (bean.selected == TypesBean.TYPE_SELECTED) selectedIndex = index }
        // Clears every other flag, leaving exactly one selection in a non-empty list. An empty
        // list stays untouched.
        type.forEachIndexed { index, bean ->
            bean.selected =
                if (selectedIndex == index) TypesBean.TYPE_SELECTED else TypesBean.TYPE_NORMAL
        }
        // Fires once for a non-empty list, before the adapter receives it.
        type.forEach {
            if (it.selected == TypesBean.TYPE_SELECTED) {
                onChangeListener?.onChange(null, bean = it)
            }
        }
        localAdapter.setList(type)
    }

    fun setOnChangeListener(listener: AndroidVersionOnChangeListener) {
        onChangeListener = listener
    }

}
