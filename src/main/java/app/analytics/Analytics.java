/*
 * Builds analytics event payloads and posts them asynchronously. reportEvent calls
 * buildEventParams for the top-level fields. It then calls buildPropertiesJson to fold channel,
 * user, version and device details into a JSON string stored under trace_properties. Finally it
 * picks a host by app id and hands the request to HttpClient.postAsync. resolveAppId turns the
 * running package name into the numeric id that callers can pass as appName. Outcomes are written
 * only through LdLog, so they stay silent unless LdLog.enabled is set.
 */
package app.analytics;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import http.client.HttpClient;
import http.client.HttpRequest;
import http.client.HttpResponse;
import http.client.NullSafeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Analytics {
    /**
     * Returns a fresh mutable map so reportEvent can add trace_properties afterwards; app_name is
     * omitted when app is null, and is_test is sent as the string "1" only for test events.
     */
    public static Map<String, Object> buildEventParams(String event, Integer app, boolean isTest) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        if (app != null) {
            params.put("app_name", app);
        }

        // Android平台标识 2
        params.put("system", 2);
        // Wall-clock milliseconds taken when the payload is built, not when the post is actually
        // sent.
        params.put("trace_time", System.currentTimeMillis());
        if (isTest) {
            params.put("is_test", "1");
        }
        return params;
    }


    /**
     * Maps the package name to a fixed id from 1 to 7; a null context, an empty name or an
     * unlisted package yields null, which makes reportEvent omit app_name and use the default
     * host.
     */
    public static Integer resolveAppId(Application context) {
        if (context == null) {
            return null;
        }
        String packageName = context.getPackageName();
        if (NullSafeUtils.isNullOrEmpty(packageName)) {
            return null;
        }
        if ("com.ld.dianquan".equals(packageName)) {
            return 1;
        }
        if ("com.ld.xdcloudphone".equals(packageName)) {
            return 2;
        }
        if ("com.ld.cph.gl".equals(packageName)) {
            return 3;
        }
        if ("com.ldy.funpass".equals(packageName)) {
            return 4;
        }
        if ("com.ld.yunservice".equals(packageName)) {
            return 5;
        }
        if ("com.ld.apyun".equals(packageName)) {
            return 6;
        }
        if ("com.ld.cph.space".equals(packageName)) {
            return 7;
        }
        return null;
    }

    /**
     * A non-null properties map is changed in place, so the caller's map keeps the added keys
     * afterwards; each value is added only when non-empty, so for example an empty channelCode
     * leaves no channel key at all.
     */
    public static String buildPropertiesJson(Map<String, Object> properties, String channelCode, String channel, String channelPid,
                                              String userId, String versioName, String androidId) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        if (!TextUtils.isEmpty(channelCode)) {
            properties.put("channel", channelCode);
        }
        if (!TextUtils.isEmpty(channel)) {
            properties.put("channel_id", channel);
        }
        if (!TextUtils.isEmpty(channelPid)) {
            properties.put("sub_channel_id", channelPid);
        }
        if (!TextUtils.isEmpty(userId)) {
            properties.put("uid", userId);
        }
        if (!TextUtils.isEmpty(versioName)) {
            properties.put("version", versioName);
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            properties.put("model", Build.MODEL);
        }
        if (!TextUtils.isEmpty(androidId)) {
            properties.put("android_id", androidId);
        }
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            properties.put("system_version", Build.VERSION.RELEASE);
        }
        return new JSONObject(properties).toString();
    }


    public static void reportEvent(String event, Map<String, Object> properties, Integer appName, String channelCode, String channel, String channelPid,
                                   String userId, String versioName, String androidId, boolean isTest) {

        try {
            Map<String, Object> params = buildEventParams(event, appName, isTest);

            String propertiesStr = buildPropertiesJson(properties, channelCode, channel, channelPid, userId, versioName, androidId);
            if (!TextUtils.isEmpty(propertiesStr)) {
                params.put("trace_properties", propertiesStr);
            }

            String domain;
            // Ids 3 and 4 go to the cdnevent host, and every other id or null goes to the plain
            // event host; the endpoint is that host followed by trace.
            if (appName != null && (appName == 4 || appName == 3)) {
                domain = "https://cdnevent.analytics.example/";
            } else {
                domain = "https://event.analytics.example/";
            }
            HttpRequest request = new HttpRequest(domain + "trace");
            request.setParams(params);

            // The callback runs later, outside this try block, so the catch below does not cover
            // it; it logs a null response, a non-200 code or the body under the LdAnalytics tag.
            HttpClient.postAsync(request, new HttpClient.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    if (response == null) {
                        LdLog.logInfoTagged("LdAnalytics", "report failed:response is null");
                    } else {
                        if (response.getStatusCode() != 200) {
                            LdLog.logInfoTagged("LdAnalytics", "report failed code:" + response.getStatusCode());
                        } else {
                            LdLog.logInfoTagged("LdAnalytics", "" + response.getBody());
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LdLog.logInfoTagged("LdAnalytics", "report failed:" + e.getMessage());
        }
    }


}
