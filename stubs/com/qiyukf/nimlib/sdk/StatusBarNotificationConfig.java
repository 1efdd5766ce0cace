/* Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by a public registry): only the members the app calls. */
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public Class<?> notificationEntrance;
}
