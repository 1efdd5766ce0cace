/*
 * Gives grid items in a RecyclerView horizontal insets so that the outer edges and the gaps
 * between columns come from one dp spacing, and gives every row after the first a top gap. The
 * pixel values are computed on the first grid call and kept in fields. A middle-column item takes
 * its left inset from the right inset recorded for the item just before it, and a missing record
 * counts as zero.
 */
package com.ld.lib_common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.lib_base.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public float horizontalSpacingDp;
    public float verticalSpacingDp;
    public float spacing = 0;
    public int spacePx = -1;   // 间距px
    public int verticalSpacePx = -1;   // 间距px
    public int edgeSpacePx = -1;   // 两边边距
    public int itemWidthPx = -1;   // 每个item左右偏移量之和
    public final Map<Integer, Integer> rightOffsets = new HashMap<>();  // 记录已处理item的右边偏移量

    public SpaceItemDecoration(float horizontalSpacingDp, float verticalSpacingDp) {
        this.horizontalSpacingDp = horizontalSpacingDp;
        this.verticalSpacingDp = verticalSpacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();   // 设置的列数
            int position = parent.getChildAdapterPosition(view); // item position
            // Negative values mark the pixel fields as not yet computed. They are filled once,
            // using the span count seen on that call, and reused on every later call.
            if (spacePx < 0 || verticalSpacePx < 0) {
                spacePx = AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), horizontalSpacingDp);
                verticalSpacePx = AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), verticalSpacingDp);
                edgeSpacePx = spacePx;
                // 每个item左右偏移量之和
                itemWidthPx = (edgeSpacePx * 2 + spacePx * (column - 1)) / column;
            }

            // Position 0, or a previous item with no recorded inset, leaves this at 0, so a middle
            // item then gets the full spacePx on its left.
            int lastRightOffset = 0;
            if (position - 1 >= 0) {
                // 上一个item的右边偏移量，未记录时为0
                lastRightOffset = rightOffsets.containsKey(position - 1) ? rightOffsets.get(position - 1) : 0;
            }

            // 设置间距
            outRect.top = verticalSpacePx;
            outRect.bottom = 0;

            // The column comes from the adapter position modulo the span count. For example, with
            // spacePx 10 and three spans, itemWidthPx is (20 + 20) / 3 = 13, so the last column
            // gets left 3 and right 10. With one span, every item lands here and gets 10 on both
            // sides.
            if ((position + 1) % column == 0) {
                // 最后一列
                outRect.left = itemWidthPx - edgeSpacePx;
                outRect.right = edgeSpacePx;
            } else if ((position + 1) % column == 1) {
                // 第一列
                outRect.left = edgeSpacePx;
                outRect.right = itemWidthPx - edgeSpacePx;
            } else {
                // 中间
                outRect.left = spacePx - lastRightOffset;
                outRect.right = itemWidthPx - outRect.left;
            }

            // 首行去掉顶部内边距
            if ((position + 1) - column <= 0) {
                outRect.top = 0;
            }
            // A view with no adapter position (-1) still gets offsets but is not recorded, so it
            // cannot feed a later middle item.
            if (position >= 0) {
                rightOffsets.put(position, outRect.right);
            }
        } else {
            // Non-grid layouts get the default offsets of the base decoration.
            super.getItemOffsets(outRect, view, parent, state);
        }

    }
}
