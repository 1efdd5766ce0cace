/*
 * Loads a Java properties file from a given path and copies the known keys into a fresh UserInfo.
 * getInstance makes a new reader on each call, so nothing is cached and every getUser reads the
 * file anew.
 */
package com.ld.sdk.account.utils;

import android.content.Context;

import com.ld.sdk.account.entry.info.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** Reads the account properties file on the SD card (ApiConfig.getAccountFilePath) into a UserInfo. */
public class UserFileUtil {
    private final String path;

    private UserFileUtil(String path) {
        this.path = path;
    }

    public static UserFileUtil getInstance(String path) {
        return new UserFileUtil(path);
    }

    public UserInfo getUser(Context context) {
        File file = new File(path);
        // A missing path or a directory answers null before anything is opened.
        if (!file.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        UserInfo info = new UserInfo();
        info.userid = properties.getProperty("userid");
        info.username = properties.getProperty("username");
        info.password = properties.getProperty("password");
        info.login_info = properties.getProperty("login_info");
        try {
            // login_way is 0 when absent or not a number, e.g. "abc" gives 0.
            info.login_way = Integer.parseInt(properties.getProperty("login_way", "0"));
        } catch (NumberFormatException e) {
            info.login_way = 0;
        }
        // Absent keys leave their fields null.
        info.portrait_url = properties.getProperty("portrait_url");
        info.phoneNumber = properties.getProperty("phoneNumber");
        info.gameId = properties.getProperty("gameId");
        info.packageName = properties.getProperty("packageName");
        return info;
    }
}
