/*
 * Opens the customer-service chat through UnicornUtil.openService with a fixed title string;
 * nothing is kept.
 */
package app.device.util;

import android.content.Context;

import app.chat.UnicornUtil;

/** Opens the customer-service chat (Qiyu, through UnicornUtil). */
public final class ServiceLauncher {
    private ServiceLauncher() {
    }

    public static void openCustomerService(Context context) {
        UnicornUtil.openService(context, "在线客服");
    }
}
