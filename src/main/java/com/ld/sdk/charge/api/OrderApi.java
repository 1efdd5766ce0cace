/*
 * requestOrderJson runs the place-order call synchronously with execute(), so it must not run on
 * the main thread. The charge page then reads its JSON text back with parseOrder. The two steps
 * share no state; the singleton only gives one access point.
 */
package com.ld.sdk.charge.api;

import com.google.gson.Gson;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.entry.OrderBean;
import com.ld.sdk.charge.http.ChargeApi;
import com.ld.sdk.charge.http.bean.ApiResponse;
import com.ld.sdk.charge.http.bean.ChargePlaceAnOrderBean;

import org.json.JSONObject;


import retrofit2.Response;

/**
 * Places the order of the charge page synchronously (the page calls it from a background task):
 * the same order placement as the pay dialog (ChargeApi.chargePlaceAnOrder), answered as the JSON
 * text of the pay server's envelope, "" on failure.
 */
public class OrderApi {
    private static OrderApi instance;

    /**
     * Created lazily; synchronized so two threads cannot create two instances.
     */
    public static synchronized OrderApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    public String requestOrderJson(ChargeInfo chargeInfo) {
        try {
            Response<ApiResponse<ChargePlaceAnOrderBean>> response =
                    ChargeApi.getInstance().apiService.chargePlaceAnOrder(
                            ChargeApi.getInstance().placeOrderBody(chargeInfo)).execute();
            // Only HTTP 200 with a parsed body is serialized back to JSON. Any other status
            // returns the server's error body text, which parseOrder either reads as an envelope
            // or rejects.
            if (response.code() == 200 && response.body() != null) {
                return new Gson().toJson(response.body());
            }
            return response.errorBody() != null ? response.errorBody().string() : "";
        } catch (Exception e) {
            e.printStackTrace();
            // Network and I/O errors give a text that parseOrder cannot read as an object, so
            // parseOrder then returns null.
            return "";
        }
    }

    /** The envelope {code, msg, data:{state, orderId, url}} as an OrderBean; null when it is not one. */
    public OrderBean parseOrder(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            OrderBean bean = new OrderBean();
            // A missing code reads as -1, and so does a missing state, so neither can be mistaken
            // for 200 or for 0 (placed).
            bean.code = obj.optInt("code", -1);
            // optString gives "" rather than null for a missing field.
            bean.msg = obj.optString("msg");
            JSONObject data = obj.optJSONObject("data");
            // Without a data object dataBean stays null, so readers must check it.
            if (data != null) {
                OrderBean.DataBean dataBean = new OrderBean.DataBean();
                dataBean.state = data.optInt("state", -1);
                dataBean.orderId = data.optString("orderId");
                dataBean.url = data.optString("url");
                bean.dataBean = dataBean;
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
