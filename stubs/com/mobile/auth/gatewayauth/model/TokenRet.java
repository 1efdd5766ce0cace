package com.mobile.auth.gatewayauth.model;

import org.json.JSONObject;

/** Stand-in for the carrier one-key login SDK: a token result (code, msg, token) parsed from JSON. */
public class TokenRet {
    private String code;
    private String msg;
    private String token;
    private String vendorName;

    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            JSONObject obj = new JSONObject(json);
            ret.code = obj.optString("code");
            ret.msg = obj.optString("msg");
            ret.token = obj.optString("token");
            ret.vendorName = obj.optString("vendorName");
        } catch (Exception e) {
            ret.code = "";
            ret.msg = json;
        }
        return ret;
    }

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getToken() { return token; }
    public String getVendorName() { return vendorName; }

    public String toJsonString() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("code", code);
            obj.put("msg", msg);
            obj.put("token", token);
            obj.put("vendorName", vendorName);
            return obj.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

}
