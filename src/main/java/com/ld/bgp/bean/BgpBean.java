/*
 * Nested public-field holders: the list holds items, and each item holds InfoBean entries, so one
 * domain can serve several machine prefixes, each with its own delay.
 */
package com.ld.bgp.bean;

import java.util.List;

/**
 * The BGP node list (bgp.json): each node has a domain, the machines it serves with their extra
 * delay, and the latency this client measured to it (localPing, set after loading; negative when
 * the node could not be reached).
 */
public class BgpBean {
    public List<BgpItem> bgp;

    public static class BgpItem {
        public String domain;
        public List<InfoBean> info;
        public int localPing;

        public static class InfoBean {
            /** Device ids starting with this number are served by the node. */
            public int machine;
            public int delay;
        }
    }
}
