/*
 * Tests the transfer flow against a local AppServer with the account signed in. open starts the
 * screen through ActivityRouter and builds it from the recorded intent, and openPicker taps the
 * device row and builds the picker from the intent started for a result. pick selects a phone,
 * confirms and hands the picker's result back to the transfer screen by hand. transferTo fills the
 * form and accepts the warning popup once its countdown has run, and nextResult reads the
 * TransferResultBean passed to the result page.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.bean.TransferResultBean;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.adapter.CommonDeviceAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.navigation.ActivityRouter;
import server.AppServer;

/**
 * Transferring a phone to another account from its route: the phone picked in the device picker,
 * the account, the trade password, the warning popup's countdown, then the result page, the
 * history, and the phone gone from the account's list.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTransferActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneTestSupport.startServer();
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
        // The manifest's BasePopup start-up provider, which Robolectric does not start on its own.
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class,
                "com.github.razerdp.com.ld.xdcloudphone.BasePopupInitializer");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DeviceTransferActivity open() throws Exception {
        ActivityRouter.openDeviceTransfer();
        Intent started = PhoneTestSupport.nextStartedActivity();
        assertNotNull(started);
        // The router's recorded start must be the transfer screen, and the activity is then built
        // from that same intent.
        assertEquals(DeviceTransferActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceTransferActivity.class, started).setup().get();
    }

    /** Opens the device picker from the transfer screen, with the account's phones loaded. */
    private SelectDeviceActivity openPicker(DeviceTransferActivity activity) throws Exception {
        activity.getBinding().selectedDevice.getRoot().performClick();
        // The picker is started for a result, so the request and its intent are read from the
        // transfer activity's shadow.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(SelectDeviceActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectDeviceActivity picker = Robolectric.buildActivity(SelectDeviceActivity.class, request.intent).setup().get();
        assertTrue("the picker lists the account's phones",
                PhoneTestSupport.waitFor(() -> adapter(picker).getData().size() == 3));
        return picker;
    }

    private static CommonDeviceAdapter adapter(SelectDeviceActivity picker) {
        return (CommonDeviceAdapter) picker.getBinding().rcyAdd.getAdapter();
    }

    /**
     * Rows are found by device id, so no list order is assumed, and an unlisted id fails the test.
     */
    private static int position(SelectDeviceActivity picker, int deviceId) {
        java.util.List<PhoneRsp.RecordsBean> data = adapter(picker).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).deviceId == deviceId) return i;
        }
        throw new AssertionError("phone " + deviceId + " not listed");
    }

    /** Taps the phone in the picker and confirms; the transfer screen gets the picker's answer. */
    private void pick(DeviceTransferActivity activity, SelectDeviceActivity picker, int deviceId) {
        // onItemClick is called directly with the adapter, the list and the row position, standing
        // in for a tap on a bound row.
        picker.onItemClick(adapter(picker), picker.getBinding().rcyAdd, position(picker, deviceId));
        picker.getBinding().sure.performClick();
        // With a phone selected, confirming must finish the picker with RESULT_OK; the second test
        // checks that it stays open when nothing is selected.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picker and the transfer screen were built separately, so the picker's result intent
        // is delivered to the transfer screen by hand.
        Shadows.shadowOf(activity).receiveResult(
                new Intent(activity, SelectDeviceActivity.class), Activity.RESULT_OK, shadow.getResultIntent());
        // The picker's start is also recorded application-wide: take it off, so later checks see
        // only what the transfer starts.
        Application app = RuntimeEnvironment.getApplication();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The warning popup's confirm button, once the popup shows. */
    private View popupConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue("the warning popup", PhoneTestSupport.waitFor(() -> {
            // The most recent popup window is taken, and it counts only once it is showing.
            popup[0] = Shadows.shadowOf(app).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        }));
        View confirm = popup[0].getContentView().findViewById(com.ld.lib_common.R.id.btn_right);
        assertNotNull(confirm);
        return confirm;
    }

    private void transferTo(DeviceTransferActivity activity, String account, String pwd) throws Exception {
        activity.getBinding().etPhone.setText(account);
        activity.getBinding().securityPassword.setText(pwd);
        // The agreement box is ticked before the transfer button is tapped.
        activity.getBinding().cbButton.setChecked(true);
        activity.getBinding().tvTransfer.performClick();
        View confirm = popupConfirm();
        // The confirm waits for the countdown.
        assertFalse(confirm.isEnabled());
        // Advancing the main looper's clock by six seconds lets the countdown finish, so the
        // confirm button turns enabled.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
    }

    private static TransferResultBean nextResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] result = new Intent[1];
        // The assignment inside the lambda keeps the intent it polled, so its component and extra
        // can be checked after the wait.
        assertTrue(PhoneTestSupport.waitFor(() -> (result[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(TransferResultActivity.class.getName(), result[0].getComponent().getClassName());
        // The outcome travels as a parcelable extra, and callers check its code: 0 in the
        // successful test, 400 for the wrong trade password.
        return result[0].getParcelableExtra("key_transfer_result");
    }

    @Test
    public void aPhonePickedInThePickerMovesToTheOtherAccount() throws Exception {
        DeviceTransferActivity activity = open();
        // The account has a trade password: its field shows.
        assertTrue(PhoneTestSupport.waitFor(() -> activity.getBinding().rfSecurityPwd.getVisibility() == View.VISIBLE));

        pick(activity, openPicker(activity), 501);
        // The picker's answer must leave exactly one phone selected on the transfer screen, with
        // its id shown in the device row.
        assertEquals(1, activity.getViewModel().getSelectTransferDevice().size());
        assertEquals("501", activity.getBinding().selectedDevice.deviceIdText.getText().toString());

        transferTo(activity, "friend_user", "135790");
        assertEquals(0, nextResult().code);

        // The history lists the transfer.
        ActivityRouter.openTransferHistory();
        Intent history = PhoneTestSupport.nextStartedActivity();
        TransferHistoryActivity page = Robolectric.buildActivity(TransferHistoryActivity.class, history).setup().get();
        assertTrue(PhoneTestSupport.waitFor(() -> page.getAdapter().getData().size() == 1));
        assertEquals("501", page.getAdapter().getData().get(0).getDeviceId());

        // The account's list no longer holds the phone.
        DeviceTransferActivity again = open();
        // A picker built directly, without a result request, is enough to read the account's
        // phones after the transfer: two must remain, and none of them is 501.
        SelectDeviceActivity picker = Robolectric.buildActivity(SelectDeviceActivity.class,
                new Intent(again, SelectDeviceActivity.class)).setup().get();
        assertTrue(PhoneTestSupport.waitFor(() -> adapter(picker).getData().size() == 2));
        for (PhoneRsp.RecordsBean p : adapter(picker).getData()) {
            assertFalse(p.deviceId == 501);
        }
    }

    @Test
    public void aPhoneUnder24HoursCannotBePickedAndAWrongTradePasswordFails() throws Exception {
        DeviceTransferActivity activity = open();
        SelectDeviceActivity picker = openPicker(activity);
        // A phone with 20 hours left is refused by the transfer picker: nothing gets selected.
        int b = position(picker, 502);
        // Only the local copy of the row is edited, to 20 × 60, so the picker's check sees a phone
        // with 20 hours left while the server stays unchanged.
        adapter(picker).getData().get(b).remainTime = 20 * 60;
        picker.onItemClick(adapter(picker), picker.getBinding().rcyAdd, b);
        // A selected count still at 0 shows the click was refused.
        assertEquals(0, adapter(picker).getSelectedCount());
        // Phone C is under maintenance: refused too.
        picker.onItemClick(adapter(picker), picker.getBinding().rcyAdd, position(picker, 503));
        assertEquals(0, adapter(picker).getSelectedCount());
        picker.getBinding().sure.performClick();
        assertFalse("nothing picked: the picker stays open", picker.isFinishing());

        // After the refusals, the same picker must still accept an allowed phone.
        pick(activity, picker, 501);
        transferTo(activity, "friend_user", "000000");
        TransferResultBean bean = nextResult();
        // A wrong trade password still opens the result page, with code 400, while the transfer
        // screen stays open.
        assertEquals(400, bean.code);
        assertFalse(activity.isFinishing());
        // Apart from the result page, no other screen was started.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
