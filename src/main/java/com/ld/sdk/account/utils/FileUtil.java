/*
 * Gathers helpers for external storage, encrypted text files and login data. A static root
 * directory, set up lazily by initDirector, backs getAccountPhotoPath. readString and writeString
 * first create the target file through init, then pass the contents through AesUtil, so the files
 * hold only the encrypted form. Login sessions are saved to a preference as Gson JSON encrypted
 * the same way, and getUserInfo hands an existing account file to UserFileUtil. The property
 * getters each try one name and fall back to a second when the first is null or empty.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserInfo;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Sdcard帮助类
 **/

public class FileUtil {
    public static final String TAG = FileUtil.class.getSimpleName();


    /***
     * sd的根目录
     */
    public static File mRootDir;

    /**
     * Returns null when storage is not mounted, when the URL is null, or when the root directory
     * could not be set.
     */
    public static String getAccountPhotoPath(String picUrl) {
        if (isMounted() && picUrl != null) {
            if (mRootDir == null) {
                // initDirector leaves mRootDir null only when storage is unmounted. It assigns the
                // field before calling mkdir, so a failed mkdir still leaves it non-null.
                initDirector();

                if (mRootDir == null) {
                    return null;
                }
            }
            // Keeps the text after the last slash: "a/b/pic.png" gives root + "/cache/pic.png". A
            // URL with no slash keeps all its text, since lastIndexOf returns -1 and substring
            // then starts at 0.
            return mRootDir + "/cache/" + picUrl.substring(picUrl.lastIndexOf("/") + 1);
        }

        return null;
    }


    /***
     * 是否为存在的APK文件
     */

    public static boolean isApkFileexists(File file) {

        if (file == null) {
            return false;
        }
        // Only the name suffix is checked, and the check is case-sensitive, so "x.APK" is
        // rejected.
        return file.exists() && file.isFile() && file.getName().endsWith(".apk");
    }

    /**
     * 是否支持读取SDCard上的数据
     *
     * @return 是否支持读取SDCard上的数据
     */
    public static boolean isMounted() {
        // Compares against the literal "mounted", which is the value that sdcardAvailable compares
        // through Environment.MEDIA_MOUNTED.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            return false;
        }
        return true;
    }


    /**
     * sdcard是否可以正常使用
     */
    public static boolean sdcardAvailable() {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return true;

            } else {
                Logger.d("SDCard无法正常使用...", TAG);
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 初始化：创建文件所在目录及文件
     *
     * @param fileName 文件名
     * @return 始终为 false
     */
    public static boolean init(String fileName) {
        // Creates any missing parent directories and an empty file. Any failure is only printed,
        // and the method always returns false, so callers ignore the result.
        try {
            Logger.d("fileName =" + fileName, TAG);
            // Keeps everything up to and including the last slash: "/a/b/c.txt" gives the
            // directory "/a/b/".
            String path = fileName.substring(0, fileName.lastIndexOf("/") + 1);
            File file = new File(path);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }

            File theFile = new File(fileName);
            if (!theFile.exists() && !theFile.isFile()) {
                theFile.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * Returns null when storage is unavailable and "" for an empty or just-created file. Otherwise
     * it returns the decrypted text, or the raw text if decryption throws.
     */
    public static String readString(String fileName) {
        boolean b = sdcardAvailable();
        if (!b) {
            return null;
        }
        init(fileName);

        String str = null;
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File(fileName)));
            StringBuffer strB = new StringBuffer();
            String s = null;
            // readLine drops line breaks, so multi-line content is joined into one string before
            // decryption.
            while ((s = br.readLine()) != null) {
                strB.append(s);
            }
            str = strB.toString();
            if (str == null || str.equals("")) {
                return str;
            }

            str = new AesUtil().getDesString(str);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;

    }

    public static boolean writeString(String str, String fileName) {
        Boolean b = sdcardAvailable();
        if (!b) {
            return false;
        }

        init(fileName);

        try {
            // The false flag truncates the file. The method returns true only when the write,
            // flush and close all succeed.
            FileWriter fs = new FileWriter(new File(fileName), false);

            str = new AesUtil().getEncString(str);

            fs.write(str);
            fs.flush();
            fs.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans the providers declared by this app for one whose class name matches and returns its
     * authority. It returns "" when none matches or when the lookup throws, and the catch also
     * covers a null providers array.
     */
    public static String getAuthority(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            int flags = PackageManager.GET_PROVIDERS;
            PackageInfo packageInfo;

            packageInfo = pm.getPackageInfo(pkgName, flags);
            ProviderInfo[] infos = packageInfo.providers;
            for (ProviderInfo info : infos) {
                String name = info.name;
                if (name.equals("com.ld.sdk.ApkFileProvider")) {
                    return info.authority;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 是否存在文件
     */
    public boolean exists(String fileName) {

        // Returns true only for an existing regular file, and false for directories.
        try {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /***
     * 重命名：去掉文件名中的 "_temp"
     */
    public String rename(String fileName) {
        // Removes every "_temp" in the whole path, not just the file name: "/x_temp/a_temp.apk"
        // becomes "/x/a.apk". Returns the new path only when renameTo succeeds, and null
        // otherwise.
        try {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {
                Logger.d("修改前文件名称是：" + file.getName(), TAG);

                String newPath = fileName.replace("_temp", "");
                Logger.d("newPath=" + newPath, TAG);
                File newFile = new File(newPath);

                Logger.d("修改后文件名称是：" + newFile.getName(), TAG);
                if (file.renameTo(newFile)) {
                    Logger.d("修改成功!", TAG);
                    return newFile.getPath();
                } else {
                    Logger.d("修改失败!", TAG);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化目录
     */
    public static void initDirector() {

        Logger.d("init director");
        if (!isMounted()) {
            Logger.d("sdcard not mounted---------------");
            Log.d("wy", "sdcard not mounted -----------");
            return;
        }

        // If the "ld" path exists as a regular file, mkdir fails and the method returns before it
        // creates the cache folder.
        mRootDir = new File(Environment.getExternalStorageDirectory(), "ld");
        if (!mRootDir.exists() || mRootDir.isFile()) {
            if (!mRootDir.mkdir()) {
                Logger.d("创建douwan目录失败");
                return;
            }
        }

        //创建缓存目录
        File cacheDir = new File(mRootDir, "cache");
        if (!cacheDir.exists() || cacheDir.isFile()) {
            if (!cacheDir.mkdir()) {
                Logger.d("创建cache目录失败");
            }
        }

    }

    /**
     * Tries the second property only when the first is null or empty. The result can still be null
     * or empty.
     */
    public static String getCmid(Context context) {

        String cmid = Utils.getProperty(context,"ro.product.cmid");
        if (cmid == null || cmid.equals("")) {
            cmid = Utils.getProperty(context,"phone.mechineid");
        }
        return cmid;
    }

    public static String getMnqOpenId(Context context) {
        String result = Utils.getProperty(context, "ro.product.copenid");
        if (result == null || result.isEmpty()) {
            return Utils.getProperty(context, "phone.openid");
        }
        return result;
    }

    /**
     * Uses the same fallback, but the "phone." name is tried first here, the reverse of the order
     * in getCmid and getMnqOpenId.
     */
    public static String getMnqVersion(Context context) {
        String result = Utils.getProperty(context, "phone.version");
        return result == null || result.equals("") ? Utils.getProperty(context,"ro.product.cversion") : result;
    }

    //保存的时候请记得加密
    public static void saveLoginInfo(Context context, Session session) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(session);
        String encString = new AesUtil().getEncString(json);
        UserPreference.getUserPreference().setPrefString(context, "ldLoginInfo", encString);
    }

    /**
     * Reverses saveLoginInfo: it decrypts the stored text, falling back to the raw text if
     * decryption throws, and parses the result into a Session with Gson.
     */
    public static Session getLoginInfo(Context context) {
        String loginInfo = UserPreference.getUserPreference().getPrefString(context, "ldLoginInfo", "");
        String desString = new AesUtil().getDesString(loginInfo);
        //这里把json 字符串解析成对象
        Gson g = new Gson();
        return g.fromJson(desString, Session.class);
    }

    /**
     * Joins the external storage root with the configured relative path. Returns null when storage
     * is unavailable or the file is absent, and otherwise defers to UserFileUtil.
     */
    public static UserInfo getUserInfo(Context context) {
        String sdRoot = Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getAccountFilePath();
        if (!FileUtil.sdcardAvailable()) {
            return null;
        }

        File file = new File(sdRoot);
        if (file.exists()) {
            return UserFileUtil.getInstance(sdRoot).getUser(context);
        }
        return null;
    }
}
