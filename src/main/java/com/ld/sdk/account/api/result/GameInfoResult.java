/*
 * Turns a server JSON reply into one game record (name, id, package name, download URL, icon,
 * version and update flags) plus an optional list of gift packs. parseJson reads only the first
 * element of the "result" array and passes each entry of its "packageInfos" array to
 * getNoticeInfo. Status is 0 for empty input or an empty array, 200 once a game record is found,
 * and -1 when parsing throws.
 */
package com.ld.sdk.account.api.result;

import android.text.TextUtils;

import com.ld.sdk.account.entry.account.GiftBagItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameInfoResult extends BaseResult{

    public String gameName;
    public String gameId;
    public String packageName;
    public String downloadUrl;
    public int    is_update;
    public int    version_code;
    public String gameIconSlt;
    public List<GiftBagItem> giftBagItems;

    /**
     * Copies one gift-pack object field by field; optString and optInt give "" or 0 for missing
     * keys rather than throwing, so only a null object reaches the catch and yields null.
     */
    public static GiftBagItem getNoticeInfo(JSONObject object) {
        try {
            GiftBagItem giftBagItem = new GiftBagItem();

            giftBagItem.name = object.optString("package_name");
            giftBagItem.number = object.optString("package_code");
            giftBagItem.iconUrl = object.optString("package_slt_url");
            giftBagItem.packageId = object.optString("id");
            giftBagItem.gameId = object.optString("gameid");
            giftBagItem.desc = object.optString("package_desc");
            giftBagItem.package_number = object.optInt("num");
            giftBagItem.package_content = object.optString("package_content");
            giftBagItem.package_function = object.optString("package_function");

            return giftBagItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static GameInfoResult parseJson(String jsonString) {
        GameInfoResult baseResult = new GameInfoResult();

        baseResult.status = 0;
        // Empty or null input returns at once with status 0 and every field left at its default.
        if (TextUtils.isEmpty(jsonString)) {
            return baseResult;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // getJSONArray throws if "result" is missing or not an array, so that case goes to the
            // catch and ends with status -1, not 0.
            JSONArray hasdata = jsonObject.getJSONArray("result");
            if (hasdata == null || hasdata.length() == 0) {
                return baseResult;
            }
            JSONObject obj = hasdata.getJSONObject(0);

            // Status is set to 200 before the gift packs are read, so a later failure leaves the
            // game fields filled but turns status into -1.
            baseResult.status = 200;
            baseResult.gameName = obj.optString("gamename");
            baseResult.gameId = obj.optString("id");
            baseResult.packageName = obj.optString("app_package_name");
            baseResult.downloadUrl = obj.optString("app_download_url");
            baseResult.gameIconSlt = obj.optString("game_slt_url");

            baseResult.version_code = obj.optInt("version_code");
            baseResult.is_update = obj.optInt("is_update");


            JSONArray newarr = obj.optJSONArray("packageInfos");
            if (newarr != null) {
                int length = newarr.length();
                if (length > 0) {
                    // giftBagItems stays null unless "packageInfos" holds at least one entry;
                    // callers must check for null rather than for an empty list.
                    baseResult.giftBagItems = new ArrayList<>();
                    for (int innerI = 0; innerI < length; innerI++) {
                        // The cast throws ClassCastException if an entry is not an object, and the
                        // outer catch turns the whole result into status -1.
                        GiftBagItem inner = getNoticeInfo((JSONObject) newarr
                                .get(innerI));
                        baseResult.giftBagItems.add(inner);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            baseResult.msg = "";
            baseResult.status = -1;
        }
        return baseResult;
    }
}
