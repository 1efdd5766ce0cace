/*
 * Robolectric tests of the full-screen photo viewer, launched by LookPhotoActivity.startWithList
 * from a bare host Activity. The first test writes three real PNG files so the pager has pages. It
 * checks the start page and the position counter, changes page in code, then sends a down/up pair
 * to a shown PhotoView and expects the viewer to be finishing. The second test passes an empty
 * list and expects the viewer to finish during setup.
 */
package com.ld.help.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.ld.help.HelpTestSupport;
import com.ld.help.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Full-screen photos: the viewer opens on the page it is given, its counter follows the pages,
 * and a tap on the photo closes it; with no photos it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LookPhotoActivityTest {

    /**
     * Writes a 40 by 30 ARGB bitmap as a PNG into the app's cache directory and returns the
     * absolute path, giving the viewer a file it can decode; reusing a name overwrites the earlier
     * file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void opensOnTheGivenPhotoCountsPagesAndClosesOnATap() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        photos.add(photo("c.png"));
        // Start index 1 selects the second photo, and the counter shows position plus one over the
        // total, so the expected text is 2/3.
        LookPhotoActivity.startWithList(page, 1, photos);
        LookPhotoActivity viewer = HelpTestSupport.nextStarted(LookPhotoActivity.class);

        ViewPager pager = viewer.findViewById(R.id.ld_vp_look_photo);
        TextView counter = viewer.findViewById(R.id.tv_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());
        // Passing false switches the page at once; idling then delivers the page-change callback
        // that turns the counter to 3/3.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", counter.getText().toString());

        // ViewPager keeps neighbouring pages as children too, so the loop keeps the last PhotoView
        // child, which need not be the current page; the test only needs one to receive the tap.
        PhotoView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof PhotoView) {
                shown = (PhotoView) pager.getChildAt(i);
            }
        }
        assertTrue("a photo page is shown", shown != null);
        long now = SystemClock.uptimeMillis();
        float x = shown.getWidth() / 2f;
        float y = shown.getHeight() / 2f;
        // A down and an up at the view's centre, 50 ms apart, form a single tap.
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("a tap closes the viewer", viewer.isFinishing());
    }

    @Test
    public void withNoPhotosTheViewerClosesAtOnce() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // With an empty list, index 0 points at nothing; the viewer is expected to finish while
        // nextStarted runs its setup.
        LookPhotoActivity.startWithList(page, 0, new ArrayList<>());
        LookPhotoActivity viewer = HelpTestSupport.nextStarted(LookPhotoActivity.class);
        assertTrue(viewer.isFinishing());
    }
}
