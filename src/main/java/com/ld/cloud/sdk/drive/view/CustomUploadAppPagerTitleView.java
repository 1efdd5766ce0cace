/*
 * Tab title for a pager indicator: the constructor pads it 12dp left and right, and the
 * indicator's selection callbacks switch the label between 18 with fake bold when selected and 14
 * without bold when deselected.
 */
package com.ld.cloud.sdk.drive.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CustomUploadAppPagerTitleView extends SimplePagerTitleView {

    public int mSelectTextSize;

    public CustomUploadAppPagerTitleView(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 12.0);
        setPadding(padding, 0, padding, 0);
    }

    public int getSelectTextSize() {
        return mSelectTextSize;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        // The one-argument setTextSize uses scaled sp units, so the final size also follows the
        // user's font scale setting.
        setTextSize(14);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(18);
        getPaint().setFakeBoldText(true);
    }

    public void setSelectTextSize(int mSelectTextSize) {
        this.mSelectTextSize = mSelectTextSize;
    }
}
