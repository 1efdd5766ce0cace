/*
 * Builds a fresh instance with empty defaults and overwrites them from the JSON; optString yields
 * "" for absent keys, so a partial answer still fills what it has, and parse never throws.
 */
package y1;

import org.json.JSONObject;

/** The openid, access_token and expires_in of a QQ answer; "" for whatever is missing. */
public class ParsedUser {
    public String openId = "";
    public String accessToken = "";
    public String expiresIn = "";

    public static ParsedUser parse(String json) {
        ParsedUser user = new ParsedUser();
        try {
            JSONObject obj = new JSONObject(json);
            user.openId = obj.optString("openid");
            user.accessToken = obj.optString("access_token");
            user.expiresIn = obj.optString("expires_in");
        } catch (Exception e) {
            // not JSON: all empty
        }
        return user;
    }
}
