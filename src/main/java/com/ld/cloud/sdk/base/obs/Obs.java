/*
 * Mutable holder of four storage settings, filled through the four-argument constructor or the
 * setters; the no-argument form leaves all four null until set.
 */
package com.ld.cloud.sdk.base.obs;

/**
 * Object storage (Huawei OBS) account the uploads go to: access key, secret key, endpoint and
 * bucket, as given in LDConfig.
 */
public class Obs {
    private String ak;
    private String sk;
    private String endPoint;
    private String bucketName;

    public Obs() {
    }

    /**
     * Arguments go in the order ak, sk, endPoint, bucketName; all are Strings, so swapped
     * arguments compile without complaint.
     */
    public Obs(String ak, String sk, String endPoint, String bucketName) {
        this.ak = ak;
        this.sk = sk;
        this.endPoint = endPoint;
        this.bucketName = bucketName;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
