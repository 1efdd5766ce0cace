package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The cloud drive's endpoints of the server stand-in (app/cloud/CloudFileService and CloudApi's
 * cph/install), on the state of data-drive.json: the account's quota ("driveStorage"), its files
 * ("driveFiles", MineFileRecord's shape), the md5s the service refuses ("driveBlockedMd5") and the
 * installs asked of the phones ("driveInstalls"). Space used is the sum of the files' sizes, so it
 * follows uploads and deletes.
 */
final class DriveRoutes {
    /** Answer of file/check for a refused file (UploadManager reads code -1 as "not compliant"). */
    static final int CODE_FORBIDDEN_FILE = -1;

    private DriveRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/rest/cph/user/storage/mine", call -> storage(s, call));
        s.route("/api/rest/cph/user/file/mine", call -> files(s, call));
        s.route("/api/rest/cph/user/file/check", call -> check(s, call));
        s.route("/api/rest/cph/user/file/upload", call -> upload(s, call));
        s.route("/api/rest/cph/user/file/absent", call -> absent(s, call));
        s.route("/api/rest/cph/user/file/del", call -> delete(s, call));
        s.route("/api/rest/cph/install", call -> install(s, call));
    }

    /** The quota (YunPan): "size" in bytes and "used", the sum of the files' sizes. */
    private static AppServer.Reply storage(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        synchronized (s.data) {
            JsonObject storage = s.data.getAsJsonObject("driveStorage").deepCopy();
            storage.addProperty("used", used(s));
            return AppServer.Reply.ok(storage);
        }
    }

    /** The files (MineFileBean), newest first; fileType 0 (or none) gives every type. */
    private static AppServer.Reply files(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        int fileType = call.intParam("fileType", 0);
        int size = call.intParam("size", 20);
        int current = Math.max(1, call.intParam("current", 1));
        if (size <= 0) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "size must be positive");
        }
        JsonArray matches = new JsonArray();
        synchronized (s.data) {
            JsonArray all = s.array("driveFiles");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject file = all.get(i).getAsJsonObject();
                if (fileType > 0 && AppServer.intOf(file, "fileType") != fileType) {
                    continue;
                }
                matches.add(file.deepCopy());
            }
        }
        return AppServer.Reply.ok(AppServer.page(matches, size, current));
    }

    /**
     * Whether the drive already holds a file of this md5 (YunApk, so the app skips the upload);
     * code -1 for a file the service refuses; data null for a new file.
     */
    private static AppServer.Reply check(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String md5 = call.param("md5");
        if (md5 == null || md5.isEmpty()) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "md5 is required");
        }
        synchronized (s.data) {
            for (JsonElement e : s.array("driveBlockedMd5")) {
                if (md5.equalsIgnoreCase(e.getAsString())) {
                    return AppServer.Reply.fail(CODE_FORBIDDEN_FILE, "this file may not be stored");
                }
            }
            JsonObject file = byMd5(s, md5);
            if (file == null) {
                return AppServer.Reply.ok(null);
            }
            JsonObject apk = new JsonObject();
            apk.addProperty("id", AppServer.intOf(file, "id"));
            apk.addProperty("md5", AppServer.text(file, "md5"));
            apk.addProperty("path", AppServer.text(file, "path"));
            apk.addProperty("packageName", AppServer.text(file, "packageName"));
            apk.addProperty("appName", AppServer.text(file, "appName"));
            apk.addProperty("icon", AppServer.text(file, "icon"));
            apk.addProperty("fileType", AppServer.intOf(file, "fileType"));
            apk.add("size", file.get("size"));
            return AppServer.Reply.ok(apk);
        }
    }

    /**
     * Records an uploaded file: md5, size, fileType (1 app, 2 picture, 3 file), the stored object's
     * "path" (URL) and "icon", and the app's or file's names. Refused when the quota would be
     * passed; an md5 already held is updated in place.
     */
    private static AppServer.Reply upload(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String md5 = call.param("md5");
        String path = call.param("path");
        long size = longParam(call, "size");
        int fileType = call.intParam("fileType", 0);
        if (md5 == null || md5.isEmpty() || path == null || path.isEmpty()) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "md5 and path are required");
        }
        if (size < 0 || fileType < 1 || fileType > 3) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "bad size or fileType");
        }
        synchronized (s.data) {
            JsonObject file = byMd5(s, md5);
            long previous = file == null ? 0 : longOf(file, "size");
            long quota = longOf(s.data.getAsJsonObject("driveStorage"), "size");
            if (used(s) - previous + size > quota) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "not enough space in the drive");
            }
            if (file == null) {
                file = new JsonObject();
                int id = AppServer.intOf(s.data, "driveFileSeq");
                s.data.addProperty("driveFileSeq", id + 1);
                file.addProperty("id", String.valueOf(id));
                s.array("driveFiles").add(file);
                if (!s.data.has("driveFiles")) {
                    JsonArray files = new JsonArray();
                    files.add(file);
                    s.data.add("driveFiles", files);
                }
            }
            file.addProperty("fileType", fileType);
            file.addProperty("md5", md5);
            file.addProperty("path", path);
            file.addProperty("size", size);
            file.addProperty("status", 1);
            file.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            for (String key : new String[]{"appName", "fileName", "packageName", "version", "icon"}) {
                String value = call.param(key);
                if (value != null && !value.isEmpty()) {
                    file.addProperty(key, value);
                }
            }
        }
        return AppServer.Reply.ok(null);
    }

    /** The app found a file of this md5 missing in storage: it is marked broken (status 2). */
    private static AppServer.Reply absent(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String md5 = call.param("md5");
        synchronized (s.data) {
            JsonObject file = md5 == null ? null : byMd5(s, md5);
            if (file == null) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such file");
            }
            file.addProperty("status", 2);
        }
        return AppServer.Reply.ok(null);
    }

    /** Deletes the files of "fid" (ids joined with commas); every id must be a file of the drive. */
    private static AppServer.Reply delete(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String fid = call.param("fid");
        if (fid == null || fid.trim().isEmpty()) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no file chosen");
        }
        Set<String> ids = new HashSet<>();
        for (String id : fid.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        synchronized (s.data) {
            JsonArray files = s.array("driveFiles");
            Set<String> held = new HashSet<>();
            for (JsonElement e : files) {
                held.add(AppServer.text(e.getAsJsonObject(), "id"));
            }
            if (ids.isEmpty() || !held.containsAll(ids)) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such file");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : files) {
                if (!ids.contains(AppServer.text(e.getAsJsonObject(), "id"))) {
                    kept.add(e);
                }
            }
            s.data.add("driveFiles", kept);
        }
        return AppServer.Reply.ok(null);
    }

    /**
     * Installs (or pushes) drive files on phones: a JSON array of {deviceId, path, packageName};
     * each phone must be the account's and still in its term, each path a file of the drive.
     */
    private static AppServer.Reply install(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        if (call.json == null || !call.json.isJsonArray() || call.json.getAsJsonArray().size() == 0) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "nothing to install");
        }
        synchronized (s.data) {
            JsonArray accepted = new JsonArray();
            for (JsonElement e : call.json.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "bad install item");
                }
                JsonObject item = e.getAsJsonObject();
                JsonObject phone = phone(s, AppServer.text(item, "deviceId"));
                if (phone == null) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such phone");
                }
                if (longOf(phone, "remainTime") <= 0) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "the phone's term has ended");
                }
                String path = AppServer.text(item, "path");
                JsonObject file = byPath(s, path);
                if (file == null || AppServer.intOf(file, "status") == 2) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such file in the drive");
                }
                JsonObject install = new JsonObject();
                install.add("deviceId", phone.get("deviceId"));
                install.addProperty("path", path);
                install.addProperty("fileId", AppServer.text(file, "id"));
                install.addProperty("packageName", AppServer.text(file, "packageName"));
                accepted.add(install);
            }
            JsonArray installs = s.array("driveInstalls");
            installs.addAll(accepted);
            s.data.add("driveInstalls", installs);
            return AppServer.Reply.ok(new JsonPrimitive(accepted.size()));
        }
    }

    private static long used(AppServer s) {
        long used = 0;
        for (JsonElement e : s.array("driveFiles")) {
            used += longOf(e.getAsJsonObject(), "size");
        }
        return used;
    }

    private static JsonObject byMd5(AppServer s, String md5) {
        for (JsonElement e : s.array("driveFiles")) {
            if (md5.equalsIgnoreCase(AppServer.text(e.getAsJsonObject(), "md5"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byPath(AppServer s, String path) {
        for (JsonElement e : s.array("driveFiles")) {
            if (!path.isEmpty() && path.equals(AppServer.text(e.getAsJsonObject(), "path"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject phone(AppServer s, String deviceId) {
        for (JsonElement e : s.array("phones")) {
            if (!deviceId.isEmpty() && deviceId.equals(AppServer.text(e.getAsJsonObject(), "deviceId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long longOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static long longParam(AppServer.Call call, String name) {
        String v = call.param(name);
        try {
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
