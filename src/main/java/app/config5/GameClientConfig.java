/*
 * Holds the connection settings for a GameClient: host and port, pool and buffer sizes, retry
 * limits, gateway address, identity token and RSA private key. Setters return this so calls can be
 * chained, and Lombok's @Getter supplies the getters for host and port. getEventSystem lazily
 * builds one EventSystem bound to this config and keeps returning it.
 */
package app.config5;

import com.brinonex.net.GameClient;
import com.brinonex.net.service.event.EventSystem;

import lombok.Getter;

public class GameClientConfig {
    public int poolSize = 16;
    public int bufferSize;
    /**
     * 最大重试次数
     */
    public int maxRetries = 10;
    public int retryCount;
    public GameClient netClient;

    @Getter
    public String host = "localhost";
    @Getter
    public int port = 6888;

    //是否开启
    public boolean enabled = true;

    public String userId;
    public String packageName;
    //网关server
    public String gatewayUrl = "http://127.0.0.1:8556/api/user/selectGameNetGateway";

    /** 网关身份令牌 */
    public String token;
    /** 客户端 RSA 私钥 (Base64)，用于解密服务端下发的会话密钥 */
    public String rsaPrivateKey;
    /** 事件系统，处理器通过它把上线、推送事件交给连接监听器 */
    public EventSystem eventSystem;


    /**
     * The 2048-byte buffer default is set in the constructor rather than at the field, so each
     * instance built here starts with it.
     */
    public GameClientConfig() {
        bufferSize = 2048;
    }

    public GameClientConfig setPort(int port) {
        this.port = port;
        return this;
    }

    public GameClientConfig setNetClient(GameClient netClient) {
        this.netClient = netClient;
        return this;
    }

    public GameClientConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GameClient getNetClient() {
        return netClient;
    }

    public GameClientConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public GameClientConfig setHost(String host) {
        this.host = host;
        return this;
    }


    public String getPackageName() {
        return packageName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getToken() {
        return token;
    }

    public GameClientConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public String getRsaPrivateKey() {
        return rsaPrivateKey;
    }

    public GameClientConfig setRsaPrivateKey(String rsaPrivateKey) {
        this.rsaPrivateKey = rsaPrivateKey;
        return this;
    }

    /**
     * The client's secret key for the handshake: the RSA private key given with the gateway info.
     */
    public String getClientSecretKey() {
        // Returns the same field as getRsaPrivateKey, so setting that key also sets this one.
        return rsaPrivateKey;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two EventSystem instances; the new
     * instance receives this config, and a value already placed in the public field is returned as
     * is.
     */
    public synchronized EventSystem getEventSystem() {
        if (eventSystem == null) {
            eventSystem = new EventSystem(this);
        }
        return eventSystem;
    }
}
