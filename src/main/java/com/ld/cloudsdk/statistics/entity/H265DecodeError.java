package com.ld.cloudsdk.statistics.entity;

/**
 * An H.265 decode failure, reported by the native side through StatisticBridge.
 */
public class H265DecodeError {
    public String appId;
    public boolean oversea;
    public long error_code;
    public String error_desc;
    public String uid;
    public String device_id;
    public int client_type;
}
