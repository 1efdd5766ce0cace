/*
 * Pages a ViewPager through a list of fragments, each kept in step with a title at the same index
 * in a second list. Pages are added before or after binding; the ViewPager is picked up when it
 * first calls startUpdate, and from then on each add refreshes the pager and its offscreen limit.
 * setPrimaryItem records whichever fragment the pager shows, which getShowFragment returns.
 */
package com.ld.lib_common.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.JvmOverloads;

public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    public F showFragment;
    public ViewPager viewPager;
    /**
     * Parallel to fragmentTitle: index i in both lists describes the same page, so entries must
     * only be added through addFragment.
     */
    public final List<F> fragmentSet = new ArrayList<>();
    public final List<CharSequence> fragmentTitle = new ArrayList<>();
    /**
     * Read by updateOffscreenPageLimit to pick the offscreen page limit.
     */
    public boolean lazyMode = true;

    public FragmentPagerAdapter(@NotNull FragmentManager manager) {
        // Resume-only-current behavior means only the visible fragment reaches RESUMED;
        // neighbouring cached pages stay STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public FragmentPagerAdapter(@NotNull Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPagerAdapter(@NotNull FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    /**
     * 设置懒加载模式
     *
     * @param lazyMode 是否启用
     */
    public void setLazyMode(boolean lazyMode) {
        this.lazyMode = lazyMode;
        // 更新 ViewPager 缓存的数量
        updateOffscreenPageLimit();
    }

    /**
     * 更新离屏的缓存实例数量
     */
    private void updateOffscreenPageLimit() {
        if (viewPager == null) return;
        // With 4 pages and lazyMode true the limit becomes 4, so every page stays instantiated;
        // with lazyMode false only one page on each side of the current page is kept.
        viewPager.setOffscreenPageLimit(lazyMode ? getCount() : 1);
    }

    /**
     * 添加 Fragment
     *
     * @param fragment Fragment 对象
     * @param title    Fragment 标题
     */
    @JvmOverloads
    public void addFragment(@Nullable F fragment, @Nullable CharSequence title) {
        // A null fragment is ignored and adds no title, which keeps the two lists the same length.
        if (fragment == null) return;

        fragmentSet.add(fragment);
        // A null title is stored as an empty string, so getPageTitle never returns null for an
        // added page.
        fragmentTitle.add(title == null ? "" : title);

        // 如果当前还没有和 ViewPager 绑定，不进行刷新
        if (viewPager == null) return;

        // 刷新数据和更新 ViewPager 缓存的数量
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged so that getCount already includes the new page, e.g. 3
        // pages become a limit of 4 in lazy mode.
        updateOffscreenPageLimit();
    }

    /**
     * 添加 Fragment
     *
     * @param fragment Fragment 对象
     */
    @JvmOverloads
    public final void addFragmentUntitled(@Nullable F fragment) {
        addFragment(fragment, null);
    }

    /**
     * 获取 Fragment 的索引
     *
     * @param clazz 类对象
     */
    public int getFragmentIndex(@Nullable Class<? extends Fragment> clazz) {
        // Returns -1 both for a null class and for a class with no added page.
        if (clazz == null) return -1;

        for (int i = 0, length = fragmentSet.size(); i < length; i++) {
            // Matches by class name, so with two pages of the same class the lower index wins, and
            // a subclass does not match its parent class.
            if (Objects.equals(clazz.getName(), fragmentSet.get(i).getClass().getName())) return i;
        }
        return -1;
    }

    /**
     * 获取当前的 Fragment
     */
    @Nullable
    public F getShowFragment() {
        return showFragment;
    }

    /**
     * 获取条目数量
     */
    @Override
    public int getCount() {
        return fragmentSet.size();
    }

    /**
     * 获取某个条目bean 对象
     */
    @NotNull
    @Override
    public F getItem(int position) {
        return fragmentSet.get(position);
    }

    /**
     * 获取条目 id
     */
    @Override
    public long getItemId(int position) {
        // The id comes from the fragment's hash code rather than its position; the base adapter
        // uses this id when it names and finds the fragment for a page.
        return getItem(position).hashCode();
    }

    /**
     * 获取标题
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitle.get(position);
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        super.setPrimaryItem(container, position, object);
        // 记录当前显示的 Fragment
        if (getShowFragment() != object) {
            // The object is the fragment instantiated for this page, so the unchecked cast to F
            // holds for pages from fragmentSet.
            showFragment = (F) object;
        }
    }


    /**
     * ViewPager 的 PagerAdapter 准备更新
     *
     * @param container 当前 ViewPager 对象
     */
    @Override
    public void startUpdate(@NotNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            // Binding happens here rather than in a constructor, so the adapter learns its
            // ViewPager only once the pager starts an update.
            this.viewPager = (ViewPager) container;
            updateOffscreenPageLimit();
        }
    }
}
