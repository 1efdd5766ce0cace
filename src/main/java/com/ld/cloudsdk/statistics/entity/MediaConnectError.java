package com.ld.cloudsdk.statistics.entity;

/**
 * A failed media connection, reported by the native side through StatisticBridge.
 */
public class MediaConnectError {
    public String appId;
    public boolean oversea;
    public String uid;
    public String device_id;
    public int client_type;
    public long error_code;
    public int transport_type;
}
