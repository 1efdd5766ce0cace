/*
 * Store operations go through callForString, which looks up the provider authority afresh on every
 * call before calling it, so a store installed or removed while the app runs is seen at once.
 * Answers travel under the "data" key, and every failure collapses to "", which getUserInfo turns
 * into an empty list. getEindex instead takes the authority from its caller. getNewAccountList
 * only merges a list in memory.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.entry.info.PublicUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shares the saved accounts, the server sid and the channel index with the maker's app store
 * (package com.android.flysilkworm) through its content provider. The provider is found through
 * the package manager; each operation is a ContentResolver.call named after the method here,
 * with JSON in the "data" extra. Without the store every read answers empty and writes are dropped.
 */
public class ProviderUtils {
    public static final String LD_STORE_PACKAGE = "com.android.flysilkworm";
    private static final String KEY_DATA = "data";

    /** The authority of the app store's provider, "" when the store is not installed. */
    public static String getLdStoreAuthority() {
        // The context comes from AccountMgr, so this answers "" before that context is set.
        Context context = AccountMgr.getInstance().getContext();
        if (context == null) {
            return "";
        }
        try {
            // GET_PROVIDERS fills info.providers; a missing package throws NameNotFoundException,
            // which is caught as not installed.
            PackageInfo info = context.getPackageManager().getPackageInfo(LD_STORE_PACKAGE, PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                // The first provider with a non-empty authority is taken, and later ones are never
                // looked at.
                for (ProviderInfo provider : info.providers) {
                    if (provider.authority != null && !provider.authority.isEmpty()) {
                        return provider.authority;
                    }
                }
            }
        } catch (Exception e) {
            // not installed
        }
        return "";
    }

    public static boolean existLdAppStore(Context context) {
        return !getLdStoreAuthority().isEmpty();
    }

    private static Bundle call(Context context, String authority, String method, String data) {
        // Without a context or authority the store cannot be reached, which is answered as null
        // like a failed call.
        if (context == null || authority == null || authority.isEmpty()) {
            return null;
        }
        try {
            Bundle extras = new Bundle();
            extras.putString(KEY_DATA, data);
            // The caller's package name goes in the arg parameter. The provider may answer null,
            // and exceptions such as an unknown authority are caught and answered as null.
            return context.getContentResolver().call(Uri.parse("content://" + authority), method, context.getPackageName(), extras);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String callForString(Context context, String method, String data) {
        Bundle result = call(context, getLdStoreAuthority(), method, data);
        // A null bundle and a missing key both end as "".
        String value = result == null ? null : result.getString(KEY_DATA);
        return value == null ? "" : value;
    }

    public static List<PublicUserInfo> getUserInfo(Context context) {
        String json = callForString(context, "getUserInfo", null);
        List<PublicUserInfo> list = null;
        try {
            // Gson answers null for empty text, and malformed JSON throws and is caught, so both
            // end as an empty list.
            list = new Gson().fromJson(json, new TypeToken<List<PublicUserInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<>() : list;
    }

    public static void updateUserInfo(Context context, PublicUserInfo info) {
        // The store's answer is discarded, so a failed update gives no sign.
        callForString(context, "updateUserInfo", new Gson().toJson(info));
    }

    public static void deleteUserInfo(Context context, String userName) {
        callForString(context, "deleteUserInfo", userName);
    }

    public static String getServiceSid(Context context) {
        return callForString(context, "getServiceSid", null);
    }

    public static void saveServiceSid(Context context, String sid) {
        callForString(context, "saveServiceSid", sid);
    }

    /** The channel index the store keeps for this app ("channel-subchannel"), "" when none. */
    public static String getEindex(Context context, String authority) {
        // The app's own package name is the data; with a null context, call answers null and this
        // method answers "".
        Bundle result = call(context, authority, "getEindex", context == null ? null : context.getPackageName());
        String value = result == null ? null : result.getString(KEY_DATA);
        return value == null ? "" : value;
    }

    /** The saved accounts with [info] first: an older entry of the same user is replaced. */
    public static List<PublicUserInfo> getNewAccountList(List<PublicUserInfo> list, PublicUserInfo info) {
        // Works on a copy, so the list passed in is never changed.
        List<PublicUserInfo> result = new ArrayList<>();
        if (list != null) {
            result.addAll(list);
        }
        if (info == null) {
            return result;
        }
        Iterator<PublicUserInfo> it = result.iterator();
        while (it.hasNext()) {
            PublicUserInfo old = it.next();
            // Null entries are dropped, and a match on either userid or username removes the
            // entry, e.g. [A(id 1), B(id 2), null] with A' of id 1 gives [A', B].
            if (old == null
                    || (old.userid != null && old.userid.equals(info.userid))
                    || (old.username != null && old.username.equals(info.username))) {
                it.remove();
            }
        }
        // Inserted at index 0 so the given account comes first.
        result.add(0, info);
        return result;
    }
}
