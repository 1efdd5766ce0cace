/*
 * Pairs a node address with its store time; the no-argument constructor leaves the address null
 * and the time 0, and toString prints both.
 */
package com.ld.bgp.bean;

/** The BGP node address chosen for a device and when it was stored (ms). */
public class BgpCacheBean {
    public String bgpIp;
    public long times;

    public BgpCacheBean() {
    }

    public BgpCacheBean(String bgpIp, long times) {
        this.bgpIp = bgpIp;
        this.times = times;
    }

    @Override
    public String toString() {
        return "BgpCacheBean{bgpIp=" + bgpIp + ", times=" + times + "}";
    }
}
