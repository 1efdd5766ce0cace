/*
 * Computes per-item spacing for a RecyclerView grid so that every cell's left and right offsets
 * add up to the same width, which keeps the columns equally sized. Pixel sizes are converted from
 * the dp values on the first offset request. Each item's right offset is then stored so the next
 * item in its row can subtract it from its own left offset. Layouts that are not grids fall back
 * to the default offsets.
 */
package com.ld.obdeza.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.lib_base.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 不等宽格子的 间距绘制
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    private float spacing = 0;

    /**
     * -1 means the value has not yet been converted from dp.
     */
    private int horizontalSpacing = -1;
    private int verticalSpacing = -1;
    private int edgeSpacing = -1;
    private int columnWidth = -1;

    //记录每个位置的右侧偏移，供下一个格子计算左侧偏移
    private final Map<Integer, Integer> rightOffsets = new HashMap<>();

    private float horizontalSpacingDp, verticalSpacingDp;
    public SpaceItemDecoration(float horizontalSpacingDp, float verticalSpacingDp) {
        this.horizontalSpacingDp = horizontalSpacingDp;
        this.verticalSpacingDp = verticalSpacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            //获取Item在适配器中的位置
            int childAdapterPosition = parent.getChildAdapterPosition(view);

            // Conversion happens here because the span count is only known at layout time.
            if (horizontalSpacing < 0 || verticalSpacing < 0) {
                horizontalSpacing = AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), horizontalSpacingDp);
                verticalSpacing = AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), verticalSpacingDp);

                //如果要整齐的话，左右的图片不能太靠边
                edgeSpacing = horizontalSpacing;
                //每个格子左右偏移之和 = (两侧边距 + 中间的空格的距离) / 个数
                columnWidth = (horizontalSpacing * 2 + horizontalSpacing * (spanCount - 1)) / spanCount;
            }
            int offset = 0;
            // Reads the right offset stored for the preceding item, or 0 if none is stored.
            int previous = childAdapterPosition - 1;
            if (previous >= 0 && rightOffsets.containsKey(previous)) {
                offset = rightOffsets.get(previous);
            }

            //竖直方向上，第一排不进行间隔
            outRect.top = verticalSpacing;
            outRect.bottom = 0;
            // Yields 1 for the first column and 0 for the last; with 3 spans, positions 0, 1 and 2
            // give 1, 2 and 0.
            int column = (childAdapterPosition + 1) % spanCount;
            int offStart = childAdapterPosition + 1;
            //设置左右
            if (column == 1) {
                //最左侧的另外处理 增加距离边缘的间距
                outRect.left = edgeSpacing;
                //如果要整齐的话，左右的边缘都应该一样大，然后中间再减去偏差
                outRect.right = columnWidth - outRect.left;
            } else if (column == 0) {
                //最右侧的另外处理
                outRect.left = columnWidth - edgeSpacing;
                outRect.right = edgeSpacing;
            } else {
                // With 10px spacing and 3 spans, columnWidth is 13: position 0 gets 10/3, position
                // 1 gets 10-3=7 and 6, and position 2 gets 3/10, so each pair sums to 13.
                outRect.left = horizontalSpacing - offset;
                outRect.right = columnWidth - outRect.left;
            }

            // True only for positions below spanCount, which is the first row.
            if (offStart - spanCount <= 0) {
                //第一排不设置上部的偏移
                outRect.top = 0;
            }
            // Skips -1, which getChildAdapterPosition returns for views without an adapter
            // position.
            if (childAdapterPosition >= 0) {
                rightOffsets.put(childAdapterPosition, outRect.right);
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
