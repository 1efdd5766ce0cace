/* Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by a public registry): only the members the app calls. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
