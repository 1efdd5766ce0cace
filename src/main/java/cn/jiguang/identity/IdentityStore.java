/*
 * Keeps a registration identity (uid, password, rid, rid time, device id, state) in
 * SharedPreferences, with the uid, password, rid and device id strings encrypted, and lets only
 * the owner process write it. Each write goes through a RecordingEditor that logs its puts and
 * removes in an EditRecord. commitRecord then takes the lock, bumps the version, commits, and
 * checks that the version reached the XML file on disk, rewriting up to two times. It then pushes
 * a snapshot Bundle to the main process. The owner process reads the preferences directly and
 * migrates legacy data on first use. Other processes read a cached Bundle that applySync or
 * bundleOrLoad fills, and the main process requests a fresh sync at most once per interval.
 */
package cn.jiguang.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.config.Constants;
import cn.jiguang.log.Logger;
import cn.jiguang.process.ProcessChecker;
import cn.jiguang.process.SyncChannel;
import cn.jiguang.report.EventReporter;
import cn.jiguang.report.ViolationReporter;
import cn.jiguang.util.ContextHolder;
import cn.jiguang.util.CryptoUtil;
import cn.jiguang.util.DeviceUtil;
import cn.jiguang.util.ProcessUtil;

import java.io.File;
import java.io.FileInputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class IdentityStore {

    private static final String TAG = "IdentityStore";

    /**
     * The uid, pwd, rid and device id keys hold encrypted strings, while state, rid_time and ver
     * are stored as plain ints and longs.
     */
    public static final String KEY_UID = "uid_n";
    public static final String KEY_RID = "rid_n";
    public static final String KEY_PWD = "pwd_n";
    public static final String KEY_RID_TIME = "rid_time";
    public static final String KEY_DEVICE_ID = "device_id_n";
    /**
     * Written as 3 by commitRegister and 4 by commitClear; snapshot reports 1 when the key is
     * absent.
     */
    public static final String KEY_STATE = "state";
    /**
     * Carries the writer's PROCESS_TOKEN inside a snapshot so that a receiver can tell whether two
     * bundles came from the same writer process.
     */
    public static final String KEY_OWNER_TOKEN = "owner_token";
    public static final String KEY_VER = "ver";

    /**
     * Event category passed to EventReporter by reportDiag.
     */
    public static final String CAT_PUB = "identity_sp";

    // Result codes of compareApi
    private static final int MISMATCH_MISSING = -1;
    private static final int MISMATCH_VALUE = 0;
    private static final int MATCH_EXACT = 1;
    private static final int MATCH_REMOVED = 2;
    private static final int MISMATCH_NOT_REMOVED = 3;
    /**
     * Also used when the expected value is null, because a null expected value cannot be compared
     * by class.
     */
    private static final int MISMATCH_TYPE = 4;

    /**
     * The non-owner process's copy of the identity, still encrypted, set by applySync or
     * bundleOrLoad. It is written under lock and read without it, which is why it is volatile.
     */
    public static volatile android.os.Bundle cachedBundle;
    /**
     * Token and version of cachedBundle. A token of 0 marks a bundle that bundleOrLoad loaded
     * locally.
     */
    public static long cachedToken;
    public static long cachedVer;
    /**
     * Elapsed-realtime of the last sync request or applied sync. A value of 0 lets the first
     * request through the throttle.
     */
    public static volatile long lastSyncElapsed;
    /**
     * Set once commitAndVerify decides that the preferences are not backed by the expected XML
     * file. From then on, verification is skipped for the rest of the process's life.
     */
    public static volatile boolean skipVerify;

    /**
     * OR-ing with 1 makes the token odd and so never 0. A locally loaded bundle, which has token
     * 0, therefore never matches a pushed token, and the first push is accepted whatever its
     * version.
     */
    public static final long PROCESS_TOKEN = new SecureRandom().nextLong() | 1L;

    /**
     * Minimum gap between sync requests in requestSyncThrottled.
     */
    public static volatile long syncIntervalMs = 5000L;

    /**
     * Guards commit-plus-snapshot sequences, migration, and the cachedBundle, cachedToken and
     * cachedVer fields.
     */
    public static final Object lock = new Object();

    /**
     * Maps ciphertext to plaintext. A failed decrypt is cached as "", so it is not attempted
     * again.
     */
    public static final ConcurrentHashMap<String, String> decodeCache = new ConcurrentHashMap<>();

    /**
     * A missing, undecryptable or non-numeric uid yields 0, which callers treat as no uid.
     */
    public static long getUidLong(Context context) {
        return parseLongOr(readDecrypted(context, KEY_UID), 0L);
    }

    /**
     * Any parse failure falls back; for example "12a" throws NumberFormatException, which is
     * caught, so the fallback is returned.
     */
    public static long parseLongOr(String s, long fallback) {
        try {
            if (!TextUtils.isEmpty(s)) {
                return Long.parseLong(s);
            }
        } catch (Throwable _t) {
            
        }
        return fallback;
    }

    /**
     * Returns an editor that forwards each change to the real preferences editor and also records
     * it in record for later comparison with what was stored.
     */
    public static SharedPreferences.Editor newRecordingEditor(Context context, EditRecord record) {
        return new RecordingEditor(prefs(context).edit(), record);
    }

    /**
     * Copies the stored values as they are, so strings stay encrypted. Absent keys default to
     * state 1, "" and 0, and the owner token is always this process's token.
     */
    public static Bundle snapshot(SharedPreferences sp) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, sp.getInt(KEY_STATE, 1));
        bundle.putString(KEY_UID, sp.getString(KEY_UID, ""));
        bundle.putString(KEY_PWD, sp.getString(KEY_PWD, ""));
        bundle.putString(KEY_RID, sp.getString(KEY_RID, ""));
        bundle.putLong(KEY_RID_TIME, sp.getLong(KEY_RID_TIME, 0L));
        bundle.putString(KEY_DEVICE_ID, sp.getString(KEY_DEVICE_ID, ""));
        bundle.putLong(KEY_VER, sp.getLong(KEY_VER, 0L));
        bundle.putLong(KEY_OWNER_TOKEN, PROCESS_TOKEN);
        return bundle;
    }

    /**
     * Builds the path Android uses for the preferences file named by prefs(); the suffix ".xml"
     * gives the live file and ".xml.bak" its backup.
     */
    public static File identityFile(Context context, String suffix) {
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"),
                "cn.jiguang.cache.identity_" + suffix);
    }

    /**
     * Returns "" for empty input and when encryption yields null, and callers treat "" as an
     * encryption failure.
     */
    public static String encryptValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        String enc = CryptoUtil.encrypt(value, Constants.IDENTITY_KEY);
        return enc != null ? enc : "";
    }

    /**
     * Copies legacy identity data into the new preferences once. The state key is checked again
     * under the lock because ensurePrefs checks it without the lock. The legacy strings are copied
     * without re-encryption. This path calls commitAndVerify directly rather than commitRecord, so
     * no onApply runs.
     */
    public static void migrateLegacy(Context context, SharedPreferences sp) {
        final android.os.Bundle bundle;
        synchronized (lock) {
            if (sp.contains(KEY_STATE)) {
                return;
            }
            android.os.Bundle legacy = LegacyIdentityStore.load(context);
            if (legacy == null) {
                return;
            }

            saveCompare(context);

            EditRecord record = new EditRecord("migrate");
            // The state falls back to 0 when the legacy bundle lacks it, and isValidState rejects
            // 0 in applySync.
            commitAndVerify(context, bumpVersion(context, newRecordingEditor(context, record), record)
                    .putInt(KEY_STATE, legacy.getInt(KEY_STATE))
                    .putString(KEY_UID, legacy.getString(KEY_UID, ""))
                    .putString(KEY_PWD, legacy.getString(KEY_PWD, ""))
                    .putString(KEY_RID, legacy.getString(KEY_RID, ""))
                    .putLong(KEY_RID_TIME, legacy.getLong(KEY_RID_TIME, 0L))
                    .putString(KEY_DEVICE_ID, legacy.getString(KEY_DEVICE_ID, "")), record);
            bundle = snapshot(sp);
        }

        // Sent after the lock is released, so the lock is not held during the cross-process send.
        pushToMainProcess(context, bundle);
    }

    /**
     * Removes "sz" from diag and passes it as the separate size argument. It adds the cost, the
     * free space, the directory status (0 missing, 1 not writable, 2 writable), whether legacy
     * data exists, and the preferences implementation class. The report is sent even if collecting
     * these fails.
     */
    public static void reportDiag(Context context, String step, String opName,
                                  String result, long costMs,
                                  JSONObject diag) {
        long size = diag.optLong("sz", -1L);
        diag.remove("sz");

        try {
            File xml = identityFile(context, ".xml");
            File dataDir = new File(context.getApplicationInfo().dataDir);

            diag.put("cost", costMs);
            diag.put("free", dataDir.getUsableSpace());
            diag.put("dir", !xml.getParentFile().exists() ? 0
                    : !xml.getParentFile().canWrite() ? 1 : 2);
            diag.put("legacy", !LegacyIdentityStore.exists(context) ? 0 : 1);
            diag.put("spc", prefs(context).getClass().getName());
        } catch (Throwable t) {
            Logger.warn(TAG, "collect diag failed, " + t.getMessage());
        }
        EventReporter.report(context, CAT_PUB, "publish",
                step, size, result, opName, diag);
    }

    /**
     * State 3 needs a full credential: uid above 0 and a non-empty pwd and rid. States 2, 4 and 5
     * pass without one, and every other state, including the default 1, is rejected. For example,
     * state 3 with uid 0 returns false.
     */
    public static boolean isValidState(int state, long uid, String pwd, String rid) {
        if (state == 3) {
            return uid > 0 && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(rid);
        }
        if (state == 2
                || state == 4
                || state == 5) {
            return true;
        }
        return false;
    }

    /**
     * Owner-only write of a full credential as state 3. It rejects an incomplete input or any
     * failed encryption before anything is written. If the device id fails to encrypt, the other
     * values are still committed and the stored device id is left unchanged. The record file
     * receives the plaintext values.
     */
    public static boolean commitRegister(Context context, final long uid, final String pwd, final String rid,
                                         final String deviceId) {
        Context app = appContext(context);
        if (!checkOwner(app, "commitRegister")) {
            return false;
        }
        if (uid <= 0 || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rid)) {
            Logger.warn(TAG, "commitRegister reject, incomplete credential");
            return false;
        }
        String uidE = encryptValue(String.valueOf(uid));
        String pwdE = encryptValue(pwd);
        String ridE = encryptValue(rid);
        if (TextUtils.isEmpty(uidE) || TextUtils.isEmpty(pwdE) || TextUtils.isEmpty(ridE)) {
            Logger.error(TAG, "commitRegister reject, encrypt failed");
            reportDiag(app, "encode", "commitRegister", null, -1, buildDiag(app));
            return false;
        }
        // One timestamp is shared by the preferences entry and the record file so that the two
        // agree.
        final long rst = System.currentTimeMillis();
        // onApply runs inside commitRecord after the commit, while the lock is still held.
        EditRecord record = new EditRecord("commitRegister") {
            @Override
            public void onApply(Context ctx) {
                RecordFile.writeRegister(ctx, this, uid, pwd, rid, deviceId, rst);
            }
        };
        SharedPreferences.Editor editor = newRecordingEditor(app, record)
                .putInt(KEY_STATE, 3)
                .putString(KEY_UID, uidE)
                .putString(KEY_PWD, pwdE)
                .putString(KEY_RID, ridE)
                .putLong(KEY_RID_TIME, rst);

        if (!TextUtils.isEmpty(deviceId)) {
            String deviceIdE = encryptValue(deviceId);
            if (!TextUtils.isEmpty(deviceIdE)) {
                editor.putString(KEY_DEVICE_ID, deviceIdE);
            } else {
                Logger.error(TAG, "commitRegister deviceId encrypt failed, keep existing");
                reportDiag(app, "encode", "commitRegister.deviceId", null, -1, buildDiag(app));
            }
        }
        return commitRecord(app, editor, record);
    }

    public static String getRid(Context context) {
        return readDecrypted(context, KEY_RID);
    }

    public static String getPwd(Context context) {
        return readDecrypted(context, KEY_PWD);
    }

    /**
     * The rid time is a plain long, so it is read without decryption. With no usable context the
     * result is 0.
     */
    public static long getRidTime(Context context) {
        Context app = appContext(context);
        if (app == null) {
            return 0;
        }
        return isOwner(app) ? ensurePrefs(app).getLong(KEY_RID_TIME, 0)
                : bundleOrLoad(app).getLong(KEY_RID_TIME, 0);
    }

    /**
     * Falls back to DeviceUtil when no device id is stored or its decryption failed.
     */
    public static String getDeviceId(Context context) {
        String value = readDecrypted(context, KEY_DEVICE_ID);
        return !TextUtils.isEmpty(value) ? value : DeviceUtil.getDeviceId(context);
    }

    /**
     * Requires a positive uid and a non-empty rid; the password is not checked.
     */
    public static boolean hasCredential(Context context) {
        return getUidLong(context) > 0 && !TextUtils.isEmpty(getRid(context));
    }

    /**
     * Owner-only reset to state 4 that removes the credential keys, and removes the device id only
     * when clearDeviceId is set. The removals land in the record's removedKeys, so compareApi can
     * check that they are gone.
     */
    public static boolean commitClear(Context context, final boolean clearDeviceId) {
        Context app = appContext(context);
        if (!checkOwner(app, "commitClear")) {
            return false;
        }
        EditRecord record = new EditRecord("commitClear") {
            @Override
            public void onApply(Context ctx) {
                RecordFile.writeClear(ctx, this, clearDeviceId);
            }
        };
        SharedPreferences.Editor editor = newRecordingEditor(app, record)
                .putInt(KEY_STATE, 4)
                .remove(KEY_UID)
                .remove(KEY_PWD)
                .remove(KEY_RID)
                .remove(KEY_RID_TIME);
        if (clearDeviceId) {
            editor.remove(KEY_DEVICE_ID);
        }
        return commitRecord(app, editor, record);
    }

    /**
     * The lock covers the whole sequence: compare hook, version bump, commit and verify, record
     * file, then snapshot. A failure in onApply is logged without changing the result. The
     * snapshot is taken and pushed even when the commit failed, so receivers get whatever the
     * preferences currently hold.
     */
    public static boolean commitRecord(Context context, SharedPreferences.Editor editor, EditRecord record) {
        final boolean ok;
        final Bundle bundle;
        synchronized (lock) {
            saveCompare(context);

            ok = commitAndVerify(context, bumpVersion(context, editor, record), record);
            try {
                record.onApply(context);
            } catch (Throwable t) {
                Logger.warn(TAG, "record file skipped, " + t.getMessage());
            }
            bundle = snapshot(prefs(context));
        }
        pushToMainProcess(context, bundle);
        return ok;
    }

    /**
     * Derives the next version from the in-memory value; for example, a stored 7 gives 8. The
     * expected version is saved in the record for comparison. Each rewrite calls this again, so
     * the versions go 8 then 9.
     */
    public static SharedPreferences.Editor bumpVersion(Context context,
                                                       SharedPreferences.Editor editor,
                                                       EditRecord record) {
        long expVer = prefs(context).getLong(KEY_VER, 0) + 1;
        record.expVer = expVer;
        record.values.put(KEY_VER, expVer);
        return editor.putLong(KEY_VER, expVer);
    }

    /**
     * Returns whether the commit succeeded and the on-disk check passed or was skipped. It reports
     * diagnostics when the commit fails or when it succeeds only after a repair. The diag object
     * is built before the commit, so its "sz" is the file size before writing.
     */
    public static boolean commitAndVerify(Context context, SharedPreferences.Editor editor, EditRecord record) {
        String opName = record.opName;
        JSONObject diag = buildDiag(context);
        long t0 = SystemClock.elapsedRealtime();
        boolean ok;
        String detail;
        try {
            ok = editor.commit();
            detail = null;
        } catch (Throwable t) {
            Logger.warn(TAG, opName + " failed, " + t.getMessage());
            detail = t.toString();
            ok = false;
        }
        Logger.debug(TAG, opName + ", ok=" + ok);

        // stage names the step reported on failure. commitStage stays "commit" unless a rewrite's
        // own commit fails, which turns it into "retry".
        String stage = "retry";
        String commitStage = "commit";
        int rewrites = 0;
        String result;

        // Check the written version on disk; rewrite up to two times on mismatch.
        while (true) {
            // The loop ends at once when the commit failed, when verification is disabled, or when
            // the new version is found in the file.
            if (!ok || skipVerify || verifyOnDisk(context)) {
                stage = commitStage;
                result = null;
                break;
            }
            // Each rewrite commits only a new version, which makes the preferences file be written
            // again. detail is used only if this commit ends the loop as a failure.
            if (rewrites < 2) {
                rewrites++;
                Logger.warn(TAG,
                        opName + " verify mismatch, rewrite #" + rewrites);
                try {
                    ok = bumpVersion(context, prefs(context).edit(), record).commit();
                    detail = "rewrite #" + rewrites + " commit=false";
                } catch (Throwable t) {
                    detail = "rewrite #" + rewrites + " " + t;
                    ok = false;
                }
                if (!ok) {
                    commitStage = "retry";
                }
                continue;
            }
            // After two failed rewrites: if the file was absent before the commit and is still
            // absent, the preferences are taken to live elsewhere. The write then counts as a
            // success with result "nofile". Otherwise it fails.
            if (diag.optLong("sz", -1L) < 0L
                    && !identityFile(context, ".xml").exists()) {
                skipVerify = true;
                Logger.warn(TAG,
                        opName + " xml never appeared, treat as non-file SharedPreferences,"
                                + " skip verify from now on");
                result = "nofile";
                stage = commitStage;
            } else {
                detail = "verify failed after " + rewrites + " rewrites";
                result = null;
                ok = false;
            }
            break;
        }

        // A plain success reports nothing. A success that needed rewrites or hit "nofile" is still
        // reported under step "verify".
        if (ok) {
            LegacyIdentityStore.onCommitted(context);
            if (result == null && rewrites > 0) {
                result = "repaired by rewrite #" + rewrites;
            }
            if (result != null) {
                compareApi(context, record, diag);
                reportDiag(context, "verify", opName, result,
                        SystemClock.elapsedRealtime() - t0, diag);
            }
        } else {
            compareApi(context, record, diag);
            reportDiag(context, stage, opName, detail,
                    SystemClock.elapsedRealtime() - t0, diag);
        }

        // record.result ends as "ok", "verify", "commit" or "retry".
        record.committed = ok;
        if (ok) {
            stage = result != null ? "verify" : "ok";
        }
        record.result = stage;
        return ok;
    }

    /**
     * A null context is refused silently. A non-owner is refused after its stack is logged and
     * reported as a violation.
     */
    public static boolean checkOwner(Context context, String op) {
        if (context == null) {
            return false;
        }
        if (isOwner(context)) {
            return true;
        }
        String message = "identity write violation, op=" + op + ", cur process is not owner";
        Throwable trace = new Throwable();
        Logger.error(TAG, message + "\n" + Log.getStackTraceString(trace));
        ViolationReporter.report(context, op, trace);
        return false;
    }

    /**
     * Adds each recorded key's outcome to diag by comparing it with getAll(). For example, an
     * expected Long 8 against an actual Long 9 gives MISMATCH_VALUE, and against an Integer 8
     * gives MISMATCH_TYPE, because classes are compared first. Removed keys are checked only for
     * presence. The stored ver is reported as -1 when it is not a Long.
     */
    public static void compareApi(Context context, EditRecord record,
                                  JSONObject diag) {
        try {
            diag.put("eid", record.eid);
            diag.put("event_time", record.eventTime);
            diag.put("exp_ver", record.expVer);
            Map<String, ?> all = prefs(context).getAll();
            JSONObject matchJson = new JSONObject();
            for (Map.Entry<String, Object> e : record.values.entrySet()) {
                String key = e.getKey();
                Object expectValue = e.getValue();
                Object actualValue = all.get(key);

                int matchCode;
                if (actualValue == null) {
                    matchCode = MISMATCH_MISSING;
                } else if (expectValue == null || expectValue.getClass() != actualValue.getClass()) {
                    matchCode = MISMATCH_TYPE;
                } else {
                    matchCode = expectValue.equals(actualValue) ? MATCH_EXACT : MISMATCH_VALUE;
                }
                matchJson.put(key, matchCode);
            }
            for (String key : record.removedKeys) {
                matchJson.put(key, all.containsKey(key) ? MISMATCH_NOT_REMOVED : MATCH_REMOVED);
            }
            diag.put("api", matchJson);
            Object actualVer = all.get(KEY_VER);
            diag.put("api_ver", actualVer instanceof Long ? ((Long) actualVer).longValue() : -1L);
        } catch (Throwable t) {
            Logger.warn(TAG, "api compare failed, " + t.getMessage());
        }
    }

    /**
     * Looks for the exact attribute text name="ver" value="N", where N is the in-memory version,
     * in the preferences XML. Only the first 65536 bytes are searched. A missing file or any I/O
     * error counts as a mismatch.
     */
    public static boolean verifyOnDisk(Context context) {
        FileInputStream fis = null;
        try {
            File xml = identityFile(context, ".xml");
            if (!xml.exists()) {
                Logger.warn(TAG, "verify: xml missing");
                return false;
            }
            fis = new FileInputStream(xml);
            int cap = (int) Math.min(xml.length(), 65536L);
            byte[] buf = new byte[cap];
            int total = 0;
            int n;
            // Loops because read may return fewer bytes than asked; it stops at the cap or at end
            // of stream (-1).
            while (total < cap && (n = fis.read(buf, total, cap - total)) >= 0) {
                total += n;
            }
            String content = new String(buf, 0, total, "UTF-8");
            String exp = "name=\"" + KEY_VER + "\" value=\"" + prefs(context).getLong(KEY_VER, 0) + "\"";
            boolean match = content.contains(exp);
            if (!match) {
                Logger.warn(TAG, "verify: " + exp + " not on disk, len=" + total);
            }
            return match;
        } catch (Throwable t) {
            Logger.warn(TAG, "verify failed, " + t.getMessage());
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable _t) {
                }
            }
        }
    }

    /**
     * Records the file size (-1 when absent), whether a backup file exists, and whether the thread
     * is interrupted. Errors leave the fields filled so far.
     */
    public static JSONObject buildDiag(Context context) {
        JSONObject json = new JSONObject();
        try {
            File xml = identityFile(context, ".xml");
            json.put("sz", xml.exists() ? xml.length() : -1L);
            json.put("bak", identityFile(context, ".xml.bak").exists() ? 1 : 0);
            json.put("intr", Thread.currentThread().isInterrupted() ? 1 : 0);
        } catch (Throwable t) {
            Logger.warn(TAG, "collect diag failed, " + t.getMessage());
        }
        return json;
    }

    /**
     * Accepts a pushed identity only in a non-owner process, and only if the decrypted values pass
     * isValidState. A lower version from the same token is rejected as stale; an equal version is
     * accepted. With cached token T and version 9, a bundle (T, 8) is refused and (T, 9) is
     * stored, while a different token is accepted whatever its version. A copy is cached, and the
     * sync time is refreshed to throttle the next request.
     */
    public static boolean applySync(Context context, android.os.Bundle bundle) {
        try {
            Context app = appContext(context);
            if (app == null || bundle == null || !bundle.containsKey(KEY_STATE)) {
                return false;
            }
            if (isOwner(app)) {
                return false;
            }
            int state = bundle.getInt(KEY_STATE);
            long uid = parseLongOr(decryptValue(bundle.getString(KEY_UID)), 0);
            String pwd = decryptValue(bundle.getString(KEY_PWD));
            String rid = decryptValue(bundle.getString(KEY_RID));
            if (!isValidState(state, uid, pwd, rid)) {
                Logger.warn(TAG, "sync reject, state=" + state);
                return false;
            }

            long ver = bundle.getLong(KEY_VER, 0);
            long token = bundle.getLong(KEY_OWNER_TOKEN, 0);
            synchronized (lock) {
                if (cachedBundle != null && token == cachedToken && ver < cachedVer) {
                    Logger.warn(TAG, "sync stale, ver=" + ver + " < " + cachedVer);
                    return false;
                }
                cachedBundle = new android.os.Bundle(bundle);
                cachedToken = token;
                cachedVer = ver;
                lastSyncElapsed = SystemClock.elapsedRealtime();
            }
            Logger.debug(TAG, "identity synced, state=" + state + ", ver=" + ver);
            return true;
        } catch (Throwable t) {
            Logger.warn(TAG, "apply sync failed, " + t.getMessage());
            return false;
        }
    }

    /**
     * The owner reads the preferences, which may trigger migration, and others read the cached
     * Bundle; either way a missing key ends as "".
     */
    public static String readDecrypted(Context context, String key) {
        Context app = appContext(context);
        if (app == null) {
            return "";
        }
        String value = isOwner(app) ? ensurePrefs(app).getString(key, "")
                : bundleOrLoad(app).getString(key, "");
        return decryptValue(value);
    }

    /**
     * Double-checked load under the lock, from the preferences if they hold a state and otherwise
     * from legacy data. When nothing is found, an empty Bundle is returned but not cached, so the
     * next call tries again. A throttled sync is requested on every call, cached or not.
     */
    public static Bundle bundleOrLoad(Context context) {
        android.os.Bundle bundle = cachedBundle;
        if (bundle == null) {
            synchronized (lock) {
                bundle = cachedBundle;
                if (bundle == null) {
                    SharedPreferences sp = prefs(context);
                    bundle = sp.contains(KEY_STATE) ? snapshot(sp) : LegacyIdentityStore.load(context);
                    if (bundle == null) {
                        bundle = new android.os.Bundle();
                    } else {
                        cachedBundle = bundle;
                        cachedToken = 0;
                        cachedVer = bundle.getLong(KEY_VER, 0);
                    }
                }
            }
        }
        requestSyncThrottled(context);
        return bundle;
    }

    /**
     * Empty input returns "" without touching the cache.
     */
    public static String decryptValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String cached = decodeCache.get(value);
        if (cached == null) {
            String dec = CryptoUtil.decrypt(value, Constants.IDENTITY_KEY);
            cached = dec != null ? dec : "";
            decodeCache.put(value, cached);
        }
        return cached;
    }

    /**
     * Runs only in the owner. With no state stored, ensurePrefs runs and may migrate legacy data,
     * which pushes on its own. With a state stored, the current snapshot is pushed.
     */
    public static void syncOnStart(Context context) {
        Context app = appContext(context);
        if (app == null) {
            return;
        }
        if (isOwner(app)) {
            initCompare(app);
            if (!prefs(app).contains(KEY_STATE)) {
                ensurePrefs(app);
            } else {
                final Bundle bundle;
                synchronized (lock) {
                    bundle = snapshot(prefs(app));
                }
                pushToMainProcess(app, bundle);
            }
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cn.jiguang.cache.identity_", 0);
    }

    /**
     * Runs the read-side compare hook, then migrates when no state exists, so owner reads see
     * migrated data.
     */
    public static SharedPreferences ensurePrefs(Context context) {
        initCompare(context);
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY_STATE)) {
            migrateLegacy(context, sp);
        }
        return sp;
    }

    /**
     * Errors are swallowed so that the compare hook cannot block a read.
     */
    public static void initCompare(Context context) {
        try {
            ColdCompare.beforeRead(context);
        } catch (Throwable t) {
            Logger.warn(TAG, "cold compare skipped, " + t);
        }
    }

    /**
     * Errors are swallowed so that the compare hook cannot block a write.
     */
    public static void saveCompare(Context context) {
        try {
            ColdCompare.beforeWrite(context);
        } catch (Throwable t) {
            Logger.warn(TAG, "cold compare skipped, " + t);
        }
    }

    /**
     * Sends only when the process name is known and differs from the package name, the default
     * name of the main process. Failures are logged, not thrown.
     */
    public static void pushToMainProcess(Context context, Bundle bundle) {
        try {
            String processName = ProcessUtil.getProcessName(context);
            if (processName != null && !processName.equals(context.getPackageName())) {
                SyncChannel.getInstance().send("identitySync", bundle);
                Logger.debug(TAG, "identity pushed to main process");
            }
        } catch (Throwable t) {
            Logger.warn(TAG, "push identity failed, " + t.getMessage());
        }
    }

    /**
     * Runs only in the main process. With a 5000 ms interval and a last sync at 10000, a call at
     * 13000 is skipped and one at 15000 sends. The time is stored before sending, so a failed
     * request still throttles.
     */
    public static void requestSyncThrottled(Context context) {
        if (!ProcessUtil.isMainProcess(context)) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long last = lastSyncElapsed;
        if (last != 0 && now - last < syncIntervalMs) {
            return;
        }
        lastSyncElapsed = now;
        try {
            SyncChannel.getInstance().requestSync();
        } catch (Throwable t) {
            Logger.warn(TAG, "request sync failed, " + t.getMessage());
        }
    }

    /**
     * A null context falls back to the holder's context, which may itself be null; callers check
     * for that.
     */
    public static Context appContext(Context context) {
        if (context == null) {
            return ContextHolder.getContext();
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    /**
     * Any error counts as not the owner, which turns the process into a reader and refuses writes.
     */
    public static boolean isOwner(Context context) {
        try {
            return ProcessChecker.isOwnerProcess(context);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Per-write bookkeeping. RecordingEditor and bumpVersion fill values and removedKeys,
     * commitAndVerify sets committed and result, and compareApi reports eid, eventTime and expVer.
     */
    public static class EditRecord {
        public long expVer;
        public boolean committed;
        public String result;
        public final String eid = newEventId();
        public final long eventTime = System.currentTimeMillis();
        public final Map<String, Object> values = new HashMap<>();
        public final Set<String> removedKeys = new HashSet<>();
        public final String opName;

        public EditRecord(String opName) {
            this.opName = opName;
        }

        /**
         * Falls back to a time-based id if UUID generation throws.
         */
        public static String newEventId() {
            try {
                return UUID.randomUUID().toString();
            } catch (Throwable t) {
                return "t" + System.currentTimeMillis() + "-" + System.nanoTime();
            }
        }

        // Called after the commit while the store lock is held.
        public void onApply(Context context) {
        }
    }

    /**
     * clear() is forwarded but not recorded, so compareApi does not see keys dropped by it.
     */
    public static final class RecordingEditor implements SharedPreferences.Editor {

        public final SharedPreferences.Editor delegate;
        public final EditRecord record;

        public RecordingEditor(SharedPreferences.Editor delegate, EditRecord record) {
            this.delegate = delegate;
            this.record = record;
        }

        /**
         * Drops any earlier removal of the key, and remove drops any earlier put, so the last call
         * for a key decides what is expected.
         */
        private SharedPreferences.Editor track(String key, Object value) {
            record.removedKeys.remove(key);
            record.values.put(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            delegate.putString(key, value);
            return track(key, value);
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            delegate.putStringSet(key, values);
            return track(key, values);
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            delegate.putInt(key, value);
            return track(key, value);
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            delegate.putLong(key, value);
            return track(key, value);
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            delegate.putFloat(key, value);
            return track(key, value);
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            delegate.putBoolean(key, value);
            return track(key, value);
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            delegate.remove(key);
            record.values.remove(key);
            record.removedKeys.add(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            delegate.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return delegate.commit();
        }

        @Override
        public void apply() {
            delegate.apply();
        }
    }
}
