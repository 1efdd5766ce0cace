package com.ld.obdeza;

import com.ld.lib_common.bean.PhoneRsp;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import account.UserManager;
import server.AppServer;

/** Shared steps of the phone area's tests: the server stand-in, the signed-in account, waiting. */
public final class PhoneTestSupport {
    private PhoneTestSupport() {
    }

    /** Starts the server stand-in with stubs/server/data.json (and data-*.json) and points the app at it. */
    public static AppServer startServer() throws Exception {
        AppServer server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        return server;
    }

    /** Signs in as the account uid/token, as a login does. */
    public static void signIn(String uid, String token) {
        UserManager.getInstance().userId = uid;
        UserManager.getInstance().token = token;
    }

    /** Runs the main looper until the condition holds or ten seconds pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** Lets queued work and answers in flight arrive (about half a second). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** A phone of the list as the cloud phones tab holds it. */
    public static PhoneRsp.RecordsBean record(int deviceId, String alias, int cardType, long remainMinutes, int useStatus) {
        PhoneRsp.RecordsBean r = new PhoneRsp.RecordsBean();
        r.deviceId = deviceId;
        r.alias = alias;
        r.note = "";
        r.cardType = cardType;
        r.remainTime = remainMinutes;
        r.useStatus = useStatus;
        r.deviceStatus = 1;
        return r;
    }
}
