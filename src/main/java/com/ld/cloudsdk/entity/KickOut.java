/*
 * A holder the native side fills; reason is not interpreted here.
 */
package com.ld.cloudsdk.entity;

/**
 * Sent by the native side when this client is kicked off a device; reason is the server's code.
 */
public class KickOut {
    public int reason;
}
