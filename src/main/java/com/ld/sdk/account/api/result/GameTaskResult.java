/*
 * Turns a server JSON reply about game tasks into a result code, a message, a completion flag, an
 * end time and a list of task entries. parseJson reads "code" and "msg" first, then walks the
 * "data" array and maps each object in its "missions" array through getNoticeInfo. Code is -1 for
 * empty input, a missing code or any top-level parse failure.
 */
package com.ld.sdk.account.api.result;

import android.text.TextUtils;

import com.ld.sdk.account.entry.info.GameTaskInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameTaskResult {

    public int code;
    public String msg;
    public boolean allComplete;
    public String endTime;
    public List<GameTaskInfo> data;

    /**
     * Maps one mission object; missing keys become "" or 0 through the opt getters, and only a
     * null object reaches the catch and returns null.
     */
    public static GameTaskInfo getNoticeInfo(JSONObject object) {
        try {
            GameTaskInfo gameTaskInfo = new GameTaskInfo();

            gameTaskInfo.cid = object.optString("cid");
            gameTaskInfo.data = object.optString("data");
            gameTaskInfo.id = object.optInt("id");
            gameTaskInfo.name = object.optString("name");
            gameTaskInfo.rewardLb = object.optString("rewardLb");
            gameTaskInfo.rewardPoints = object.optString("rewardPoints");
            gameTaskInfo.status = object.optInt("status");
            gameTaskInfo.type = object.optString("type");

            return gameTaskInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static GameTaskResult parseJson(String jsonString) {
        GameTaskResult baseResult = new GameTaskResult();
        if (TextUtils.isEmpty(jsonString)) {
            baseResult.msg = "";
            baseResult.code = -1;
            return baseResult;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            String code = jsonObject.optString("code");
            baseResult.msg = jsonObject.optString("msg");
            if (!TextUtils.isEmpty(code)) {
                // A non-numeric code such as "ok" throws NumberFormatException here, and the outer
                // catch resets msg to "" and code to -1.
                baseResult.code = Integer.parseInt(code);
            } else {
                baseResult.code = -1;
            }

            // A missing or null "data" array leaves msg and code as parsed above.
            JSONArray hasdata = jsonObject.optJSONArray("data");
            if (hasdata == null || hasdata.length() == 0) {
                return baseResult;
            }
            // Each element overwrites allComplete, endTime and data, so with two elements the
            // second one's values win; data keeps an earlier list when a later element has an
            // empty "missions" array.
            for (int i = 0; i < hasdata.length(); i++) {
                // The inner try lets one broken element be skipped while the loop goes on with the
                // rest.
                try {
                    JSONObject obj = hasdata.getJSONObject(i);
                    baseResult.allComplete = obj.optBoolean("allComplete");
                    baseResult.endTime = obj.optString("endTime");

                    // A missing "missions" key throws here, after allComplete and endTime were
                    // already taken from this element.
                    JSONArray missionsArr = obj.getJSONArray("missions");
                    if (missionsArr == null || missionsArr.length() == 0) {
                        continue;
                    }
                    List<GameTaskInfo> gameTaskInfos = new ArrayList<>();
                    for (int j = 0; j < missionsArr.length(); j++) {
                        GameTaskInfo gameTaskInfo = getNoticeInfo(missionsArr.getJSONObject(j));
                        gameTaskInfos.add(gameTaskInfo);
                    }
                    baseResult.data = gameTaskInfos;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            baseResult.msg = "";
            baseResult.code = -1;
        }
        return baseResult;
    }
}
