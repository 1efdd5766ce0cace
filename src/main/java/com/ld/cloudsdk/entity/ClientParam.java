/*
 * The defaults are an empty key and Android's code 0; both apply unless the fields are set before
 * the client is created.
 */
package com.ld.cloudsdk.entity;

/**
 * Options of a native client (ClientAPI.createCLient): the application key and the client
 * platform (a ClientType value) that LDCloudSDK was configured with. Read by the native library.
 */
public class ClientParam {
    public String appKey = "";
    public int clientType = ClientType.KAndroid.value;
}
