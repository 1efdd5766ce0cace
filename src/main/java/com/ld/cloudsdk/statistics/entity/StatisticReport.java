package com.ld.cloudsdk.statistics.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One statistic event to upload: its name, its data (a JSON text) and when it was made.
 */
public class StatisticReport {
    public String event;
    public String data;
    public long timestamp;

    public static StatisticReport Create(String event, String data) {
        StatisticReport report = new StatisticReport();
        report.event = event;
        report.data = data;
        report.timestamp = System.currentTimeMillis();
        return report;
    }

    /**
     * The request body: {"event": name, "data": text, "timestamp": ms}.
     */
    public String toJsonStr() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("event", event);
        jsonObject.put("data", data);
        jsonObject.put("timestamp", timestamp);
        return jsonObject.toString();
    }
}
