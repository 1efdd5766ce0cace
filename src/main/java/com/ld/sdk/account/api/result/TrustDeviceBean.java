/*
 * A plain holder; loginTime is kept as a string, not a parsed date.
 */
package com.ld.sdk.account.api.result;

/** A device the user has trusted for login. */
public class TrustDeviceBean {
    public String deviceBrand;
    public String deviceId;
    public String deviceModel;
    public String loginTime;
}
