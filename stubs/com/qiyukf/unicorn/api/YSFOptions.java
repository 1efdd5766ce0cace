/* Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by a public registry): only the members the app calls. */
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnMessageItemClickListener onMessageItemClickListener;
    public UICustomization uiCustomization;
    public long templateId;
    public SDKEvents sdkEvents;
}
