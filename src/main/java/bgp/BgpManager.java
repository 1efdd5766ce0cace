/*
 * Chooses a node for a device, caches that node and queries or updates the device's port through
 * it. loadBgpList fetches a JSON node list once and pings each node given by hostname into
 * localPing. updateBgpPort picks the node with the lowest localPing plus per-machine delay, sends
 * the new port, reads it back and on success caches the node for six hours. getCachedIp reads that
 * cache from a memory map backed by MMKV, and requestBgpIp passes a cached node to requestBgpPort,
 * whose asynchronous callback reports (deviceId, ip, port) or (null, -1). A lock on the class
 * serialises list loading and node choice.
 */
package bgp;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network2.PingTool;
import app.network2.WifiSignal;
import app.signal.BgpLogger;
import app.signal.ReportCallback;
import app.signal.StatusView;

import util.JsonUtils;
import tools.PhoneUtil;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ld.bgp.bean.BgpBean;
import com.ld.bgp.bean.BgpCacheBean;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BgpManager {

    /**
     * Created lazily by getInstance. requestBgpIp calls getInstance() rather than using this, so
     * its cache lookup and port request always act on this shared object, even when invoked on
     * another instance.
     */
    public static BgpManager INSTANCE;

    /**
     * Source of the node list JSON, fetched by loadBgpList through httpGet.
     */
    public String bgpUrl = "https://config.example/BGP/bgp.json";

    public String TAG = "Bgp";
 
    /**
     * Parsed node list with measured localPing values, null until a load succeeds. It is volatile
     * because updateBgpPort reads it before taking the class lock, while loadBgpList assigns it
     * inside that lock.
     */
    public volatile BgpBean bgpBean;

    /**
     * Set by init to suppress repeated load requests, and reset by loadBgpList to whether a list
     * is now held.
     */
    public boolean requested = false;

    public boolean logEnabled = false;

    public BgpLogger logger;

    /**
     * Port used on every node for both the get_bgp_port and update_bgp_port requests.
     */
    public int port = 8099;

    public String packageName;

    public String versionName;

    public final String cacheKey = "key_bgp_ip_mmkv";
    /**
     * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
     */
    public final long cacheExpireMillis = 6 * 60 * 60 * 1000;
    /**
     * Memory tier of the node cache, keyed by the device id as a string. A key mapped to null
     * records a miss: getCachedIp then returns null without rereading MMKV until putCache stores a
     * new entry.
     */
    public final HashMap<String, BgpCacheBean> ipCache = new HashMap<>();

    /**
     * Seconds, applied to both the connect and read timeouts of each client built by
     * buildHttpClient.
     */
    public int timeout = 2;

    /**
     * Double-checked lazy creation under the class lock; the same lock also guards loadBgpList and
     * node selection in updateBgpPort.
     */
    public static BgpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BgpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BgpManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A new client is built on each call, so a change to timeout applies to the next request.
     * Connection failures are not retried and go straight to the caller's failure path.
     */
    private OkHttpClient buildHttpClient() {
        return new OkHttpClient
            .Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();
    }

    @NonNull
    private String cacheKeyFor(@NonNull String deviceId) {
        return cacheKey + "_" + deviceId;
    }

    /**
     * An empty address is ignored. Otherwise the node and the current time are stored in both
     * tiers, which starts the six-hour validity window that isCacheValid checks.
     */
    private void putCache(@NonNull String deviceId, @NonNull String bgpIp) {
        if (!TextUtils.isEmpty(bgpIp)) {
            BgpCacheBean bgpCacheBean = new BgpCacheBean(bgpIp, System.currentTimeMillis());
            MMKV.defaultMMKV().putString(cacheKeyFor(deviceId), JsonUtils.toJson(bgpCacheBean));
            ipCache.put(deviceId, bgpCacheBean);
        }
    }

    /**
     * The MMKV entry is overwritten with an empty string, which getCachedIp treats as absent, and
     * the memory entry is set to null so later lookups stay a miss without reading MMKV.
     */
    private void clearCache(@NonNull String deviceId) {
        log(TAG, "bgpMMKV过期，清理缓存,deviceId:" + deviceId);
        MMKV.defaultMMKV().putString(cacheKeyFor(deviceId), "");
        ipCache.put(deviceId, null);
    }

    /**
     * Blocking; callers run it inside ThreadUtils.getIoPool() tasks. Returns null on an I/O failure or a
     * missing body. OkHttp does not throw on non-2xx status codes, so their bodies are returned as
     * text.
     */
    @Nullable
    private String httpGet(@NonNull String url) {
        log(TAG, "getRequest:" + url);
        Request request = new Request.Builder().get().url(url).build();
        try {
            Response response = buildHttpClient().newCall(request).execute();
            ResponseBody body = response.body();

            if (body != null) {
                return body.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Valid only with an address and a timestamp no later than now and less than six hours old.
     * With now = T, times = T − 5 h is valid, T − 7 h is not, and T + 1 min (clock moved back) is
     * not.
     */
    private boolean isCacheValid(@Nullable BgpCacheBean cache) {
        if (cache != null && cache.bgpIp != null) {
            long now = System.currentTimeMillis();
            if (now >= cache.times && now - cache.times < cacheExpireMillis) {
                return true;
            }
        }
        return false;
    }

    /**
     * The pattern also matches the empty string, so callers test emptiness first. A digit string
     * beyond int range, such as "99999999999", still passes, and the caller's Integer.parseInt
     * then throws NumberFormatException.
     */
    private boolean isDigits(@NonNull String value) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(value).matches();
    }

    /**
     * Does nothing unless logging is enabled and a logger has been set.
     */
    private void log(String key, String log) {
        if (logEnabled && logger != null) {
            logger.log(key, log);
        }
    }

    /**
     * Each setter returns this, so configuration can be chained, as in
     * getInstance().setLogger(l).setLogEnabled(true).
     */
    public BgpManager setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public BgpManager setLogger(BgpLogger logger) {
        this.logger = logger;
        return this;
    }

    /**
     * packageName and versionName are concatenated as-is into the query of both node requests; an
     * unset value appears as the text "null".
     */
    public BgpManager setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public BgpManager setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    /**
     * Two tiers. If the memory map has the key, its entry alone decides the result and MMKV is not
     * read. Otherwise MMKV is read, and a valid entry is copied into memory. Any miss leaves the
     * key mapped to null.
     */
    public String getCachedIp(String deviceId) {
        log(TAG, ipCache.toString());

        if (ipCache.containsKey(deviceId)) {
            BgpCacheBean ipCacheCacheBean = ipCache.get(deviceId);
            if (isCacheValid(ipCacheCacheBean)) {
                log(TAG, "bgpCacheMap缓存在有效期，bgpIp:" + ipCacheCacheBean.bgpIp + ",deviceId:" + deviceId);
                return ipCacheCacheBean.bgpIp;
            } else {
                // An expired memory entry is only nulled here; its MMKV copy is left as is but is
                // no longer read while the key stays in memory.
                ipCache.put(deviceId, null);
                log(TAG, "bgpCacheMap 失效");
                return null;
            }
        } else {
            String bgpCache = MMKV.defaultMMKV().getString(cacheKeyFor(deviceId), "");
            if (TextUtils.isEmpty(bgpCache)) {
                log(TAG, "bgpMMKV缓存为null,deviceId:" + deviceId);
                ipCache.put(deviceId, null);
                return null;
            } else {
                try {
                    BgpCacheBean bgpCacheBean = JsonUtils.fromJson(bgpCache, BgpCacheBean.class);
                    if (isCacheValid(bgpCacheBean)) {
                        ipCache.put(deviceId, bgpCacheBean);
                        log(TAG, "bgpMMKV缓存在有效期，bgp ip:" + bgpCacheBean.bgpIp + ",deviceId:" + deviceId);
                        return bgpCacheBean.bgpIp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached both when the stored entry has expired and when JSON parsing throws, so
                // a bad entry is wiped from both tiers.
                clearCache(deviceId);
                return null;
            }
        }
    }

    /**
     * Asynchronous: enqueue returns at once and the callback runs on an OkHttp thread. When
     * callback is null the response is not read and the cache is left untouched.
     */
    public void requestBgpPort(int deviceId, String ip, ReportCallback callback) {

        OkHttpClient client = buildHttpClient();
        String path =
            "https://" +
            ip +
            ":" +
            port +
            "/cloudphone/get_bgp_port?Id=" +
            deviceId +
            "&package_name=" +
            packageName +
            "&version_name=" +
            versionName;

        Request request = new Request.Builder().get().url(path).build();
        log(TAG, "getRequest:" + path);
        client
            .newCall(request)
            .enqueue(
                new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        if (callback != null) {
                            // A failed request also drops the cached node, so the next getCachedIp
                            // returns null.
                            clearCache(String.valueOf(deviceId));
                            callback.onReport(deviceId, null, -1);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        if (callback != null) {
                            String result = null;
                            if (response.body() != null) {
                                result = response.body().string();
                            }
                            // A body of "30001" reports (deviceId, ip, 30001). An empty body or a
                            // body such as "error" clears the cache and reports (deviceId, null,
                            // -1).
                            if (!TextUtils.isEmpty(result) && isDigits(result)) {
                                int rs = Integer.parseInt(result);
                                callback.onReport(deviceId, ip, rs);
                            } else {
                                clearCache(String.valueOf(deviceId));
                                callback.onReport(deviceId, null, -1);
                            }
                        }
                    }
                }
            );
    }

    /**
     * With no cached address, the view shows the same (null, -1) error as a failed lookup. The
     * port callback runs on an OkHttp thread, so the view calls go through ThreadUtils.runOnUiThread.
     */
    public void requestBgpIp(int deviceId, @NonNull StatusView bgpView) {
        
        String bgpIp = BgpManager.getInstance().getCachedIp(String.valueOf(deviceId));
        if (TextUtils.isEmpty(bgpIp)) {
            bgpView.showError(null, -1);
        } else {
            bgpView.showLoading();
            // Both outcomes go to showError: on success it receives the cached IP and the port, on
            // failure null and -1.
            BgpManager.getInstance().requestBgpPort(deviceId, bgpIp, (id, resultIp, resultPort) -> {
                ThreadUtils.runOnUiThread(() -> {
                    bgpView.hide();
                    log("BGP当前线程>>>", Thread.currentThread().getName() + "bgpIp:" + resultIp + ",bgpPort:" + resultPort);
                    bgpView.showError(resultIp, resultPort);
                });
            });
        }
    }

    public void updateBgpPort(
            Application application,
            int deviceId,
            String currentBgpIp,
            int newPort,
            ReportCallback callback
    ) {
        // All work, including the two blocking HTTP calls, runs on the IO pool, so the caller
        // returns immediately.
        ThreadUtils
                .getIoPool()
                .execute(
                        () -> {
                            // The list is loaded on this thread when it is missing, so the lookup
                            // below sees the result of that load.
                            if (bgpBean == null) {
                                loadBgpList();
                            }
                            // The class lock is held through both HTTP requests below, so
                            // loadBgpList and other updateBgpPort calls wait until this selection
                            // finishes.
                            synchronized (BgpManager.class) {
                                String minPingIp = "";
                                int minPing = Integer.MAX_VALUE;
                                // With no list, or an empty one, nothing is sent and the callback
                                // is never invoked.
                                if (bgpBean != null && bgpBean.bgp != null && bgpBean.bgp.size() > 0) {
                                    for (BgpBean.BgpItem item : this.bgpBean.bgp) {
                                        // Items with a negative localPing or no info entries are
                                        // never candidates.
                                        if (
                                                item != null &&
                                                        item.info != null &&
                                                        item.localPing >= 0 &&
                                                        item.info.size() > 0
                                        ) {
                                            // Matching is by prefix of the decimal device id: for
                                            // deviceId 12345, machine 12 matches and machine 13
                                            // does not, so a short machine value can match many
                                            // devices.
                                            for (BgpBean.BgpItem.InfoBean infoBean : item.info) {
                                                if (
                                                        infoBean == null ||
                                                                !String
                                                                        .valueOf(deviceId)
                                                                        .startsWith(String.valueOf(infoBean.machine))
                                                ) continue;
                                                int ping = item.localPing + infoBean.delay;
                                                log(
                                                        TAG,
                                                        ping + ",machine:" + infoBean.machine + ",localPing:" + item.localPing
                                                );
                                                // With localPing 40 and delay 15 the score is 55,
                                                // which beats 30 + 30 = 60. Because the comparison
                                                // is strict, the earlier item wins a tie, and
                                                // negative sums are skipped.
                                                if (ping >= 0 && ping < minPing) {
                                                    minPing = ping;
                                                    minPingIp = item.domain;
                                                }
                                            }
                                        }
                                    }

                                    log(TAG, "最低延迟:ip:" + minPingIp + ",port:" + minPing);

                                    // If no item matched, no request is sent and the callback is
                                    // not invoked.
                                    if (!TextUtils.isEmpty(minPingIp)) {
                                        String phoneIp = currentBgpIp;
                                        // A hostname is passed through NetworkUtils.getDomainAddress before it is
                                        // sent as the IP parameter.
                                        if (!PhoneUtil.isIp(currentBgpIp)) {
                                            phoneIp = NetworkUtils.getDomainAddress(currentBgpIp);
                                            log(TAG, "转换云手机IP:" + phoneIp);
                                        }

                                        String path =
                                                "https://" +
                                                        minPingIp +
                                                        ":" +
                                                        port +
                                                        "/cloudphone/update_bgp_port?Id=" +
                                                        deviceId +
                                                        "&IP=" +
                                                        phoneIp +
                                                        "&port=" +
                                                        newPort +
                                                        "&package_name=" +
                                                        packageName +
                                                        "&version_name=" +
                                                        versionName;
                                        // The update response is ignored; success is decided only
                                        // by the port read back by the following get_bgp_port
                                        // request.
                                        httpGet(path);
                                        path =
                                                "https://" +
                                                        minPingIp +
                                                        ":" +
                                                        port +
                                                        "/cloudphone/get_bgp_port?Id=" +
                                                        deviceId +
                                                        "&package_name=" +
                                                        packageName +
                                                        "&version_name=" +
                                                        versionName;
                                        String portRsp = httpGet(path);
                                        log(
                                                TAG,
                                                "deviceid:" + deviceId + ",bgIp:" + minPingIp + ",请求到的端口:" + portRsp
                                        );
                                        // When NetworkUtils.isWifiConnected() holds, an RSSI below -50 blocks
                                        // success, even though the node has already been updated.
                                        boolean wifiSignalStrong = true;
                                        if (NetworkUtils.isWifiConnected()) {
                                            int wifiSignalRssi = WifiSignal.getWifiRssi(application);
                                            wifiSignalStrong = wifiSignalRssi >= -50;
                                            log(TAG, "wifiSignalRssi:" + wifiSignalRssi);
                                        }
                                        // On any of these conditions nothing is cached and the
                                        // callback is not called, so the caller gets no signal of
                                        // failure.
                                        if (
                                                callback == null ||
                                                        TextUtils.isEmpty(portRsp) ||
                                                        !this.isDigits(portRsp) ||
                                                        !wifiSignalStrong
                                        ) {
                                            log(TAG, "getBgpIpPort failed");
                                        } else {
                                            // The cache write and the callback run together inside
                                            // ThreadUtils.runOnUiThread, with the cache written first.
                                            String finalMinPingIp = minPingIp;
                                            ThreadUtils.runOnUiThread(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            putCache(String.valueOf(deviceId), finalMinPingIp);
                                                            callback.onReport(deviceId, finalMinPingIp, Integer.parseInt(portRsp));
                                                        }
                                                    }
                                            );
                                        }
                                    }
                                }
                            }
                        }
                );
    }

    /**
     * requested is set before the load is scheduled. A load that leaves bgpBean null clears it
     * again, so a later call reloads.
     */
    public void init() {
        // Repeat calls return early while a load has been requested or has succeeded.
        if (requested) {
            return;
        }
        requested = true;
        ThreadUtils.getIoPool().execute(BgpManager.this::loadBgpList);
    }

    /**
     * private method
     */

    private void loadBgpList() {
        // The check runs inside the class lock, so a load started by init and one started by
        // updateBgpPort cannot both fetch; the second sees bgpBean set and returns.
        synchronized (BgpManager.class) {
            if (bgpBean != null) {
                return;
            }
            try {
                String bgpJson = httpGet(bgpUrl);
                if (!TextUtils.isEmpty(bgpJson)) {
                    BgpBean json = JsonUtils.fromJson(bgpJson, BgpBean.class);
                    if (json != null && json.bgp != null) {
                        for (BgpBean.BgpItem item : json.bgp) {
                            // Items whose domain is empty or already an IP are not resolved or
                            // pinged, and keep whatever localPing parsing gave them.
                            if (item == null || TextUtils.isEmpty(item.domain) || PhoneUtil.isIp(item.domain)) {
                                continue;
                            }
                            String domain = NetworkUtils.getDomainAddress(item.domain);
                            log(TAG, "domain:" + item.domain + ",转换云手机IP:" + domain);

                            // Nodes are pinged one after another while the class lock is held, so
                            // the load time grows with the number of hostname entries.
                            int ping = PingTool.pingAverage(domain);
                            item.localPing = ping;
                            log(TAG, "domain:" + item.domain + "," + domain + ":" + ping + "," + Thread.currentThread().getName());
                        }
                    }
                    // Assigned even when parsing produced null, which leaves the list unloaded.
                    this.bgpBean = json;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed fetch, an empty body or an exception leaves bgpBean null and clears
            // requested, so a later init or updateBgpPort tries again.
            requested = bgpBean != null;
        }
    }
}
