/*
 * Holds the gateway connection data: ip and port for the socket, token for the confirm request,
 * and rsaPrivateKey for the session key. The fields are public and also reachable through bean
 * getters and setters, so any of them is null or 0 until it is set.
 */
package com.brinonex.net;

/**
 * Gateway address and credentials returned by the account API (getNetGateway): where the
 * {@link GameClient} connects, the token it confirms itself with, and the RSA private key
 * (Base64) that decrypts the session key sent back by the gateway.
 */
public class NetGatewayInfo {

    public String ip;
    public int port;
    public String rsaPrivateKey;
    public String token;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getRsaPrivateKey() {
        return rsaPrivateKey;
    }

    public void setRsaPrivateKey(String rsaPrivateKey) {
        this.rsaPrivateKey = rsaPrivateKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
