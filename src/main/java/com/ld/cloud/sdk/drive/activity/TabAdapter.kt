/*
 * Feeds a MagicIndicator navigator one tab per entry of titles, drawing a short rounded line
 * indicator in the theme's primary color. Clicking a title moves the owning YunUploadActivity's
 * viewPager to that title's index, so titles must be ordered like the pager's pages.
 */
package com.ld.cloud.sdk.drive.activity

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.view.CustomUploadAppPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import net.lucode.hackware.magicindicator.buildins.UIUtil

import app.drive.util.ThemeColors

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView

class TabAdapter(private val titles: Array<String>, private val activity: YunUploadActivity) : NavigatorAdapter() {

    /**
     * The navigator asks for titles at indices 0 until this count.
     */
    override fun getCount(): Int {
        return titles.size
    }

    private fun onTabClick(activity: YunUploadActivity, position: Int, view: View) {
        // The index captured in getTitleView becomes the page number directly.
        activity.viewPager.currentItem = position
    }

    override fun getIndicator(context: Context): PagerIndicator = LinePagerIndicator(context).apply {
        // MODE_EXACTLY draws the line at the fixed width set below instead of the title width.
        setMode(LinePagerIndicator.MODE_EXACTLY)
        // Sizes are given in dp and converted to pixels for the screen density.
        setLineHeight(UIUtil.dip2px(context, 4.0).toFloat())
        setLineWidth(UIUtil.dip2px(context, 16.0).toFloat())
        setRoundRadius(UIUtil.dip2px(context, 2.0).toFloat())
        setColors(ThemeColors.INSTANCE.getPrimaryColor())
    }

    override fun getTitleView(context: Context, index: Int): PagerTitleView = CustomUploadAppPagerTitleView(context).apply {
        text = titles[index]
        setSelectedColor(ContextCompat.getColor(context, R.color.black))
        setNormalColor(ContextCompat.getColor(context, R.color.drive_757575))
        setOnClickListener { onTabClick(activity, index, it) }
    }

}
