package com.ld.xdcloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsThreeTabsAndATabClickChangesThePage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        LinearLayout help = activity.findViewById(R.id.ll_main_help);
        LinearLayout phones = activity.findViewById(R.id.ll_main_cloudphone);
        LinearLayout mine = activity.findViewById(R.id.ll_main_mine);
        assertEquals("Help", ((TextView) help.getChildAt(0)).getText().toString());
        assertEquals("Cloud phones", ((TextView) phones.getChildAt(0)).getText().toString());
        assertEquals("Mine", ((TextView) mine.getChildAt(0)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.vp_main_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(HomeActivity.TAB_SECOND, pager.getCurrentItem());

        mine.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.TAB_THIRD, pager.getCurrentItem());
        assertTrue(mine.isSelected());
        assertFalse(phones.isSelected());
    }
}
