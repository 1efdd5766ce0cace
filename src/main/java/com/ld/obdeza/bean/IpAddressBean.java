/*
 * Holds the address string exactly as the service sends it.
 */
package com.ld.obdeza.bean;

/** This client's public address as the IP service sees it (nodeapi/other/getIp). */
public class IpAddressBean {
    public String ip;

    public String getIp() {
        return ip;
    }
}
