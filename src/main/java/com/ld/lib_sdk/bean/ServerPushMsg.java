/*
 * Plain holder for a pushed message's description text and integer type.
 */
package com.ld.lib_sdk.bean;

public class ServerPushMsg {
    public String desc;
    public int type;

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
