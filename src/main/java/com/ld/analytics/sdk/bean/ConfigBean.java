/*
 * Plain data holder with public fields; each DataBean pairs one event key with the list of
 * attribute names allowed for it.
 */
package com.ld.analytics.sdk.bean;

import java.util.List;

/**
 * Response of the analytics config endpoint (/collection/config): for each event key the
 * attributes that may be reported with it.
 */
public class ConfigBean {
    public List<DataBean> data;

    public static class DataBean {
        public String eventKey;
        public List<String> eventAttributes;
    }
}
