/*
 * Checks deleting from the drive's delete screen, reached through the drive's delete button, on
 * the page of all files. One test chooses a row, confirms in the SelectDialog and then checks both
 * the shown list and the server's own listing. The other deletes the same file straight on the
 * server first, so the app's request is refused. It then checks that the refusal text reaches a
 * toast and that no LoadingDialog is left showing. openDeletePage and chooseAndConfirm hold the
 * steps both tests share and must run in that order.
 */
package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.sdk.drive.activity.DeleteFileActivity;
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter;
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment;
import com.ld.cloud.sdk.drive.view.LoadingDialog;
import com.ld.cloud.sdk.drive.view.SelectDialog;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.drive.DriveHost;
import server.AppServer;

/** Delete files: from the drive's delete button, choose a file, confirm, it is gone. */
@RunWith(RobolectricTestRunner.class)
public class DeleteFileActivityTest {
    private AppServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void deletesTheChosenFile() throws Exception {
        server = DriveTestSupport.startServer();
        CloudDiskFragment all = openDeletePage();

        // nothing chosen: the confirm button only asks to choose
        all.requireView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(all.getString(R.string.drive_toast_choice_one), ShadowToast.getTextOfLatestToast());

        // choose holiday.jpg (second, newest first) and confirm in the dialog
        chooseAndConfirm(all, 1);

        // The page drops from 3 rows to 2 only after the server answers the delete.
        DriveTestSupport.waitFor("the list without the file", () -> all.getCloudDiskAdapter().getData().size() == 2);
        assertEquals(all.getString(R.string.drive_toast_delete_succeed), ShadowToast.getTextOfLatestToast());
        // The server's listing for fileType=0, which held all three files, must now hold ids 1003
        // and 1001 in that order, newest first, so 1002 is the one removed.
        com.google.gson.JsonArray left = DriveTestSupport.ask(server, "api/rest/cph/user/file/mine?fileType=0")
                .getAsJsonArray("records");
        assertEquals(2, left.size());
        assertEquals("1003", left.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("1001", left.get(1).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aRefusedDeleteSaysWhyAndClosesTheLoadingDialog() throws Exception {
        server = DriveTestSupport.startServer();
        CloudDiskFragment all = openDeletePage();
        // holiday.jpg (1002) is deleted elsewhere first, so the server refuses this delete
        DriveTestSupport.ask(server, "api/rest/cph/user/file/del?fid=1002");

        chooseAndConfirm(all, 1);

        // The server's refusal message is expected in the toast word for word.
        DriveTestSupport.waitFor("the refusal", () -> "no such file".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog shown so far is checked. A LoadingDialog may have appeared during the
        // request, but it must no longer be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading dialog still blocks the screen", shown instanceof LoadingDialog && shown.isShowing());
        }
    }

    /** From the launcher, the drive's delete button; returns the page of all files, listed. */
    private static CloudDiskFragment openDeletePage() throws Exception {
        DriveTestSupport.signIn();
        HomeActivity home = DriveTestSupport.home();
        DriveHost.openCloudDisk(home, null);
        CloudDiskActivity drive = DriveTestSupport.next(home, CloudDiskActivity.class);

        // The delete button starts DeleteFileActivity; next takes that intent from the drive's
        // started activities.
        drive.findViewById(R.id.ig_upload_delete).performClick();
        DeleteFileActivity delete = DriveTestSupport.next(drive, DeleteFileActivity.class);
        ViewPager pager = delete.findViewById(R.id.viewpager);
        // Page 0 of the delete screen is the list of all files.
        CloudDiskFragment all = (CloudDiskFragment) ((PhonePageAdapter) pager.getAdapter()).fragments.get(0);
        DriveTestSupport.waitFor("the files", () -> all.getCloudDiskAdapter().getData().size() == 3);
        return all;
    }

    private static void chooseAndConfirm(CloudDiskFragment all, int position) throws Exception {
        // The click on a row marks it as chosen; position counts from 0 in the adapter's list.
        all.getCloudDiskAdapter().getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        all.requireView().findViewById(R.id.btn_confirm).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit, so the dialog is
        // found among the child fragments below.
        ShadowLooper.idleMainLooper();
        SelectDialog dialog = null;
        // The search keeps the last SelectDialog found if more than one is attached.
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (f instanceof SelectDialog) {
                dialog = (SelectDialog) f;
            }
        }
        assertNotNull("the confirm dialog", dialog);
        Thread.sleep(600); // the dialog ignores a click that follows another within half a second
        // The delete request starts from this button's click.
        dialog.rightButton.performClick();
    }
}
