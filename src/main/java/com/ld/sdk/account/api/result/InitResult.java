/*
 * Plain int fields; ldStoreGameId is an id, not a switch.
 */
package com.ld.sdk.account.api.result;

/** Server answer of the SDK init: switches for the client (1 = on). */
public class InitResult {
    public int cphLead;
    public int cphOnHookLead;
    public int isCoupon;
    public int isOnlineNet;
    public int isRealAuth;
    public int ispaylimit;
    public int ldStoreGameId;
}
