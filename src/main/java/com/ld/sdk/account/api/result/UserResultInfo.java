/*
 * A plain holder; unlike LoginResultInfo, its keys are camel case (ldBit, msgList, vipLevel) and
 * it has no isSuccess helper.
 */
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.AccountMsgInfo;

import java.util.List;

/** Answer of the user-info query that completes a login: platform coins (bits), messages and VIP level. */
public class UserResultInfo {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int ldBit;
        public List<AccountMsgInfo> msgList;
        public int vipLevel;
    }
}
