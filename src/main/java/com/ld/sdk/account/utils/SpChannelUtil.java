/*
 * Keeps channel key-value pairs in one encrypted JSON file on external storage, at a relative path
 * taken from ApiConfig. getSpChannel reads the file when Utils.checkPermission passes. Otherwise
 * it asks a content provider through ProviderUtils, except for one package name, which gets null.
 * setSpChannel only adds keys that are missing and never overwrites a value. read and write wrap
 * the file contents with AesUtil, and parseJson and toJsonString convert between the decrypted
 * text and a flat string map.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ld.sdk.account.api.ApiConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SpChannelUtil {

    public static String getSpChannel(Context context, String key) {
        try {
            if (!"mounted".equals(Environment.getExternalStorageState())) {
                return null;
            }
            // With permission, the file is the only source: a missing file, unparseable JSON or an
            // absent key all give null.
            if (Utils.checkPermission(context)) {
                String filePath = Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getChannelFile();
                Map<String, String> map = parseJson(read(filePath));
                if (map != null && map.containsKey(key)) {
                    return map.get(key);
                } else {
                    return null;
                }
            } else if (context.getPackageName().equals("com.android.flysilkworm")) {
                return null;
            } else {
                // The key argument is not used on this path. Whatever getEindex returns is the
                // answer for any key.
                return ProviderUtils.getEindex(context, ProviderUtils.getLdStoreAuthority());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setSpChannel(String key, String value) {
        try {
            if (!"mounted".equals(Environment.getExternalStorageState())) {
                return;
            }
            String filePath = Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getChannelFile();
            String fileJson = read(filePath);
            // A missing file starts an empty map. If the file exists but cannot be parsed, map is
            // null, the containsKey call throws into the catch, and the file is left untouched.
            Map<String, String> map = fileJson == null ? new HashMap<String, String>() : parseJson(fileJson);
            // The first writer wins: setting "a" to "2" over {"a":"1"} leaves the file unchanged.
            if (!map.containsKey(key)) {
                map.put(key, value);
                String dataStr = toJsonString(map);
                write(dataStr, filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String toJsonString(Map<String, String> map) {
        try {
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            Map<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString turns non-string values into text, so {"n":5} gives "5".
                map.put(key, jsonObject.getString(key));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a missing path or on any error, and "" for an empty file. Otherwise it
     * returns the decrypted contents, with line breaks removed by readLine.
     */
    public static String read(String filePath) {
        try {
            StringBuffer strb = new StringBuffer();
            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            BufferedReader br = new BufferedReader(new FileReader(file));
            String s;
            while ((s = br.readLine()) != null) {
                strb.append(s);
            }
            br.close();
            String content = strb.toString();
            if (!TextUtils.isEmpty(content)) {
                content = new AesUtil().getDesString(content);
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void write(String text, String filePath) {
        try {
            File file = new File(filePath);
            // Splits the path the same way FileUtil.init does: "/a/b/ch.txt" gives "/a/b/".
            String path = filePath.substring(0, filePath.lastIndexOf("/") + 1);
            File dir = new File(path);
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            // The false flag truncates the file, so each call replaces the whole file with one
            // encrypted text.
            FileWriter fw = new FileWriter(file, false);
            text = new AesUtil().getEncString(text);
            fw.write(text);
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
