/*
 * Launches the app's start activity under Robolectric with native graphics and walks its screens
 * by synthetic touches. touch() finds a view's centre and confirms with hit() and assertLandsOn()
 * that nothing covers it. It then sends a down and an up event to the root, and settle() runs the
 * main looper and draws frames so the results finish. After each step, checkScreen() walks the
 * view tree through check(), which collects visible texts, then tests every pair of those texts
 * for overlap. AccountServerRule is started once for the class and prepared before the activity is
 * built; nextStarted() yields each activity a touch started.
 */
package com.ld.xdcloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.login.AccountServerRule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ld.login.ui.activity.LoginActivity;
import com.ld.obdeza.activity.AppSettingActivity;
import com.ld.obdeza.activity.ObdeZaPayActivity;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start walked by touch on a phone of 360 by 740 dp: the daily notice closes, each tab shows its
 * page, the phones tab's buy button opens the buy screen, the Mine tab's settings and login entries
 * open their screens, the login screen in both of its modes. On every screen each
 * control and text has a size, lies on the screen (or in a list or page that scrolls to it), shows
 * something, and a touch at a control's centre lands on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * Runs once before any test, so the account server is up before the home activity is created.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void everyControlFromTheStartHasRoomAndTakesATouch() throws Exception {
        // Called before the activity is built, so whatever it prepares is in place when setup()
        // runs create, start and resume.
        AccountServerRule.prepare();
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is the one a launcher sends, so the start activity
        // gets the same intent as a real start.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Posted start-up work runs before the latest dialog is read.
        settle(home.getWindow().getDecorView());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue("the daily notice", notice != null && notice.isShowing());
        checkScreen("notice", notice.getWindow().getDecorView());
        // The touch goes through dispatch and the hit test rather than performClick, so a covered
        // button fails here.
        touch(notice.findViewById(com.ld.obdeza.R.id.cancel));
        assertFalse("the notice closed", notice.isShowing());

        ViewPager pager = home.findViewById(R.id.vp_main_pager);
        touch(home.findViewById(R.id.ll_main_help));
        // Each tab is judged by the pager's current page index after its touch has settled.
        assertEquals(HomeActivity.TAB_FIRST, pager.getCurrentItem());
        checkScreen("help tab", home.getWindow().getDecorView());

        touch(home.findViewById(R.id.ll_main_cloudphone));
        assertEquals(HomeActivity.TAB_SECOND, pager.getCurrentItem());
        checkScreen("phones tab", home.getWindow().getDecorView());
        // The buy button is looked up in the home window because the phones tab's page lives
        // inside the home activity's pager.
        touch(home.findViewById(com.ld.obdeza.R.id.btn_buy_bottom));
        checkScreen("buy", AccountServerRule.nextStarted(ObdeZaPayActivity.class).getWindow().getDecorView());

        touch(home.findViewById(R.id.ll_main_mine));
        assertEquals(HomeActivity.TAB_THIRD, pager.getCurrentItem());
        checkScreen("mine tab", home.getWindow().getDecorView());
        touch(home.findViewById(com.ld.login.R.id.iv_setting));
        checkScreen("settings", AccountServerRule.nextStarted(AppSettingActivity.class).getWindow().getDecorView());
        // Later touches still go to home: the started activity is only checked, and the home
        // window still holds the Mine tab.
        touch(home.findViewById(com.ld.login.R.id.rcl_top));
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        // touch() settled only the home window's root, so the login activity's own window needs
        // its frames run separately.
        settle(login.getWindow().getDecorView());
        checkScreen("login", login.getWindow().getDecorView());
        touch(login.findViewById(com.ld.login.R.id.tv_change_login_type));
        // The password field being shown is the proof that the mode switch took effect.
        assertTrue(login.findViewById(com.ld.login.R.id.et_pwd).isShown());
        checkScreen("password login", login.getWindow().getDecorView());
    }

    /** Runs the main looper and draws the screen's frames, as a display would (a page scrolls on frames). */
    private static void settle(View screen) {
        // The bitmap is 360 by 740 pixels whatever the density; it only receives drawing and is
        // never read.
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888));
        // 40 rounds of 20 ms move the looper clock by 800 ms, so delayed messages and frame-driven
        // scrolls due within that span get to run.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            screen.getRootView().draw(frame);
        }
    }

    /** A touch at the view's centre, after checking that it lands on the view. */
    private static void touch(View view) {
        // isShown() fails if the view or any ancestor is not visible or the view is not attached.
        assertTrue(name(view) + " not shown", view.isShown());
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (20, 100) sized 80 by 40 gives (60, 120).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The hit test comes before dispatch, so a covering view is named in the failure instead
        // of silently taking the touch.
        assertLandsOn(root, view, x, y);
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and use window coordinates, which match the root view
        // since it sits at the window origin.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Settling afterwards lets click handlers, page scrolls and activity starts complete
        // before the next assertion.
        settle(root);
    }

    private static void checkScreen(String screen, View root) {
        // The screen is drawn once at its own size before it is walked, so a drawing pass has run
        // when sizes and positions are read.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        List<TextView> texts = new ArrayList<>();
        check(screen, root, root, texts);
        // Each pair is compared once (j starts after i), using only the shown parts;
        // Rect.intersects treats a shared edge as no overlap.
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                Rect a = new Rect();
                Rect b = new Rect();
                texts.get(i).getGlobalVisibleRect(a);
                texts.get(j).getGlobalVisibleRect(b);
                assertFalse(screen + ": " + name(texts.get(i)) + " lies on " + name(texts.get(j)), Rect.intersects(a, b));
            }
        }
    }

    private static void check(String screen, View root, View view, List<TextView> texts) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        boolean control = view.isClickable();
        // && binds tighter than ||, so this takes clickable views of any type, or TextViews with
        // non-empty text.
        if (control || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String what = screen + ": " + name(view);
            assertTrue(what + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            Rect shown = new Rect();
            // Returns false when the view is wholly clipped; shown then holds the visible part in
            // window coordinates.
            boolean onScreen = view.getGlobalVisibleRect(shown);
            // Views inside a scrolling container may legitimately lie outside the window, so the
            // bounds test is skipped for them.
            if (!scrolls(view)) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // The view must lie wholly inside the root's width and height; touching the far
                // edge still passes.
                assertTrue(what + " is off the screen", at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
            }
            if (onScreen && view instanceof TextView) {
                texts.add((TextView) view);
            }
            if (control && onScreen) {
                assertTrue(what + " shows nothing", showsSomething(view));
                // The touch point is the centre of the visible part, so a control partly scrolled
                // out is tested where it shows.
                assertLandsOn(root, view, shown.exactCenterX(), shown.exactCenterY());
            }
        }
        // Children are walked even when the view itself was checked, so nested controls are
        // checked too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) check(screen, root, group.getChildAt(i), texts);
        }
    }

    /** In a list, scroll view, page or pull-to-refresh frame: off the screen until scrolled to. */
    private static boolean scrolls(View view) {
        // Climbs parents until one is not a View, which ends the walk at the top of the window.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager
                    || p instanceof ViewPager2 || p instanceof SmartRefreshLayout) return true;
        }
        return false;
    }

    private static boolean showsSomething(View view) {
        // Any background counts, even a transparent one; a container passes if any visible
        // descendant shows something.
        if (view.getBackground() != null) return true;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && showsSomething(child)) return true;
            }
        }
        return false;
    }

    private static void assertLandsOn(View root, View view, float x, float y) {
        View hit = hit(root, x, y);
        boolean onIt = hit == view;
        // The touch counts as on the view when the hit view is the view itself or lies inside it,
        // found by climbing from the hit view's parent.
        for (Object p = hit == null ? null : hit.getParent(); !onIt && p instanceof View; p = ((View) p).getParent()) {
            onIt = p == view;
        }
        assertTrue("a touch on " + name(view) + " lands on " + (hit == null ? "nothing" : name(hit)), onIt);
    }

    /** The topmost clickable view under (x, y), in window coordinates. */
    private static View hit(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children are drawn on top; only
            // child order is used, not elevation.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // A child is entered only when it is visible and the point falls in its window
                // rectangle, with the right and bottom edges excluded.
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth()
                        && y >= at[1] && y < at[1] + child.getHeight()) {
                    // A null result falls through to earlier siblings and finally to the group
                    // itself.
                    View found = hit(child, x, y);
                    if (found != null) return found;
                }
            }
        }
        // A non-clickable leaf yields null, so the topmost clickable ancestor under the point is
        // returned.
        return view.isClickable() ? view : null;
    }

    private static String name(View view) {
        // Views without an id get no id part; otherwise the name reads like ImageView iv_setting,
        // with quoted text added for TextViews.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
