/*
 * Lays out a title bar below the system status bar. It holds a left image, a vertical centre block
 * for title and subtitle, a right container showing either a text or an image action, and a
 * one-pixel divider along the bottom. The constructor creates the left image, centre block, right
 * container and divider. Title, subtitle and right actions are created by their setters on first
 * use and reused after that. onMeasure must run before onLayout because it stores the width that
 * layout uses, and both offset children by the status bar height read at construction.
 */
package com.ld.lib_common.ui.view.bar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ld.lib_common.R;
import com.ld.lib_common.ui.view.alphaview.MUIAlphaImageView;
import com.ld.lib_common.ui.view.alphaview.MUIAlphaTextView;

public class TitleBar extends ViewGroup  {
    public final static String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";

    public final static int DEFAULT_TITLE_BAR_HEIGHT = 44;  // dp
    public final static int DEFAULT_MAIN_TEXT_SIZE = 18;    // sp
    public final static int DEFAULT_SUB_TEXT_SIZE = 12;     // sp
    public final static int DEFAULT_ACTION_TEXT_SIZE = 15;  // sp

    /**
     * Width from the last onMeasure. onLayout uses it to right-align the right container and to
     * centre the middle block.
     */
    public int mWidth;
    /**
     * Height of the bar content in pixels, not counting the status bar. init sets it to 44dp.
     */
    public int mHeight;
    /**
     * Status bar height in pixels, or 0 when the system dimension is not found. It is reserved
     * above every child.
     */
    public int mStatusBarHeight;
    public ImageView mLeftIv;
    public LinearLayout mCenterLl;
    public FrameLayout mRightFl;
    public TextView mCenterTextTv;
    public TextView mSubTextTv;
    public View mDividerView;

    /**
     * Read only in init while it still holds true, so every instance reserves the status bar
     * height.
     */
    public boolean mImmersive = true;
    public int mActionPadding;
    public int mOutPadding;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }
    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init fills mHeight and mStatusBarHeight, which onMeasure and onLayout read. initBaseView
        // then adds the children.
        init(context, attrs);
        initBaseView(context);
    }

    private void init(Context context, AttributeSet attrs) {
        // 呈现 TitleBar 的高度
        mHeight = dip2px(DEFAULT_TITLE_BAR_HEIGHT);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        a.recycle();

        if (mImmersive) {
            mStatusBarHeight = getStatusBarHeight();
        }
    }
    private void initBaseView(Context context) {
        // The 8dp inner padding faces the centre block and the 15dp outer padding faces the screen
        // edge. They are mirrored on the left image and the right container.
        mActionPadding = dip2px( 8);
        mOutPadding = dip2px( 15);
        // Shared by the three main children: wrap-content wide and the full height of the bar.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // 初始化左边 Action View 和中间 Layout 和右边 Action View，另外分隔线

        mLeftIv = new MUIAlphaImageView(context);
        mLeftIv.setPadding(mOutPadding, 0, mActionPadding, 0);

        mCenterLl = new LinearLayout(context);
        mRightFl = new FrameLayout(context);
        mDividerView = new View(context);

        // 处理中间
        mCenterLl.setGravity(Gravity.CENTER);
        mCenterLl.setOrientation(LinearLayout.VERTICAL);
        mRightFl.setPadding(mActionPadding,0, mOutPadding,0);

        // Children are added as left, centre, right, then divider, so the divider is drawn last.
        addView(mLeftIv, layoutParams);
        addView(mCenterLl, layoutParams);
        addView(mRightFl, layoutParams);

        // The divider is full width and 1 pixel tall, and onLayout places it flush with the bottom
        // edge.
        LayoutParams dividerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        addView(mDividerView, dividerLayoutParams);

    }

    /**
     * 添加左边图片
     */
    public ImageView addLeftImage(@DrawableRes int resId) {
        if (mLeftIv == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            FrameLayout mActionContainerFl = new FrameLayout(getContext());
            mActionContainerFl.setLayoutParams(lp);

            mLeftIv = new MUIAlphaImageView(getContext());
            mLeftIv.setPadding(mOutPadding, 0, mActionPadding, 0);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;
            mLeftIv.setLayoutParams(flp);

            mActionContainerFl.addView(mLeftIv);
            addView(mActionContainerFl);
        }
        // Reuses the left view built at construction unless the field is null, so repeat calls
        // only change the image.
        mLeftIv.setImageResource(resId);
        return mLeftIv;
    }

    public void setLeftViewListener(OnClickListener l){
        if (mLeftIv != null) {
            // The listener is set on the image view itself, so only that view's bounds respond to
            // taps.
            mLeftIv.setOnClickListener(l);
        }
    }
    // 添加标题
    public TextView setTitle(String title) {
        // Created once and inserted at index 0 of the centre block, so it stays above the
        // subtitle. Later calls only replace the text.
        if (mCenterTextTv == null) {
            mCenterTextTv = new TextView(getContext());
            // TextView.setTextSize with a plain number uses sp, matching the unit of
            // DEFAULT_MAIN_TEXT_SIZE.
            mCenterTextTv.setTextSize( DEFAULT_MAIN_TEXT_SIZE);
            mCenterTextTv.setTextColor(getResources().getColor(R.color.common_333333));
            mCenterTextTv.setLines(1);
            mCenterTextTv.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            mCenterTextTv.setLayoutParams(layoutParams);
            mCenterLl.addView(mCenterTextTv, 0);
        }
        mCenterTextTv.setText(title);
        return mCenterTextTv;
    }
    // 添加子标题
    public TextView setSubTitle(String subTitle) {
        // The subtitle color defaults to the library's common_CCCCCC color resource.
        return setSubTitle(subTitle, getResources().getColor(R.color.common_CCCCCC));
    }

    public TextView setSubTitle(String subTitle, int color) {
        if (mSubTextTv == null) {
            mSubTextTv = new TextView(getContext());
            mSubTextTv.setTextSize( DEFAULT_SUB_TEXT_SIZE);
            mSubTextTv.setLines(1);
            mSubTextTv.setEllipsize(TextUtils.TruncateAt.END);

            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpp.topMargin = dip2px( 5);

            mSubTextTv.setLayoutParams(lpp);
            // Index 1 places the subtitle below the title, and the 5dp top margin separates the
            // two.
            mCenterLl.addView(mSubTextTv, 1);
        }
        // Color and text are applied on every call, not only when the view is created.
        mSubTextTv.setTextColor(color);
        mSubTextTv.setText(subTitle);

        return mSubTextTv;
    }

    public TextView setRightText(String text) {  // 设置右边文本
        // The right container shows one action at a time, so creating the text view first removes
        // any image view from it.
        if (rightTv == null) {
            if (rightIv != null) {
                mRightFl.removeView(rightIv);
            }

            rightTv = new MUIAlphaTextView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightTv.setLayoutParams(lp);
            rightTv.setTextSize(DEFAULT_ACTION_TEXT_SIZE);
            rightTv.setTextColor(getResources().getColor(R.color.common_333333));
            rightTv.setLines(1);
            rightTv.setEllipsize(TextUtils.TruncateAt.END);
            mRightFl.addView(rightTv);
        }
        rightTv.setText(text);
        return rightTv;
    }

    public ImageView setRightImage(@DrawableRes int resId) {
        // AppCompatResources resolves the id, and it also handles vector drawables on older
        // platform versions.
        return setRightImage(AppCompatResources.getDrawable(getContext(), resId));
    }

    public ImageView setRightImage(Drawable drawable) {  // 设置右边图片
        // A null drawable leaves the right side unchanged and returns the current image view,
        // which may itself be null.
        if (drawable == null) {
            return rightIv;
        }
        if (rightIv == null) {
            if (rightTv != null) {
                mRightFl.removeView(rightTv);
            }

            rightIv = new MUIAlphaImageView(getContext());
            // The image fills the container, so the container's padding sets its inset from the
            // edge.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rightIv.setLayoutParams(lp);
            mRightFl.addView(rightIv);
        }
        rightIv.setImageDrawable(drawable);
        // A new drawable can change the container's measured width, and with it the space
        // onMeasure leaves for the centre block, so layout is requested again.
        requestLayout();
        return rightIv;
    }
    public ImageView rightIv;
    public TextView rightTv;
    public void setRightViewListener(OnClickListener l){
        if (mRightFl != null) {
            // The listener is on the container rather than on the text or image inside it. Taps on
            // its padding count too, and it keeps working when the inner action is swapped.
            mRightFl.setOnClickListener(l);
        }
    }
    public View setShowDivider(boolean divider) { // 显示分割线
        if (mDividerView != null) {
            // The bar's own height is the same either way, because onMeasure does not use the
            // divider's size.
            mDividerView.setVisibility(divider?VISIBLE:GONE);
        }

        return mDividerView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 布局 mLeftIv
        int l1 = 0;
        // Every child's top starts at mStatusBarHeight, which leaves the status bar area empty.
        int t1 = mStatusBarHeight;
        int r1 = l1 + (mLeftIv != null ? mLeftIv.getMeasuredWidth() : 0);
        int b1 = t1 + (mLeftIv != null ? mLeftIv.getMeasuredHeight() : 0);
        if (mLeftIv != null) {
            mLeftIv.layout(l1, t1, r1, b1);
        }

        // 布局 mRightFl
        int l2 = mWidth - (mRightFl != null ? mRightFl.getMeasuredWidth() : 0);
        int t2 = mStatusBarHeight;
        int r2 = mWidth;
        int b2 = getMeasuredHeight();
        if (mRightFl != null) {
            mRightFl.layout(l2, t2, r2, b2);
        }

        // 布局 mCenterLl
        if (mCenterLl != null) {
            // Centred over the whole width, not over the gap between the side actions. onMeasure's
            // symmetric width limit keeps it clear of them.
            int l3 = (mWidth - mCenterLl.getMeasuredWidth()) / 2;
            int t3 = mStatusBarHeight;
            mCenterLl.layout(l3, t3, l3 + mCenterLl.getMeasuredWidth(), t3 + mCenterLl.getMeasuredHeight());
        }

        // 布局分隔线
        int dividerViewL = 0;
        // Bottom-aligned: a measured height of 204 and a divider height of 1 place it from 203 to
        // 204.
        int dividerViewT = getMeasuredHeight() - (mDividerView != null ? mDividerView.getMeasuredHeight() : 0);
        int dividerViewR = mWidth;
        int dividerViewB = getMeasuredHeight();
        if (mDividerView != null) {
            mDividerView.layout(dividerViewL, dividerViewT, dividerViewR, dividerViewB);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // Without an exact height the bar sets its own. At density 3, 44dp is 132px, and a 72px
        // status bar brings it to 204, with the spec rewritten as EXACTLY for the children. An
        // exact height gets the status bar added on top instead, but the children still receive
        // the original spec.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = mHeight + mStatusBarHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec) + mStatusBarHeight;
        }

        mWidth = MeasureSpec.getSize(widthMeasureSpec);

        int width = widthMeasureSpec;

        // 测量 mLeftIv
        if (mLeftIv != null) {
            measureChild(mLeftIv, width, heightMeasureSpec);
        }

        // 测量 mRightFl
        if (mRightFl != null) {
            measureChild(mRightFl, width, heightMeasureSpec);
        }

        // 测量 mCenterLl
        if (mCenterLl != null) {
            int leftW = mLeftIv != null ? mLeftIv.getMeasuredWidth() : 0;
            int rightW = mRightFl != null ? mRightFl.getMeasuredWidth() : 0;
            // The centre may use only what is left after reserving the wider side action on both
            // sides, with a floor of 0. Width 1080 with sides of 150 and 200 leaves 1080 - 400 =
            // 680, passed as an upper limit.
            int centerW = Math.max(0, mWidth - 2 * Math.max(leftW, rightW));
            // Its height is exactly the content height, without the status bar.
            mCenterLl.measure(MeasureSpec.makeMeasureSpec(centerW, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height - mStatusBarHeight, MeasureSpec.EXACTLY));
        }

        // 测量 分隔线
        if (mDividerView != null) {
            measureChild(mDividerView, width, heightMeasureSpec);
        }

        // The width is the spec size whatever its mode, so a wrap-content width still takes all
        // the offered space.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), STATUS_BAR_HEIGHT_RES_NAME);
    }

    public static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // getIdentifier returns 0 when the framework has no such dimen, which leaves the result at
        // 0. Resources.getSystem searches only framework resources, not the app's.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int dip2px(int dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
        // which becomes 23.
        return (int) (dpValue * scale + 0.5f);
    }

}
