/*
 * Passes child-view, measurement, scrolling and recycling operations straight to one
 * RecyclerView.LayoutManager, or to the Recycler the caller supplies, and keeps no state of its
 * own besides that manager. Beyond forwarding, it adds only two helpers that add a child's margins
 * to its decorated measured size. addAndMeasureView leaves a child measured but not positioned, so
 * it still needs layoutDecoratedWithMargins to get its bounds.
 */
package discretescroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerWrapper {

    /**
     * The field is public and non-final, and every method reads it at call time, so reassigning it
     * redirects all later calls.
     */
    public RecyclerView.LayoutManager layoutManager;

    public LayoutManagerWrapper(@NonNull RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * The child is appended as the last child, and the zero arguments mean no width or height
     * counts as already used by other children.
     */
    public View addAndMeasureView(int position, RecyclerView.Recycler recycler) {
        View child = recycler.getViewForPosition(position);
        layoutManager.addView(child);
        layoutManager.measureChildWithMargins(child, 0, 0);
        return child;
    }

    public View getChildAt(int index) {
        return layoutManager.getChildAt(index);
    }

    public void detachView(View child) {
        layoutManager.detachView(child);
    }

    public void attachView(View child) {
        layoutManager.attachView(child);
    }

    /**
     * Unlike detachAndScrapView, this call goes only to the Recycler and never touches the layout
     * manager.
     */
    public void recycleView(View child, RecyclerView.Recycler recycler) {
        recycler.recycleView(child);
    }

    public void detachAndScrapView(View child, RecyclerView.Recycler recycler) {
        layoutManager.detachAndScrapView(child, recycler);
    }

    public int getChildCount() {
        return layoutManager.getChildCount();
    }

    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        layoutManager.layoutDecoratedWithMargins(child, left, top, right, bottom);
    }

    public int getPosition(View child) {
        return layoutManager.getPosition(child);
    }

    /**
     * The result adds the vertical margins to the measured height plus decoration insets. For
     * example, a measured height of 100, insets of 4 and 4, and margins of 8 and 8 give 124. The
     * cast throws ClassCastException unless the layout params extend MarginLayoutParams, which
     * RecyclerView.LayoutParams does.
     */
    public int getDecoratedHeightWithMargins(View child) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(child)
                + layoutParams.topMargin
                + layoutParams.bottomMargin;
    }

    /**
     * Horizontal counterpart of the height helper, adding the left and right margins to the
     * decorated measured width.
     */
    public int getDecoratedWidthWithMargins(View child) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(child)
                + layoutParams.leftMargin
                + layoutParams.rightMargin;
    }

    public void removeAllViews() {
        layoutManager.removeAllViews();
    }

    public void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
        layoutManager.removeAndRecycleAllViews(recycler);
    }

    /**
     * All attached children shift by dx, positive to the right. No views are added or recycled, so
     * the caller has to fill any gap that opens.
     */
    public void offsetChildrenHorizontal(int dx) {
        layoutManager.offsetChildrenHorizontal(dx);
    }

    public void offsetChildrenVertical(int dy) {
        layoutManager.offsetChildrenVertical(dy);
    }

    /**
     * Every attached child goes into scrap, so the next fill can take the views back through the
     * Recycler without removing them from the RecyclerView first.
     */
    public void detachAndScrapAttachedViews(RecyclerView.Recycler recycler) {
        layoutManager.detachAndScrapAttachedViews(recycler);
    }

    public void requestLayout() {
        layoutManager.requestLayout();
    }

    public int getWidth() {
        return layoutManager.getWidth();
    }

    public int getHeight() {
        return layoutManager.getHeight();
    }

    /**
     * Returns the adapter's item count, or 0 when no adapter is set.
     */
    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        layoutManager.startSmoothScroll(smoothScroller);
    }
}
