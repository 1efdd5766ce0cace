/*
 * Stores the ids passed from initSdk and a per-event attribute whitelist fetched from a config
 * endpoint. getServerConfig saves the ids, then starts a thread that GETs the config for mAppId
 * from the host chosen by LdAnalyticsSdkMgr.isAbroad(). The thread parses the reply with Gson into
 * ConfigBean and rebuilds mEventKeyMap. isReportData and checkEventAttributes read that map: an
 * empty map lets every event through, and an event with a list keeps only its listed properties.
 * The class also returns the regional batch upload URL and stores the user id and a multi-count
 * string set by callers.
 */
package com.ld.analytics.sdk;

import com.google.gson.Gson;
import com.ld.analytics.sdk.bean.ConfigBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LdApiManager {
    public static final String CONFIG_URL = "https://cn-datahub.example";
    public static final String CONFIG_URL_INTERNATIONAL = "https://sg-datahub.example";
    public static final String REPORT_DATA_URL = "https://cn-datahub.example/collection/upload";
    public static final String REPORT_DATA_URL_INTERNATIONAL = "https://sg-datahub.example/collection/upload";
    public static LdApiManager mInstance;
    public String mUserId = "";
    public String mAppId = "";
    public String mChannelId = "";
    public String mSunChannelId = "";

    public String mCount = "";

    /**
     * Maps an event key to its allowed attribute names. It is empty until the first successful
     * fetch, and a null list means the event is not filtered.
     */
    public final Map<String, List<String>> mEventKeyMap = new HashMap<>();
    /**
     * Counts retries after non-200 responses across the threads that getServerConfig starts.
     */
    public int mRequestNumber = 0;

    /**
     * Double-checked creation under the class lock.
     */
    public static LdApiManager getInstance() {
        if (mInstance == null) {
            synchronized (LdApiManager.class) {
                if (mInstance == null) {
                    mInstance = new LdApiManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Removes, in place, each key of properties that is not in whiteList. For example, a whitelist
     * of [a] turns {a, b} into {a}.
     */
    private void removeAttributes(JSONObject properties, List<String> whiteList) {
        //移除key
        Iterator<String> iterator = properties.keys();
        while (iterator.hasNext()) {
            String item = iterator.next();
            if (!whiteList.contains(item)) {
                LdLogUtils.d("remove key = " + item);
                iterator.remove();
            }
        }
    }

    /**
     * Leaves properties unchanged when the key has no entry or its list is null.
     */
    public void checkEventAttributes(String key, JSONObject properties) {
        if (mEventKeyMap.containsKey(key)) {
            List<String> whiteList = mEventKeyMap.get(key);
            if (whiteList != null) {
                removeAttributes(properties, whiteList);
            }
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public String getBatchUploadUrl() {
        return LdAnalyticsSdkMgr.getInstance().isAbroad() ? LdApiManager.REPORT_DATA_URL_INTERNATIONAL : LdApiManager.REPORT_DATA_URL;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getCurrentMultiCount() {
        return mCount;
    }

    /**
     * Returns at once; the request and map update happen on a new thread.
     */
    public void getServerConfig(String gameId, String channelId, String sunChannelId) {
        mAppId = gameId;
        mChannelId = channelId;
        mSunChannelId = sunChannelId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String url = LdAnalyticsSdkMgr.getInstance().isAbroad() ? CONFIG_URL_INTERNATIONAL : CONFIG_URL;

                    // 创建一个URL对象
                    URL url1 = new URL(url + "/collection/config" + "?appId=" + mAppId);

                    // 打开URL连接
                    connection = (HttpURLConnection) url1.openConnection();

                    // 设置请求方法为GET
                    connection.setRequestMethod("GET");

                    // 设置连接超时时间
                    connection.setConnectTimeout(1000);

                    // 设置读取超时时间
                    connection.setReadTimeout(1000);

                    // 获取响应码
                    int responseCode = connection.getResponseCode();
                    // A non-200 reply retries by calling getServerConfig again, which starts
                    // another thread. With the counter going from 0 to 5, that makes up to 6
                    // requests before it resets to 0. Exceptions such as the 1000 ms timeouts go
                    // to the catch and are not retried.
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        // 获取服务器响应的内容
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                        StringBuilder response = new StringBuilder();
                        String line;

                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }

                        reader.close();
                        inputStream.close();
                        // Cleared only after the whole body is read, so a request that fails
                        // earlier keeps the previous whitelist.
                        mEventKeyMap.clear();
                        Gson gson = new Gson();
                        ConfigBean configBean = gson.fromJson(response.toString(), ConfigBean.class);

                        for (ConfigBean.DataBean dataBean : configBean.data) {

                            // If two entries share an eventKey, the later one wins.
                            mEventKeyMap.put(dataBean.eventKey, dataBean.eventAttributes);
                        }

                    } else {
                        if (mRequestNumber < 5) {
                            mRequestNumber = mRequestNumber + 1;
                            getServerConfig(mAppId, mChannelId, mSunChannelId);
                        } else {
                            mRequestNumber = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();

    }

    public String getSunChannelId() {
        return mSunChannelId;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isReportData(String key) {

        // An empty map means no config has been loaded, so every key is reported; otherwise only
        // keys present in the config are reported.
        return mEventKeyMap.size() == 0 || mEventKeyMap.containsKey(key);
    }

    public void setCurrentMultiCount(String count) {
        mCount = count;
    }

    public void setUserId(String userID) {

        mUserId = userID;
    }

}
