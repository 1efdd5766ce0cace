/*
 * Parses a JSON reply into a code and a message without ever throwing; empty input and malformed
 * JSON each leave code -1 with a fixed message.
 */
package app.response;

import org.json.JSONObject;

/** Answer of the sdk_ticket request: code (200 or 100 = ticket in message) and message. */
public class TicketResponse {
    public int code = -1;
    public String message = "";

    public static TicketResponse parse(String json) {
        TicketResponse response = new TicketResponse();
        if (json == null || json.isEmpty()) {
            response.message = "网络异常";
            return response;
        }
        try {
            JSONObject obj = new JSONObject(json);
            response.code = obj.optInt("code", -1);
            // message falls back to msg and then to an empty string, so either field name works.
            response.message = obj.optString("message", obj.optString("msg"));
        } catch (Exception e) {
            response.message = "数据解析失败";
        }
        return response;
    }
}
