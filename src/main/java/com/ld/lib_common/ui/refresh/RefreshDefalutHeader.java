/*
 * Header view for SmartRefreshLayout that shows a tinted loading icon above a small hint text.
 * initView builds a vertical column of spacers, icon and text, and prepares an endless rotation.
 * While the user drags, onStateChanged swaps the text, and the icon too when mAutoRefreshing is
 * set. onStartAnimator then spins the icon and onFinish stops it and restores the idle image.
 * setAutoRefreshing is read by onStateChanged; onStartAnimator and onFinish both reset it to
 * false.
 */
package com.ld.lib_common.ui.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.lib_common.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 默认刷新头部
 * 自定义刷新头部，效果：刷新中，松开刷新，拉动中
 */

public class RefreshDefalutHeader extends LinearLayout implements RefreshHeader {
    public TextView mHeaderText;// 刷新提示
    public ImageView mProgressView;// loading ，读取的view
    public RotateAnimation mRotate;// loading 动画
    /**
     * Set from outside through setAutoRefreshing; while true, the pull states show the refreshing
     * look instead of the release hint.
     */
    public boolean mAutoRefreshing = false;

    public RefreshDefalutHeader(@NonNull Context context) {
        this(context, null);
    }

    public RefreshDefalutHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which builds the views.
        this(context, attrs, -1);
    }

    public RefreshDefalutHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化 动画
     */
    private void initAnim() {
        // Spins a full turn around the view's own centre (pivot 0.5 of width and height).
        mRotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        mRotate.setInterpolator(lir);
        mRotate.setDuration(2000);
        // -1 is Animation.INFINITE, so the spin continues until onFinish cancels it.
        mRotate.setRepeatCount(-1);
        mRotate.setFillAfter(true);
        mRotate.setStartOffset(10);
    }

    /**
     * 初始化 View
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // 文本
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(context.getResources().getColor(R.color.common_9F9F9F));
        mHeaderText.setTextSize(10);
        // 图片
        mProgressView = new ImageView(context);
        mProgressView.setImageResource(R.mipmap.common_ic_loading_nor);
        // The tint applies to both images set later, since setImageResource does not clear the
        // tint list.
        mProgressView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.progress_blue)));

        // Empty views act as spacers: 10 above the icon, 5 between icon and text, and 5 below.
        // Every size passes through SmartUtil.dp2px.
        addView(new View(context), SmartUtil.dp2px(10), SmartUtil.dp2px(10));
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(new View(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(new View(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));
        initAnim();
        // Keeps the header at least 45dp tall; the spacers and the 20dp icon total 40dp before the
        // text height is added.
        setMinimumHeight(SmartUtil.dp2px(45));
    }

    private void showRefreshing() {
        // 刷新中
        mHeaderText.setText(getContext().getString(R.string.common_refreshing));
        // Switches from the idle image to the active loading image alongside the refreshing text.
        mProgressView.setImageResource(R.mipmap.common_ic_loading);
        mProgressView.setVisibility(View.VISIBLE);
    }


    // 以下实现 RefreshHeader 中的方法

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header together with the content as the list is pulled rather
        // than stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgressView.startAnimation(mRotate);
        // Clears the flag once the refresh animation starts, so a later manual pull shows the
        // release hint again.
        mAutoRefreshing = false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // Cancels the running rotation before clearing it so the repeat loop ends.
        if (mProgressView.getAnimation() != null) {
            mProgressView.getAnimation().cancel();
        }
        mProgressView.clearAnimation();
        mProgressView.setImageResource(R.mipmap.common_ic_loading_nor);
        mAutoRefreshing = false;
        // The returned value is the finish-animation duration handed back to the layout; 0 means
        // the header closes without an extra delay.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                // Returning to idle resets the text to the release hint, ready for the next pull.
                mHeaderText.setText(getContext().getString(R.string.common_loosen_refresh));
                break;
            case PullDownToRefresh:
            case ReleaseToRefresh:
                // An auto refresh can pass through the pull states; the flag makes them show the
                // refreshing text and icon instead of the release hint.
                if (mAutoRefreshing) {
                    showRefreshing();
                } else {
                    mHeaderText.setText(getContext().getString(R.string.common_loosen_refresh));
                }
                break;
            case Refreshing:
                showRefreshing();
                break;
            default:
                break;
        }

    }

    public void setAutoRefreshing(boolean autoRefreshing) {
        mAutoRefreshing = autoRefreshing;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors != null && colors.length > 0) {
            // Only the first color is used, as the background; the text and icon keep their
            // resource colors.
            setBackgroundColor(colors[0]);
        }
    }
}
