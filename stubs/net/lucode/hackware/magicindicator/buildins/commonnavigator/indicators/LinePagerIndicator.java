// Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line drawn under the
// selected tab (tabs of equal width); MODE_EXACTLY draws it lineWidth wide, centred.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private int mSelected;
    private int mCount = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    /** The number of tabs, which gives the width of one. */
    public void setCount(int count) {
        mCount = Math.max(1, count);
    }

    /**
     * The line jumps on selection here; the library's line moves with the scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) Math.ceil(mLineHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the first colour is used; the library blends the colours of adjacent tabs while
        // scrolling.
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
        float tab = getWidth() / (float) mCount;
        // MODE_WRAP_CONTENT draws the full tab width here, as MODE_MATCH_EDGE does; the library
        // fits the line to the title's content.
        float width = mMode == MODE_EXACTLY ? mLineWidth : tab;
        float left = tab * mSelected + (tab - width) / 2f;
        mRect.set(left, getHeight() - mLineHeight, left + width, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
