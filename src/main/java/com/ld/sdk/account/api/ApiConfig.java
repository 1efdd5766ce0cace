/*
 * Holds the SDK's server base addresses and storage path pieces in one lazily created shared
 * instance, with defaults that setApiConfig can replace from an InitInfo. File locations are built
 * on each call by joining rootDir with a file name, so changing the root moves every derived path
 * read afterwards. It also supplies a fallback init JSON string.
 */
package com.ld.sdk.account.api;

import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.utils.FileUtil;

public class ApiConfig {
    /**
     * TAG takes FileUtil's simple name, not this class's name.
     */
    public static final String TAG = FileUtil.class.getSimpleName();
    public static final String TYPE_ACTIVE_APP_RESER_LIST_USERUID = "app_reser_list_useruid";

    public static final String TYPE_ACTIVE_APP_RESER_GAME = "app_reser_game";
    public static final String VERSION_CODE = "2534";

    public static final String VERSION_NAME = "2.5.34";

    public static final String KKK_UTMA_INF = "UTMA.DAT";

    public static final String DOWNLOAD_DIR = "ld";
    public static final String CACHE_DIR = "cache";

    public static final String HTTPDNS_ID = "SDbQHnIn0er0ZXHSjzFW1A==";

    public static ApiConfig instance;

    public String data_host_url = "https://appstore.vendor.example/";

    public String loginUrl = "https://platform.vendor.example/";
    public String welfareUrl = "https://user-service.vendor.example/";

    public String syncUrl = "https://sync.vendor.example/";

    public String funnelUrl = "https://log.vendor.example/";

    /**
     * The pay, H5 pay, user centre and message hosts have no default and stay null until their own
     * setters run; setApiConfig does not set them.
     */
    public String mPayHost;

    public String mPayH5Host;

    public String mUserCenterUrl;

    public String mMsgHost;

    public String ld_data_host_url = "https://api.vendor.example/";

    /**
     * rootDir and the file names below all start with a slash, so paths join by plain
     * concatenation. For example, /ldsdk plus /ld_user_info.properties gives
     * /ldsdk/ld_user_info.properties.
     */
    public String rootDir = "/ldsdk";

    public String assetsResPath = "plugin/";

    public String channelFile = "/ld_sp_channel";
    public String accountFile = "/ld_user_info.properties";

    public String newAccountFile = "/ld_new_user_info.properties";
    public String chargeApkDir = "/charge";

    /**
     * Synchronized, so concurrent first calls end up sharing a single instance.
     */
    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }

        return instance;
    }

    public String getData_host_url() {
        return data_host_url;
    }

    public void setData_host_url(String data_host_url) {
        this.data_host_url = data_host_url;
    }

    public String getHostUrl() {
        return loginUrl;
    }

    public String getWelfareUrl() {
        return welfareUrl;
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    public String getFunnelUrl() {
        return funnelUrl;
    }

    public String getLdDataHost() {
        return ld_data_host_url;
    }

    public void setFunnelUrl(String funnelUrl) {
        this.funnelUrl = funnelUrl;
    }

    public void setLdDataHost(String ld_data_host_url) {
        this.ld_data_host_url = ld_data_host_url;
    }

    /**
     * Setting the host also replaces ld_data_host_url. A separate setLdDataHost call made
     * afterwards is needed if the data host must differ.
     */
    public void setHostUrl(String hostUrl) {
        this.loginUrl = hostUrl;
        this.ld_data_host_url = hostUrl;
    }

    public void setWelfareUrl(String welfareUrl) {
        this.welfareUrl = welfareUrl;
    }

    public void setSyncUrl(String syncUrl) {
        this.syncUrl = syncUrl;
    }


    public String getRootDir() {
        return rootDir;
    }

    public String getChannelFile() {
        return rootDir + channelFile;
    }

    public String getAssetsResPath() {
        return assetsResPath;
    }

    /**
     * Rebuilt on every call, so the result tracks the current rootDir. AccountFileSystem, however,
     * reads it only once, when its instance is created.
     */
    public String getAccountFilePath() {
        return rootDir + accountFile;
    }

    public String getNewAccountFilePath() {
        return rootDir + newAccountFile;
    }

    public String getChargeApkDir() {
        return rootDir + chargeApkDir;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    public void setChannelFile(String channelFile) {
        this.channelFile = channelFile;
    }


    public String getPayHost() {
        return mPayHost;
    }

    public void setPayHost(String mPayHost) {
        this.mPayHost = mPayHost;
    }

    public String getPayH5Host() {
        return mPayH5Host;
    }

    public void setPayH5Host(String mPayH5Host) {
        this.mPayH5Host = mPayH5Host;
    }

    public String getUserCenterUrl() {
        return mUserCenterUrl;
    }

    public void setUserCenterUrl(String userCenterUrl) {
        this.mUserCenterUrl = userCenterUrl;
    }

    public String getMsgHost() {
        return mMsgHost;
    }

    public void setMsgHost(String msgHost) {
        this.mMsgHost = msgHost;
    }

    /**
     * Returns only the bare file name, without rootDir, unlike getNewAccountFilePath.
     */
    public String getNewAccountFile() {
        return newAccountFile;
    }

    public void setNewAccountFile(String newAccountFile) {
        this.newAccountFile = newAccountFile;
    }

    /**
     * Only non-null, non-empty values override the current settings. Each one is applied through
     * getInstance rather than this, so the shared instance is the one updated. The host is applied
     * before welfare and sync, and setting it also changes the data host.
     */
    public void setApiConfig(InitInfo initInfo) {
        if (initInfo.rootDir != null && !"".equals(initInfo.rootDir)) {
            ApiConfig.getInstance().setRootDir(initInfo.rootDir);
        }

        if (initInfo.channelFile != null && !"".equals(initInfo.channelFile)) {
            ApiConfig.getInstance().setChannelFile(initInfo.channelFile);
        }

        if (initInfo.newAccountFile != null && !"".equals(initInfo.newAccountFile)) {
            ApiConfig.getInstance().setNewAccountFile(initInfo.newAccountFile);
        }

        if (initInfo.hostUrl != null && !"".equals(initInfo.hostUrl)) {
            ApiConfig.getInstance().setHostUrl(initInfo.hostUrl);
        }

        if (initInfo.welfareUrl != null && !"".equals(initInfo.welfareUrl)) {
            ApiConfig.getInstance().setWelfareUrl(initInfo.welfareUrl);
        }

        if (initInfo.syncUrl != null && !"".equals(initInfo.syncUrl)) {
            ApiConfig.getInstance().setSyncUrl(initInfo.syncUrl);
        }
    }

    /**
     * Returns fixed JSON text holding a single fast object whose values are all strings, including
     * flags such as quickReg that look numeric.
     */
    public String getDefaultInitData() {
        return "{" +
                "\"fast\":" +
                "{\"type\":\"1\"" +
                ",\"tel\":\"000-00000000\"" +
                ",\"email\":\"support@vendor.example\"" +
                ",\"qq\":\"000000000\"" +
                ",\"wechat\":\"vendor_service\"" +
                ",\"bbsUrl\":\"bbs.vendor.example\"" +
                ",\"verifyimgurl\":\"http://res.vendor.example/gw_new/upload/5Kxf4t-1546848071988.jpg\"" +
                ",\"ldqdownloadlink_1\":\"http://www.vendor.example/m/weixin_splash.html?url=http://sync.vendor.example/download\"" +
                ",\"ldqdownloadlink_2\":\"http://www.vendor.example/m/weixin_splash.html?url=http://sync.vendor.example/download\"" +
                ",\"ldqimgurl\":\"http://img.vendor.example/sdk/sdk_out_img.jpg\"" +
                ",\"quickReg\":\"0\"" +
                ",\"ldbitPay\":\"0\"" +
                ",\"ispayreport\":\"1\"" +
                ",\"verifyimg\":\"0\"" +
                ",\"authflag\":\"1\"}" +
                "}";
    }
}
