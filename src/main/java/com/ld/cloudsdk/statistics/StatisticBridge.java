/*
 * Builds error reports for the statistics service and posts them over HTTP. Each report method
 * copies fields from its error entity into a JSON object and adds one value read from the current
 * device: the model from PhoneInfoManager or the network type from NetworkStatusManager. It then
 * wraps the JSON text in a StatisticReport tagged with an event name and posts it to REPORT_URL
 * through StatisticClient. The callback only logs the response code and message. Exceptions thrown
 * while building or sending are caught and printed instead of reaching the caller.
 */
package com.ld.cloudsdk.statistics;

import android.util.Log;

import androidx.annotation.Keep;

import com.ld.cloudsdk.network.NetworkStatusManager;
import com.ld.cloudsdk.statistics.entity.H265DecodeError;
import com.ld.cloudsdk.statistics.entity.MediaConnectError;
import com.ld.cloudsdk.statistics.entity.StatisticReport;
import com.ld.cloudsdk.statistics.network.StatisticClient;

import org.json.JSONObject;

/**
 * 日志统计上报
 */
@Keep
public class StatisticBridge {
    public static final String REPORT_URL = "https://event.report.example/client/sdk_log_trace";
    public static final String TAG = "StatisticReport";
    @Keep
    public static void ReportH265DecodeError(H265DecodeError err){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", err.appId);
            jsonObject.put("oversea", err.oversea);
            jsonObject.put("error_code", err.error_code);
            jsonObject.put("error_desc", err.error_desc);
            jsonObject.put("uid", err.uid);
            jsonObject.put("device_id", err.device_id);
            // device_info does not come from the error entity; it is read from Build.MODEL at the
            // moment the report is built.
            jsonObject.put("device_info", PhoneInfoManager.getInstance().getModel());
            jsonObject.put("client_type", err.client_type);
            // The error fields are handed to the report as one serialized JSON string under the
            // event name, not as a nested JSONObject.
            StatisticReport statisticReport = StatisticReport.Create("sdk_report_h265_error",jsonObject.toString());
            StatisticClient.create().post(REPORT_URL)
                    .jsonBody(statisticReport.toJsonStr())
                    .execute(new StatisticClient.Callback(){
                        @Override
                        public void onResponse(int code, String msg) {
                            Log.e(TAG,"ReportH265DecodeError,code:"+code+",msg:"+msg);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public static void ReportMediaConnectError(MediaConnectError err){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", err.appId);
            jsonObject.put("oversea", err.oversea);
            jsonObject.put("uid", err.uid);
            jsonObject.put("device_id", err.device_id);
            jsonObject.put("client_type", err.client_type);
            // net_type is not carried in the error entity; it is the network type reported by
            // NetworkStatusManager when this report is built.
            jsonObject.put("net_type", NetworkStatusManager.getInstance().getNetType());
            jsonObject.put("error_code", err.error_code);
            jsonObject.put("transport_type", err.transport_type);
            // Same path as the H.265 report, but with a different event name and field set, and no
            // device_info or error_desc.
            StatisticReport statisticReport = StatisticReport.Create("sdk_report_media_connect_info",jsonObject.toString());
            StatisticClient.create().post(REPORT_URL)
                    .jsonBody(statisticReport.toJsonStr())
                    .execute(new StatisticClient.Callback(){
                        @Override
                        public void onResponse(int code, String msg) {
                            Log.e(TAG,"ReportMediaConnectError,code:"+code+",msg:"+msg);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
