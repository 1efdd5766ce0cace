/*
 * Runs a phone's self-diagnosis while the phone itself never answers. The test opens the screen
 * through the navigator and builds it from the captured intent. It advances the paused looper past
 * the timeout and checks that every check row has failed and that the verdict row is abnormal. It
 * then lays the list out by hand so the verdict row's buttons exist. The change button starts the
 * change-device page for the same phone. The restart button asks first, and its confirmation
 * reboots the phone on the server behind a loading dialog.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.dialog.dialog.NormalAlertDialog;
import com.ld.lib_common.bean.DeviceArgBean;
import com.ld.lib_common.bean.DeviceArgBeanKt;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.ui.view.CommonDiagnosisArgsView;
import com.ld.lib_common.ui.view.CommonDiagnosisCheckStatusView;
import com.ld.obdeza.PhoneTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import app.navigation.ActivityRouter;
import server.AppServer;

/** Self-diagnosis of a phone, opened through its route as the phone's menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneTestSupport.startServer();
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checksThatDoNotAnswerFailAndTheVerdictChangesOrRestartsThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The navigator only records the start intent; the record names device 501, the phone
        // whose server status is checked later.
        ActivityRouter.navigator.openSelfDiagnosis(PhoneTestSupport.record(501, "Phone A", 2, 43200, 1));
        Intent started = PhoneTestSupport.nextStartedActivity();
        assertNotNull(started);
        assertEquals(SelfDiagnosisActivity.class.getName(), started.getComponent().getClassName());
        SelfDiagnosisActivity activity = Robolectric.buildActivity(SelfDiagnosisActivity.class, started).setup().get();

        // Network, delay, loss, status, memory, ROM, disk IO, then the verdict row.
        List<DeviceArgBean> rows = activity.getViewModel().getList();
        // Eight rows: seven checks, then the verdict row at index 7.
        assertEquals(8, rows.size());
        assertEquals(DeviceArgBeanKt.DIAGNOSIS_DEVICE_STATUS, rows.get(7).getTitleType());

        // The phone's device never answers here: at the timeout every open row fails.
        ShadowLooper.idleMainLooper(SelfDiagnosisActivity.TIMEOUT_MS + 100, TimeUnit.MILLISECONDS);
        // Only the first seven rows are checks. The message is the row's title, so a failure names
        // the row.
        for (DeviceArgBean row : rows.subList(0, 7)) {
            assertEquals(row.getLeftTitle(), CommonDiagnosisArgsView.RightDiagnosisStatus.CONTENT, row.getArgsStatus());
        }
        // Row 3, the status check, is drawn in red after the timeout.
        assertEquals(CommonDiagnosisArgsView.RightDiagnosisTextColor.RED, rows.get(3).getRightTextColor());
        assertEquals(CommonDiagnosisCheckStatusView.DiagnosisStatus.ABNORMAL, rows.get(7).getDiagnosisStatus());

        RecyclerView list = activity.getBinding().deviceArgsRecyclerView;
        // Measures and lays out the list by hand at 1080 by 4000 px, so that all eight rows bind;
        // without this, findViewByPosition(7) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View verdict = list.getLayoutManager().findViewByPosition(7);
        assertNotNull(verdict);
        CommonDiagnosisCheckStatusView status = verdict.findViewById(com.ld.obdeza.R.id.check_status);
        // An abnormal verdict shows both the restart and the change button.
        assertEquals(View.VISIBLE, status.getRestartButton().getVisibility());
        assertEquals(View.VISIBLE, status.getChangeButton().getVisibility());
        assertTrue(status.getStatus() == CommonDiagnosisCheckStatusView.DiagnosisStatus.ABNORMAL);

        // Change: the change-device page for this phone.
        status.getChangeButton().performClick();
        // Clicking change starts the change-device page at once; its intent carries the same phone
        // under "skip_key_data".
        Intent change = PhoneTestSupport.nextStartedActivity();
        assertNotNull(change);
        assertEquals(ChangeDeviceActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(501, change.<PhoneRsp.RecordsBean>getParcelableExtra("skip_key_data").deviceId);

        // Restart: asks first; the confirmation reboots the phone, the loading closes on the answer.
        status.getRestartButton().performClick();
        // A one-element array lets the polling lambda store the dialog it finds, since lambdas
        // capture only effectively final locals.
        NormalAlertDialog[] confirm = new NormalAlertDialog[1];
        assertTrue(PhoneTestSupport.waitFor(() -> (confirm[0] = (NormalAlertDialog) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof NormalAlertDialog).findFirst().orElse(null)) != null));
        // The status is still 2 while the dialog waits: asking alone does not reboot.
        assertEquals(2, PhoneTestSupport.serverPhone(server, 501).get("deviceStatus").getAsInt());
        confirm[0].getDialogBinding().getTvConfirm().performClick();
        // Confirming shows a loading dialog, which is taken as the latest dialog shown.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(PhoneTestSupport.waitFor(() -> !loading.isShowing()));
        // Once the loading has closed on the server's answer, the phone's status reads 4.
        assertEquals(4, PhoneTestSupport.serverPhone(server, 501).get("deviceStatus").getAsInt());
    }
}
