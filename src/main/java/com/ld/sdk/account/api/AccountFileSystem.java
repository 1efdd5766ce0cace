/*
 * Keeps the SDK's saved login accounts in step across three stores: the local database behind
 * UserDataBase, a shared provider used whenever ProviderUtils reports the store app is present,
 * and otherwise an AES-encrypted JSON file on external storage. Reads of the shared store go
 * through getSDCardSessions, which picks the provider or the file. Saves run through
 * syncSaveUserData on a background executor, then saveUserDataSdCard and saveOrUpdateUserData,
 * which read, merge and rewrite the whole file. File access is serialised by locking on the
 * publicNewUserFilePath string. A preference named Invisible_UserInfo holds a JSON list of
 * usernames left out of account lists.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.db.UserDataBase;
import com.ld.sdk.account.entry.info.PublicUserInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.AesUtil;
import com.ld.sdk.account.utils.Logger;
import com.ld.sdk.account.utils.ProviderUtils;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountFileSystem {
    public static final String TAG = "AccountFileSystem";

    public static AccountFileSystem instance;


    // 加密的用户数据地址
    public final String publicUserFilePath = Environment
            .getExternalStorageDirectory() + ApiConfig.getInstance().getAccountFilePath();

    // SDK对应游戏加密的用户数据地址
    public final String publicNewUserFilePath = Environment
            .getExternalStorageDirectory() + "/ldsdk/ld_new_user_info.properties";


    /**
     * The fields are built on the first call. publicUserFilePath takes ApiConfig's account path as
     * it stands at that moment, and later ApiConfig changes do not move it. publicNewUserFilePath
     * is a fixed path under external storage and does not follow ApiConfig's rootDir or
     * newAccountFile.
     */
    public static AccountFileSystem getInstance() {
        if (instance == null) {
            instance = new AccountFileSystem();
        }
        return instance;
    }

    /**
     * Never returns null. When the database has no session for userName, a blank Session is
     * returned, so callers must inspect its fields rather than test for null.
     */
    public static Session getSession(Context context, String userName) {

        Session session = UserDataBase.getInstance(context).getSessionByUserName(userName);
        if (session == null) {
            session = new Session();
        }

        return session;
    }

    /**
     * 读取公有的用户信息（应用商店提供者或SDCard文件）
     *
     * @return 返回公有用户信息文件列表
     */
    private List<PublicUserInfo> getSDCardSessions(Context context) {
        // Returns null when the file is missing or its text does not parse, because read gives an
        // empty string and parserJson maps that to null. Callers therefore check for both null and
        // empty.
        List<PublicUserInfo> sessionList = null;
        String dataStr = "";

        try {
            // In provider mode the provider's list is returned directly and the file is never
            // read.
            if (ProviderUtils.existLdAppStore(context)) {
                return ProviderUtils.getUserInfo(context);
            } else {
                // Locking on the path string serialises this read with the rewrites in
                // saveOrUpdateUserData and deleteUser, which lock the same object.
                synchronized (publicNewUserFilePath) {
                    dataStr = read(publicNewUserFilePath);
                    sessionList = parserJson(dataStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return sessionList;
    }

    /**
     * 对本地保存的用户信息文件中的用户 根据 用户名进行删除
     *
     * @param userName 要删除的用户名
     */
    public synchronized void deleteUser(Context context, String userName) {
        // A null name returns before any store or the hidden list is touched.
        if (userName == null)
            return;
        try {
            //记录不在SDCard上显示的账号
            invisibleUserInfo(context, userName, false);
            //对SDCard中的数据进行移除
            if (ProviderUtils.existLdAppStore(context)) {
                // In provider mode both the database row and the provider entry are removed, and
                // the file is left as it is.
                UserDataBase.getInstance(context).deleteByUserName(userName);
                ProviderUtils.deleteUserInfo(context, userName);
            } else {
                // Java monitors are reentrant, so the getSDCardSessions call below can take this
                // same lock again while it is already held here.
                synchronized (publicNewUserFilePath) {
                    UserDataBase.getInstance(context).deleteByUserName(userName);
                    // This branch runs only without the provider, so the list here always comes
                    // from the file.
                    List<PublicUserInfo> sessionList = getSDCardSessions(context);
                    if (sessionList != null && !sessionList.isEmpty()) {

                        for (int i = 0; i < sessionList.size(); i++) {
                            if (sessionList.get(i).username.equals(userName)) {
                                sessionList.remove(i);
                                String json = toJson(sessionList);
                                // When the last entry goes, toJson returns null and an empty
                                // string is passed to write instead.
                                write(json == null ? "" : json, publicNewUserFilePath);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 记录插件登录注册时设置的SDK需要影藏的账号名称
     *
     * @param isDelete 为true时从隐藏列表中移除该账号，否则加入隐藏列表
     */
    private void invisibleUserInfo(Context context, String username, boolean isDelete) {
        Gson gson = new Gson();
        String info = UserPreference.getUserPreference().getPrefString(context, "Invisible_UserInfo", "");
        // When removing, an empty preference or one whose text does not contain the name means
        // there is nothing to drop, so the method returns before parsing.
        if (isDelete) {
            if (!info.contains(username) || info.equals("")) {
                return;
            }
        }
        // When the preference is empty, Gson yields null, and the add branch below replaces that
        // with a new list.
        ArrayList<String> nList = gson.fromJson(info, new TypeToken<List<String>>() {
        }.getType());
        if (!isDelete) {
            if (nList == null) {
                nList = new ArrayList<>();
            }
            // Adding does not check for an existing entry. Hiding the same name twice stores it
            // twice, and one later removal drops only one copy.
            nList.add(username);
        } else {
            nList.remove(username);
        }
        String json = gson.toJson(nList);
        UserPreference.getUserPreference().setPrefString(context, "Invisible_UserInfo", json);
    }

    /**
     * 创建用户信息数据库
     */

    public void createBaseDB(Context context) {
        // Only forces the database singleton into being; the returned instance is discarded.
        UserDataBase.getInstance(context);
    }

    /**
     * 从应用商店共享的数据中载入账号到本地数据库
     */

    public void loadAppAccount(Context context) {

        try {
            // Runs only while the user_is_login_record preference is false, so once it is set the
            // provider is no longer queried here.
            if (!UserPreference.getUserPreference().getPrefBoolean(context, "user_is_login_record", false)) {
                Cursor cursor = context.getContentResolver().query(
                        Uri.parse("content://com.ld.phonestore.app.shared"),
                        null, null, null, null);

                // Only the first session read from the cursor is written to the database; any
                // others are ignored.
                Session[] sessions = UserDataBase.getInstance(context)
                        .getSessionByCursor(cursor);

                if (sessions != null && sessions.length > 0) {
                    UserDataBase.getInstance(context).update(sessions[0]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户信息数据
     *
     * @param session 要更新的用户信息实体类
     */
    public void syncSaveUserData(final Context context, final Session session) {
        // The database write and the shared-store update both run on TaskExecutor's thread. This
        // method returns before either finishes, and any failure is only printed.
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    UserDataBase.getInstance(context).update(session);

                    // Sessions with loginWay 3 or 4, or with no loginInfo, are kept only in the
                    // database. They never reach the shared store, and they stay in the hidden
                    // list if they were there.
                    if (session.loginWay == 4 || session.loginWay == 3 || session.loginInfo == null
                            || session.loginInfo.equals("")) {
                        return;
                    }
                    PublicUserInfo userInfo = new PublicUserInfo();
                    userInfo.username = session.userName;
                    userInfo.userid = session.sessionId;
                    userInfo.password = session.password;
                    userInfo.login_info = session.loginInfo;
                    userInfo.login_way = session.loginWay;
                    userInfo.portrait_url = session.avatarUrl;
                    userInfo.phoneNumber = session.mobile;
                    String gameId = AccountMgr.getInstance().getGameId();
                    userInfo.gameId = gameId;
                    userInfo.packageName = context.getPackageName();

                    // For game ids 8888 and 8787 the shared store is not written, which matches
                    // getUpToDataUserInfo ignoring it for the same ids.
                    if (!gameId.equals("8888") && !gameId.equals("8787")) {
                        saveUserDataSdCard(context, userInfo);
                    }

                    //将该账号从隐藏列表中移除
                    invisibleUserInfo(context, session.userName, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 把用户信息保存到SDCard
     *
     * @param session 要保存的用户信息实体类
     */
    private void saveUserDataSdCard(Context context, PublicUserInfo session) {
        // Without mounted external storage nothing is saved, even in provider mode, because this
        // check comes first.
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (ProviderUtils.existLdAppStore(context)) {
            ProviderUtils.updateUserInfo(context, session);
        } else {
            saveOrUpdateUserData(session);
        }

    }

    /**
     * 更新用户数据，可以保存也可以更新
     */
    public synchronized void saveOrUpdateUserData(PublicUserInfo userInfo) {
        if (userInfo == null)
            return;

        String dataStr = "";
        try {
            // Read, merge and rewrite happen under one lock. This keeps a concurrent delete or
            // save from writing between this read and this write.
            synchronized (publicNewUserFilePath) {
                dataStr = read(publicNewUserFilePath);
                List<PublicUserInfo> infoList = parserJson(dataStr);

                // getNewAccountList receives null here when the file is missing or empty.
                dataStr = toJson(ProviderUtils.getNewAccountList(infoList, userInfo));

                write(dataStr, publicNewUserFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存到SDCard上的用户数据的上一次使用用户
     */
    public PublicUserInfo getFrontUser(Context context) {
        // The first entry of the shared store is treated as the last-used user.
        List<PublicUserInfo> sessionList = getSDCardSessions(context);
        if (sessionList != null && !sessionList.isEmpty()) {
            //默认优先使用SDCard中的用户信息进行自动登录
            return sessionList.get(0);
        }
        return null;
    }

    /**
     * 获取最近使用的用户信息，数据库中没有时使用共享的账号
     */
    public Session getUpToDataUserInfo(Context context) {
        String gameId = AccountMgr.getInstance().getGameId();
        // A null game id counts as not skipping, so the shared store is still consulted.
        boolean skipSharedAccount = gameId != null && (gameId.equals("8888") || gameId.equals("8787"));
        Session[] sessions = UserDataBase.getInstance(context).getAllSessions();
        if (sessions != null && sessions.length >= 1) {
            // Element 0 of getAllSessions is taken as the most recent user, so database ordering
            // decides who is returned.
            Session session = sessions[0];
            if (skipSharedAccount) {
                return session;
            }
            List<PublicUserInfo> sessionList = getSDCardSessions(context);
            if (sessionList != null && !sessionList.isEmpty()) {
                for (PublicUserInfo info : sessionList) {
                    // Only loginInfo is taken from the shared entry whose userid matches
                    // sessionId; every other field keeps its database value.
                    if (info.userid.equals(session.sessionId)) {
                        session.loginInfo = info.login_info;
                        break;
                    }
                }
            }
            return session;
        }
        // With an empty database, the first shared entry becomes a new Session marked
        // isSharedAccount. Its password is not copied, and unlike autoLoadUser it is not saved to
        // the database.
        if (!skipSharedAccount) {
            try {
                List<PublicUserInfo> sessionList = getSDCardSessions(context);
                if (sessionList != null && !sessionList.isEmpty()) {
                    PublicUserInfo info = sessionList.get(0);
                    Session session = new Session();
                    session.sessionId = info.userid;
                    session.loginInfo = info.login_info;
                    session.avatarUrl = info.portrait_url;
                    session.loginWay = info.login_way;
                    session.mobile = info.phoneNumber;
                    session.userName = info.username;
                    session.isSharedAccount = true;
                    return session;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<PublicUserInfo> getUserAccountList(Context context) {
        return getUserAccountList(context, true);
    }

    /**
     * 获取可显示的用户账号列表，不包含隐藏的账号
     *
     * @param filterLoginWay 为true时排除登录方式为3或4的账号
     */
    public List<PublicUserInfo> getUserAccountList(Context context, boolean filterLoginWay) {
        List<PublicUserInfo> userList = getUserList(context);
        List<PublicUserInfo> result = new ArrayList<>();
        if (userList != null && !userList.isEmpty()) {
            String invisibleInfo = UserPreference.getUserPreference().getPrefString(context, "Invisible_UserInfo", "");
            if (invisibleInfo != null) {
                for (PublicUserInfo info : userList) {
                    if (filterLoginWay && (info.login_way == 3 || info.login_way == 4)) {
                        continue;
                    }
                    // Hidden names are matched by a substring test on the stored JSON text, not by
                    // a lookup in a parsed list.
                    if (info.username != null && invisibleInfo.contains(info.username)) {
                        continue;
                    }
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * 判断外部存储是否可用
     *
     * @return 当外部存储中无法进行数据存储时，返回为false
     */
    public static boolean sdcardAvailable() {
        try {
            String storageState = Environment.getExternalStorageState();
            if (storageState
                    .equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
            Logger.d(TAG, "SDCard无法正常使用...");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void write(String data, String filePath) {
        try {

            File file = new File(filePath);
            //创建存储用户数据信息的sd卡目录
            String sdcardPath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
            File dir = new File(sdcardPath);
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            // The false flag truncates the file, so each write replaces the whole file rather than
            // appending.
            FileWriter fileWriter = new FileWriter(file, false);


            AesUtil aesUtil = new AesUtil();

            String encData = aesUtil.getEncString(data);
            fileWriter.write(encData);
            fileWriter.close();

        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }

    /***
     * 获取(数据库以及sd卡的)所有的用户数据信息
     */
    public List<PublicUserInfo> getUserList(Context context) {
        // Database users come first, in database order, followed by shared-store users whose
        // username matches no database user.
        List<PublicUserInfo> result = new ArrayList<>();
        Session[] sessions = UserDataBase.getInstance(context).getAllSessions();
        if (sessions != null && sessions.length > 0) {

            for (Session sss : sessions) {
                PublicUserInfo info = new PublicUserInfo();
                info.username = sss.userName;
                info.userid = sss.sessionId;
                info.password = sss.password;
                info.login_way = sss.loginWay;
                info.login_info = sss.loginInfo;
                info.portrait_url = sss.avatarUrl;
                info.phoneNumber = sss.mobile;
                result.add(info);
            }
        }
        List<PublicUserInfo> list = getSDCardSessions(context);
        if (list != null && !list.isEmpty()) {

            for (int i = 0; i < list.size(); i++) {

                boolean isAdd = true;
                PublicUserInfo publicUserInfo = list.get(i);
                for (int j = 0; j < result.size(); j++) {
                    // On a username match, the shared entry's password overwrites the database one
                    // and the shared entry is not added. For example, a database with a and b and
                    // a shared store with b and c gives a, b (with b's shared password), then c.
                    if (result.get(j).username != null && publicUserInfo != null && publicUserInfo.username != null
                            && result.get(j).username.equals(publicUserInfo.username)) {
                        result.get(j).password = publicUserInfo.password;
                        isAdd = false;
                        break;
                    }

                }
                if (isAdd) {

                    result.add(publicUserInfo);
                }
            }

        }
        return result;
    }

    /***
     * 自动获取可以登录的用户数据
     */
    public Session autoLoadUser(Context context) {
        Session result = null;
        Session[] sessions = UserDataBase.getInstance(context).getAllSessions();
        if (sessions != null && sessions.length > 0) {
            result = sessions[0];
        } else {   //数据库中没有用户时，使用SDCard中的用户并存入数据库

            // The fallback user is written to the database with autoLogin 1 and hideBindPhone 0,
            // so the next call finds it there. The phone number is not carried over.
            PublicUserInfo userInfo = getFrontUser(context);
            if (userInfo != null) {
                result = new Session();
                result.userName = userInfo.username;
                result.password = userInfo.password;
                result.loginWay = userInfo.login_way;
                result.loginInfo = userInfo.login_info;
                result.avatarUrl = userInfo.portrait_url;
                result.sessionId = userInfo.userid;
                result.autoLogin = 1;
                result.hideBindPhone = 0;
                UserDataBase.getInstance(context).update(result);
            }
        }
        return result;
    }

    /**
     * 返回存储用户数据的SDCard 文件的JSon格式数据
     */
    public String toJson(List<PublicUserInfo> sessions) {
        // Returns null for a null or empty list rather than an object holding an empty list. The
        // keys written here are the ones parserJson reads back.
        String result = null;
        try {
            if (sessions != null && sessions.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < sessions.size(); i++) {
                    PublicUserInfo session = sessions.get(i);
                    JSONObject json = new JSONObject();
                    json.put("userName", session.username);
                    json.put("password", session.password);
                    json.put("loginInfo", session.login_info);
                    json.put("loginWay", session.login_way);
                    json.put("portrait_url", session.portrait_url);
                    json.put("userid", session.userid);
                    json.put("phoneNumber", session.phoneNumber);
                    jsonArray.put(json);
                }
                jsonObject.put("list", jsonArray);
                result = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将JSon格式的PublicUserInfo的字符串转化为List<PublicUserInfo> 实例返回
     */
    public static List<PublicUserInfo> parserJson(String result) {
        List<PublicUserInfo> data = null;

        // Null or empty input returns null, and so does JSON lacking the list key. A failure
        // partway through the array returns the entries already parsed.
        if (result != null && result.length() > 0) {
            try {
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("list");
                data = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject sessionObject = jsonArray.getJSONObject(i);
                    PublicUserInfo session = new PublicUserInfo();
                    // optString and optInt give an empty string and 0 for absent keys, so a
                    // missing field never leaves a null here.
                    session.username = sessionObject.optString("userName");
                    session.password = sessionObject.optString("password");
                    session.login_info = sessionObject.optString("loginInfo");
                    session.login_way = sessionObject.optInt("loginWay");
                    session.portrait_url = sessionObject.optString("portrait_url");
                    session.userid = sessionObject.optString("userid");
                    session.phoneNumber = sessionObject.optString("phoneNumber");
                    data.add(session);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    /***
     * 读取存储用户数据的SDCard 文件的内容
     */
    private String read(String filePath) {

        StringBuilder result = new StringBuilder();
        try {

            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                // A missing file returns an empty string, which parserJson turns into null.
                return "";
            }
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, so any line breaks in the stored text are
                // dropped before decryption.
                result.append(line);
            }

            bufferedReader.close();
            if (!TextUtils.isEmpty(result.toString())) {

                AesUtil aesUtil = new AesUtil();

                // If decryption throws, result still holds the raw file text, which is then
                // returned and which parserJson will fail to parse.
                result = new StringBuilder(aesUtil.getDesString(result.toString()));
            }
        } catch (Exception ex) {
        }


        return result.toString();
    }


}
