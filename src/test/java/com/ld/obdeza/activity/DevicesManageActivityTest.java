/*
 * Logs an account in, walks from the account safety screen to the trusted-devices screen, and
 * checks the rows the adapter receives against the server's trusted-device keys for account 10001.
 * It finds the seeded phone's row and opens its confirmation. If the row has a bound view it
 * clicks the row's icon; otherwise it calls the adapter's child-click listener directly. After
 * confirming, it polls until both the server and the adapter have dropped the device. The last
 * check expects the server to hold exactly one key more than the list shows.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.dialog.dialog.NormalAlertDialog;
import com.ld.login.AccountServerRule;
import com.ld.login.ui.activity.AccountSafetyActivity;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.DevicesManageAdapter;
import com.ld.obdeza.bean.TrustDeviceItemBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountCenter;
import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

/**
 * Trusted devices: the list from the account platform leaves out PC and web logins; removing a
 * device (after the confirmation) removes it on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesManageActivityTest {

    /**
     * Runs once for the class; every step below reads the running server through
     * AccountServerRule.server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void trustedDeviceIsListedAndRemoved() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13800138000", "demo1234");
        // The login completes asynchronously, so waitFor polls the condition; the first argument
        // names what is awaited.
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        ActivityRouter.navigator.openAccountSafety();
        // nextStarted hands back the activity the router call started, and the click on the
        // devices row starts the next one the same way.
        AccountSafetyActivity safety = AccountServerRule.nextStarted(AccountSafetyActivity.class);
        safety.findViewById(com.ld.login.R.id.rl_login_devices_manage).performClick();
        DevicesManageActivity screen = AccountServerRule.nextStarted(DevicesManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_device_manage);
        DevicesManageAdapter adapter = (DevicesManageAdapter) list.getAdapter();
        // The rows arrive from the server after the screen starts, so nothing below may read the
        // adapter before it has data.
        AccountServerRule.waitFor("the trusted devices", () -> !adapter.getData().isEmpty());

        // old stays -1 unless a row matches, and the assertion below then fails. If several rows
        // match, the last index wins. The same pass also rejects any PC row.
        int old = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            TrustDeviceItemBean item = adapter.getData().get(i);
            assertFalse("PC logins are not listed", "PC".equals(item.trustDeviceBean.deviceModel));
            if ("Redmi K40".equals(item.trustDeviceBean.deviceModel)) {
                old = i;
            }
        }
        assertTrue("the seeded phone is listed", old >= 0);
        // The key must be on the server before the removal, so the later wait proves that the
        // removal happened rather than that the key was never there.
        assertTrue(AccountRoutes.trustDeviceKeys(AccountServerRule.server, "10001").contains("redmi-k40"));

        // Measuring and laying out at a fixed 1080 by 1920 gives the list a chance to bind view
        // holders, so the row's view can be found by its adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        final int row = old;
        // This is null when the row has no bound view; the else branch then reaches the same
        // handler without a view.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        if (holder != null) {
            holder.itemView.findViewById(R.id.ig_more).performClick();
        } else {
            // The list is not laid out on this host: the row's "more" icon, as its click reaches the screen.
            adapter.getOnItemChildClickListener().onItemChildClick(adapter, new View(screen), row);
        }
        // The confirmation is added as a fragment after the click, so the test waits until
        // confirmDialog finds it with its Dialog created before pressing confirm.
        AccountServerRule.waitFor("the confirmation", () -> confirmDialog(screen) != null);
        ((NormalAlertDialog) confirmDialog(screen)).getDialogBinding().getTvConfirm().performClick();

        // Server removal and list refresh are awaited separately because either can finish first.
        AccountServerRule.waitFor("removed on the server",
                () -> !AccountRoutes.trustDeviceKeys(AccountServerRule.server, "10001").contains("redmi-k40"));
        AccountServerRule.waitFor("removed from the list", () -> {
            for (TrustDeviceItemBean item : adapter.getData()) {
                if ("Redmi K40".equals(item.trustDeviceBean.deviceModel)) {
                    return false;
                }
            }
            return true;
        });
        // For example, 3 keys left on the server must match 2 rows in the list.
        assertEquals(AccountRoutes.trustDeviceKeys(AccountServerRule.server, "10001").size() - 1, adapter.getData().size());
    }

    /**
     * Returns the first NormalAlertDialog fragment whose Dialog exists, or null, which the waiting
     * loop treats as not yet shown.
     */
    private static DialogFragment confirmDialog(DevicesManageActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalAlertDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
