/*
 * A plain holder with no logic; both fields start unset (false and null).
 */
package com.ld.sdk.account.api.result;

/** The session id of the server and whether the client must ask the service for a new one. */
public class ServerSidResult {
    public boolean isRequestService;
    public String sid;
}
