/*
 * Queries a content provider for the row belonging to a package, reads column 4 as a JSON string
 * and returns its callback field. A failed query or a row with too few columns leaves the string
 * empty, so null is returned before any parsing.
 */
package app.device.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为应用市场 content provider 读取回调 URL。
 * <p>读取 content://com.huawei.appmarket.commondata/item/5，
 * 拿到 track id 字段中的 callback URL 并返回；
 * 异常或空结果返回 null。
 */
public class AppGalleryTrackReader {

    public static final String CONTENT_URI = "content://com.huawei.appmarket.commondata/item/5";
    /**
     * Column indexes in the returned row; CODE_FOUR also sets the minimum column count, so a row
     * needs at least five columns.
     */
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final String TAG = "w";

    /** 读取并返回 callback URL；无则 null */
    public static String readCallback(Context context, String packageName) {
        String channar = "";
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(CONTENT_URI);
            cursor = context.getContentResolver().query(
                    uri, null, null, new String[]{packageName}, null);
            if (cursor != null) {
                // The move result is unchecked; on an empty cursor the getString calls throw and
                // are caught below.
                cursor.moveToFirst();
                if (cursor.getColumnCount() > CODE_FOUR) {
                    Log.i(TAG, "enter AppGallery time = " + cursor.getString(CODE_ONE));
                    Log.i(TAG, "installed time = " + cursor.getString(CODE_TWO));
                    Log.i(TAG, "download time = " + cursor.getString(CODE_THREE));
                    Log.i(TAG, "track id = " + cursor.getString(CODE_FOUR));
                    channar = cursor.getString(CODE_FOUR);
                }
            }
        } catch (Exception e) {
            // 吞异常，结果按空处理
        } finally {
            if (cursor != null) cursor.close();
        }
        if (TextUtils.isEmpty(channar)) return null;
        try {
            JSONObject jsonTB = new JSONObject(channar);
            // Each of these lookups throws JSONException on a missing key, so all five keys must
            // exist or null is returned.
            Log.i(TAG, "json channel id = " + jsonTB.getString("channel"));
            Log.i(TAG, "json taskid = " + jsonTB.get("taskid"));
            Log.i(TAG, "json subTaskId = " + jsonTB.get("subTaskId"));
            Log.i(TAG, "json RTAID = " + jsonTB.get("RTAID"));
            Log.i(TAG, "json callback = " + jsonTB.get("callback"));
            // For a JSON object whose callback is "u", plus the other four keys, this returns "u";
            // a non-string value raises ClassCastException, which is not caught here.
            return (String) jsonTB.get("callback");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
