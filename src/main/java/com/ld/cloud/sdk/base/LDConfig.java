/*
 * Immutable settings built once through Builder: the private constructor copies every builder
 * field, so later builder calls do not change a config already built. Numbers are Integer wrappers
 * so an unset value stays null rather than 0. Only token and userId have setters, and they are
 * volatile so a value written on one thread is seen by reads on any other.
 */
package com.ld.cloud.sdk.base;

import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack;
import com.ld.cloud.sdk.base.obs.Obs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Settings of the cloud drive SDK, made with {@link Builder} in Application.onCreate() and handed
 * to LDApi.setConfig. Unset values are null, and LDApi then falls back to its own defaults.
 * Token and user id can change later (sign-in, refresh); everything else is fixed once built.
 */
public class LDConfig {
    private final String baseUrl;
    private final List<Interceptor> interceptors;
    /**
     * Boxed like the codes and icon below; the builder setters take int and box it, so
     * setConnectTimeout(15) stores 15 and an untouched builder leaves null.
     */
    private final Integer connectTimeout;
    private final Integer succeedCode;
    private final Integer tokenInvalidCode;
    private final String faceBookUrl;
    private final Obs obs;
    private final Integer notificationIcon;
    private final LDDriveType ldDriveType;
    private final LdCloudSdkCallBack ldCloudSdkCallback;
    /**
     * volatile makes a token or user id set after sign-in or refresh visible to every thread
     * without locking.
     */
    private volatile String token;
    private volatile String userId;

    private LDConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        // Copy, then wrap: adding to the builder's list afterwards does not reach this config, and
        // adding to interceptors() throws UnsupportedOperationException.
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.connectTimeout = builder.connectTimeout;
        this.succeedCode = builder.succeedCode;
        this.tokenInvalidCode = builder.tokenInvalidCode;
        this.faceBookUrl = builder.faceBookUrl;
        this.obs = builder.obs;
        this.notificationIcon = builder.notificationIcon;
        this.ldDriveType = builder.ldDriveType;
        this.ldCloudSdkCallback = builder.ldCloudSdkCallback;
        this.token = builder.token;
        this.userId = builder.userId;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The same unmodifiable list on every call; empty, never null, when no interceptor was added.
     */
    public List<Interceptor> interceptors() {
        return interceptors;
    }

    /** Connect timeout in seconds. */
    public Integer connectTimeout() {
        return connectTimeout;
    }

    public Integer succeedCode() {
        return succeedCode;
    }

    public Integer tokenInvalidCode() {
        return tokenInvalidCode;
    }

    public String faceBookUrl() {
        return faceBookUrl;
    }

    public Obs obs() {
        return obs;
    }

    /** Small icon resource of the upload notification. */
    public Integer notificationIcon() {
        return notificationIcon;
    }

    public LDDriveType ldDriveType() {
        return ldDriveType;
    }

    public LdCloudSdkCallBack ldCloudSdkCallback() {
        return ldCloudSdkCallback;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Replaces the token of this config in place; every other field is unaffected.
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Collects values for one LDConfig; every setter returns the builder for chaining, and calling
     * a setter twice keeps the last value.
     */
    public static class Builder {
        private String baseUrl;
        /**
         * Final and made up front, so a built config always has a list even with no interceptors.
         */
        private final List<Interceptor> interceptors = new ArrayList<>();
        private Integer connectTimeout;
        private Integer succeedCode;
        private Integer tokenInvalidCode;
        private String faceBookUrl;
        private Obs obs;
        private Integer notificationIcon;
        private LDDriveType ldDriveType;
        private LdCloudSdkCallBack ldCloudSdkCallback;
        private String token;
        private String userId;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            // Null is skipped, so the list never holds null; adding the same interceptor twice
            // keeps both entries, in call order.
            if (interceptor != null) {
                this.interceptors.add(interceptor);
            }
            return this;
        }

        public Builder setConnectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder setSucceedCode(int code) {
            this.succeedCode = code;
            return this;
        }

        public Builder setTokenInvalidCode(int code) {
            this.tokenInvalidCode = code;
            return this;
        }

        public Builder setFaceBookUrl(String url) {
            this.faceBookUrl = url;
            return this;
        }

        public Builder setObs(Obs obs) {
            this.obs = obs;
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            this.notificationIcon = icon;
            return this;
        }

        public Builder setLdDriveType(LDDriveType type) {
            this.ldDriveType = type;
            return this;
        }

        public Builder setLdCloudSdkCallback(LdCloudSdkCallBack callback) {
            this.ldCloudSdkCallback = callback;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several independent configs.
         */
        public LDConfig build() {
            return new LDConfig(this);
        }
    }
}
