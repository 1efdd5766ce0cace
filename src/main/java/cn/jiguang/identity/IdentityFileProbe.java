/*
 * Keeps one identity record (state, credentials, did, a generation counter gen and event fields)
 * in a file and mirrors it in an in-memory cache. commitRegister and commitClear run only in the
 * owner process and are serialized on LOCK. Each loads the current record, builds the next one
 * with gen one higher and hands it to save and persist. persist encodes it to partly encrypted
 * JSON, checks that the bytes decode back, writes them and installs the record in the cache. A
 * failed write installs a downgraded copy and schedules delayed retries that compare gens in cache
 * and on disk before writing again. Errors on the current thread are gathered through the failure
 * ThreadLocal and reported per event through IdentityFileRecorder.
 */
package cn.jiguang.identity;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.common.AppContextHolder;
import cn.jiguang.common.CryptoUtils;
import cn.jiguang.config.SdkConfig;
import cn.jiguang.log.Logger;
import cn.jiguang.process.ProcessUtils;
import cn.jiguang.thread.ThreadPool;

import org.json.JSONObject;

/**
 * 身份文件探针：负责身份文件的读写与缓存。
 * 写入通过 commitRegister/commitClear 提交，仅 owner 进程可写，并在锁内串行；
 * 装入缓存时跳过 gen 更旧的记录；写入失败后按退避延迟重试。
 */
public final class IdentityFileProbe {

    /**
     * Immutable snapshot of one identity file version; gen orders versions, and eid, eventTime and
     * spVer tie it to the event that produced it for reporting.
     */
    public static final class Record {
        public final int state;
        public final long uid;
        public final String pwd;
        public final String rid;
        public final long rt;
        public final String did;
        public final long gen;
        public final String eid;
        public final long eventTime;
        public final long spVer;

        public Record(int state, long uid, String pwd, String rid, long rt, String did,
               long gen, String eid, long eventTime, long spVer) {
            this.state = state;
            this.uid = uid;
            this.pwd = pwd;
            this.rid = rid;
            this.rt = rt;
            this.did = did;
            this.gen = gen;
            this.eid = eid;
            this.eventTime = eventTime;
            this.spVer = spVer;
        }

        /**
         * State 1 with gen 0 is what readers get before anything is loaded; decode rejects state 1
         * and any gen below 1, so this record is never read back from the file.
         */
        public static Record empty() {
            return new Record(1, 0L, "", "", 0L, "", 0L,
                    "", 0L, 0L);
        }
    }

    /**
     * Both are set once in init, fileStore first, so a non-null recordCache implies fileStore is
     * ready.
     */
    public static volatile IdentityFileStore fileStore;

    public static volatile IdentityCache<Record> recordCache;

    /**
     * Delay before each retry: 5 s, 30 s and 120 s; the length, 3, is also the highest attempt
     * number, after which retries stop.
     */
    public static final long[] RETRY_DELAYS_MS = {5_000L, 30_000L, 120_000L};
    /**
     * Two-slot holder {error kind, detail}, installed only by save and loadRecord for the span of
     * one call.
     */
    public static final ThreadLocal<String[]> failure = new ThreadLocal<>();
    /**
     * Set once ensureLoaded has installed a record decoded from the file; after that ensureLoaded
     * returns at once.
     */
    public static volatile boolean ownerLoaded = false;
    public static volatile long defaultDelayMs = 5000L;
    /**
     * Held by every commit and every delayed retry, so reading the current gen and writing gen+1
     * cannot interleave within this process.
     */
    public static final Object LOCK = new Object();

    /**
     * Falls back to the holder's context when none is given, and to the given context when it has
     * no application context.
     */
    public static Context appContext(Context ctx) {
        if (ctx == null) return AppContextHolder.getAppContext();
        Context a = ctx.getApplicationContext();
        return a != null ? a : ctx;
    }

    public static Object getLock() {
        return LOCK;
    }

    /** 当前进程是否为 owner。 */
    public static boolean isOwner(Context ctx) {
        try {
            // Any exception while checking counts as not owner, so ensureOwner refuses the write.
            return ProcessUtils.isOwnerProcess(ctx);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Forces lazy initialization before handing out the store; cacheOf does the same for the
     * cache.
     */
    public static IdentityFileStore storeOf(Context ctx) {
        init(ctx);
        return fileStore;
    }

    public static IdentityCache<Record> cacheOf(Context ctx) {
        init(ctx);
        return recordCache;
    }

    public static IdentityFileStore getFileStore(Context ctx) {
        return storeOf(ctx);
    }

    /**
     * Reads the field without initializing, so it may return null before init has run.
     */
    public static IdentityCache getRecordCache() {
        return recordCache;
    }

    /**
     * Double-checked lazy setup: the unsynchronized check keeps the common path lock-free, and the
     * second check inside the class lock stops two threads from building two stores. ctx must be
     * non-null here.
     */
    public static void init(Context ctx) {
        if (recordCache != null) return;
        synchronized (IdentityFileProbe.class) {
            if (recordCache != null) return;
            Context applicationContext = ctx.getApplicationContext();
            final Context raw = applicationContext == null ? ctx : applicationContext;
            // The store reports its own read and write errors through reportError, which feeds the
            // thread's failure holder when one is installed.
            fileStore = new IdentityFileStore(
                    IdentityFileStore.openPrefs(ctx, "jcore_sp_diag_v1"),
                    "identity_file_v1",
                    new IdentityFileStore.ErrorListener() {
                        @Override
                        public void onError(String op, String kind, long fileSize, String detail) {
                            reportError(raw, "identity_file_v1", op, kind, fileSize, detail);
                        }
                    });
            // The cache parses stored bytes with decode, orders values by gen and falls back to
            // the empty record.
            recordCache = new IdentityCache<Record>(fileStore,
                    new IdentityCache.Loader<Record>() {
                        @Override
                        public Record parse(byte[] bytes) {
                            return decode(bytes);
                        }

                        @Override
                        public long getVersion(Record v) {
                            return v.gen;
                        }

                        @Override
                        public Record getDefault() {
                            return Record.empty();
                        }
                    });
        }
    }

    /**
     * Skips only strictly older gens; an equal gen replaces the cached value, which is how
     * asPending's downgraded copy of the same gen takes effect.
     */
    public static void install(Context ctx, Record record) {
        IdentityCache<Record> cache = cacheOf(ctx);
        Record cur = cache.get();
        if (cur != null && cur.gen > record.gen) {
            Logger.debug("IdentityFileProbe", "install skip, stale gen=" + record.gen + " < cur=" + cur.gen);
            return;
        }
        cache.put(record);
    }

    /**
     * Empty input gives empty output without calling the cipher, and a null cipher result also
     * becomes an empty string, so callers never get null.
     */
    public static String encryptValue(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        String enc = CryptoUtils.encrypt(plain, SdkConfig.encryptKey);
        return enc == null ? "" : enc;
    }

    /**
     * Empty or undecryptable input yields an empty string, which decode then treats as a missing
     * field.
     */
    public static String decryptValue(String cipher) {
        if (TextUtils.isEmpty(cipher)) {
            return "";
        }
        String plain = CryptoUtils.decrypt(cipher, SdkConfig.encryptKey);
        return plain == null ? "" : plain;
    }

    /**
     * gen, event fields, state and rt are stored in clear, while uid, pwd, rid and did are
     * encrypted; uid is stored as decimal text and read back with parseLongOr. Any exception
     * returns null, which persist treats as a failure that is not a file fault.
     */
    public static byte[] encode(Record rec) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("g", rec.gen);
            obj.put("event_id", rec.eid);
            obj.put("event_time_ms", rec.eventTime);
            obj.put("sp_ver", rec.spVer);
            obj.put("st", rec.state);
            obj.put("uid", encryptValue(String.valueOf(rec.uid)));
            obj.put("pwd", encryptValue(rec.pwd));
            obj.put("rid", encryptValue(rec.rid));
            obj.put("rt", rec.rt);
            obj.put("did", encryptValue(rec.did));
            return obj.toString().getBytes("UTF-8");
        } catch (Throwable t) {
            Logger.debug("IdentityFileProbe", "encode failed, " + t.getMessage());
            return null;
        }
    }

    /**
     * Checks run in order: gen must be at least 1, state must be 2 to 5, and state 3 must carry
     * uid above 0 plus non-empty pwd and rid. Each rejection, and any parse exception, goes
     * through reportDecodeFailure and yields null. For example, "g":0 fails at the first check
     * with detail "gen=0".
     */
    public static Record decode(byte[] bytes) {
        try {
            JSONObject obj = new JSONObject(new String(bytes, "UTF-8"));
            long gen = obj.getLong("g");
            if (gen <= 0L) {
                Logger.debug("IdentityFileProbe", "decode reject, bad gen=" + gen);
                reportDecodeFailure(bytes, "gen=" + gen);
                return null;
            }
            int state = obj.getInt("st");
            if (state != 2
                    && state != 3
                    && state != 4
                    && state != 5) {
                Logger.debug("IdentityFileProbe", "decode reject, bad state=" + state);
                reportDecodeFailure(bytes, "state=" + state);
                return null;
            }
            // Missing fields become empty and uid becomes 0, so a state 4 record with blank
            // credentials still decodes.
            long uid = parseLongOr(decryptValue(obj.optString("uid", "")), 0L);
            String pwd = decryptValue(obj.optString("pwd", ""));
            String rid = decryptValue(obj.optString("rid", ""));
            long rt = obj.optLong("rt", 0L);
            String did = decryptValue(obj.optString("did", ""));
            // 状态 3（READY）必须带完整凭证
            if (state == 3
                    && (uid <= 0L || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rid))) {
                Logger.debug("IdentityFileProbe", "decode reject, READY without valid credential");
                reportDecodeFailure(bytes, "cred");
                return null;
            }
            // Event fields are optional and default to empty or 0.
            return new Record(state, uid, pwd, rid, rt, did, gen,
                    obj.optString("event_id", ""), obj.optLong("event_time_ms", 0L), obj.optLong("sp_ver", 0L));
        } catch (Throwable t) {
            Logger.debug("IdentityFileProbe", "decode failed, " + t.getMessage());
            reportDecodeFailure(bytes, t.toString());
            return null;
        }
    }

    /**
     * Adapter for the store's error callback; only the kind and detail reach the thread's holder.
     */
    public static void reportError(Context ctx, String sp_name, String op, String error_type, long file_size, String detail) {
        fileError(ctx, sp_name, op, error_type, file_size, detail);
    }

    /**
     * decode has no context, so the size comes from the holder's context, or -1 without one.
     * Exceptions are swallowed so reporting cannot change decode's result.
     */
    public static void reportDecodeFailure(byte[] bytes, String detail) {
        try {
            Context raw = AppContextHolder.getAppContext();
            fileError(raw, "identity_file_v1", "read", "decode",
                    raw == null ? -1L : storeOf(raw).size(), detail);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Empty or non-numeric text yields def; with def 0, both "" and "abc" give 0.
     */
    public static long parseLongOr(String value, long def) {
        try {
            return TextUtils.isEmpty(value) ? def : Long.parseLong(value);
        } catch (Throwable t) {
            return def;
        }
    }

    /**
     * Logs every error, but only acts beyond logging when save or loadRecord has installed a
     * holder on this thread.
     */
    public static void fileError(Context ctx, String sp_name, String op, String error_type, long file_size, String detail) {
        Logger.debug("IdentityFileProbe", "file error, op=" + op + ", kind=" + error_type
                + ", size=" + file_size);
        String[] holder = failure.get();
        // ThreadLocal 持最早失败根因，不覆盖
        if (holder != null && holder[0] == null) {
            holder[0] = error_type;
            holder[1] = detail;
        }
    }

    /**
     * ok tells whether the file exists. A failed read shows as a null record with reason and
     * detail, and size stays -1 when the file is missing.
     */
    public static final class ReadResult {
        public boolean ok;
        public Record record;
        public String reason;
        public String detail;
        public long size = -1L;
    }

    /**
     * Diagnostic read that leaves the cache alone. The reason is the first error recorded during
     * the read, else "frame" when the store returned no bytes, else "decode"; an exception gives
     * "thrown". The holder is removed in finally so it cannot leak into later work on a pooled
     * thread.
     */
    public static ReadResult loadRecord(Context ctx) {
        ReadResult r = new ReadResult();
        r.ok = true;
        String[] holder = new String[2];
        failure.set(holder);
        try {
            IdentityFileStore file = storeOf(appContext(ctx));
            // A missing file returns ok=false with no reason, which sets it apart from an
            // unreadable file.
            if (!(r.ok = file.exists())) return r;
            r.size = file.size();
            byte[] bytes = file.readBytes();
            r.record = bytes == null ? null : decode(bytes);
            if (r.record == null) {
                r.reason = holder[0] != null ? holder[0] : (bytes == null ? "frame" : "decode");
                r.detail = holder[1];
            }
        } catch (Throwable t) {
            r.reason = "thrown";
            r.detail = t.toString();
        } finally {
            failure.remove();
        }
        return r;
    }

    /**
     * Loads the file into the cache once per process and is called under LOCK by both commits. If
     * the file exists but cannot be read, it logs a rebuild and leaves the cache alone. The next
     * commit then builds on currentRecord, which is the empty record with gen 0 when the cache
     * holds nothing, so it writes gen 1.
     */
    public static void ensureLoaded(Context ctx) {
        if (ownerLoaded) return;
        // A cache that already holds a value, for example from an earlier persist, also counts as
        // loaded.
        if (recordCache != null && recordCache.get() != null) return;
        try {
            byte[] bytes = storeOf(ctx).readBytes();
            Record rec = bytes == null ? null : decode(bytes);
            if (rec != null) {
                install(ctx, rec);
                ownerLoaded = true;
            } else if (storeOf(ctx).exists()) {
                Logger.warn("IdentityFileProbe", "owner load: file exists but unreadable, identity will be rebuilt");
                fileError(ctx, "identity_file_v1", "load", "rebuild", storeOf(ctx).size(),
                        bytes == null ? "frame" : "decode");
            }
        } catch (Throwable t) {
            Logger.debug("IdentityFileProbe", "owner load failed, " + t.getMessage());
        }
    }

    /**
     * Only checks that the store can be built. On failure the event is closed at attempt 0 as a
     * terminal failure with size -1, using a record that carries only the event fields, and the
     * commit stops.
     */
    public static boolean checkAvailable(Context ctx, int state, long spVer, String eid, long eventTime) {
        try {
            storeOf(ctx);
            return true;
        } catch (Throwable t) {
            Logger.debug("IdentityFileProbe", "file unavailable, skip event, " + t.getMessage());
            IdentityFileRecorder.finishIfPending(ctx, new Record(state, 0L, "", "", 0L, "", 0L, eid, eventTime, spVer),
                    0, false, "thrown", t.toString(), true, 0L, -1L);
            return false;
        }
    }

    /**
     * -1 means the size could not be obtained.
     */
    public static long fileSize(Context ctx) {
        try {
            return storeOf(ctx).size();
        } catch (Throwable t) {
            return -1L;
        }
    }

    /**
     * The start time t0 arrives in the parameter named costMs, and the elapsed time is computed
     * here. The error type is reason, else the first recorded kind. When both exist, the detail
     * joins them: reason "retry" with holder {"thrown","gen=4, java.io.IOException"} gives
     * "thrown, gen=4, java.io.IOException".
     */
    public static void notifyResult(Context ctx, Record rec, int attempt, boolean ok, String reason, boolean terminal, long costMs) {
        try {
            String[] holder = failure.get();
            String errorType = !ok ? (reason != null ? reason : (holder != null ? holder[0] : null)) : null;
            String errorDetail = null;
            if (holder != null) {
                errorDetail = reason != null && holder[0] != null ? holder[0] + ", " + holder[1] : holder[1];
            }
            IdentityFileRecorder.finishIfPending(ctx, rec, attempt, ok, errorType, errorDetail, terminal,
                    SystemClock.elapsedRealtime() - costMs, fileSize(ctx));
        } catch (Throwable ignore) {
            Logger.debug("IdentityFileProbe", "notify result failed, " + ignore.getMessage());
        }
    }

    /**
     * Schedules one delayed re-check of rec. A failed first save (retryCount 0) waits 5 s and
     * retries as attempt 1; further failures wait 30 s and 120 s for attempts 2 and 3. A failure
     * at attempt 3 calls this with 3, which logs exhaustion and records a "retry" error instead of
     * scheduling.
     */
    public static void retryPersist(final Context ctx, final Record rec, final int retryCount) {
        if (retryCount >= RETRY_DELAYS_MS.length) {
            Logger.debug("IdentityFileProbe", "identity persist retry exhausted, gen=" + rec.gen);
            fileError(ctx, "identity_file_v1", "publish", "retry", fileSize(ctx),
                    "gen=" + rec.gen + ", max=" + RETRY_DELAYS_MS.length);
            return;
        }
        final Context appCtx = appContext(ctx);
        // With the check above, the clamped index always equals retryCount.
        long delay = RETRY_DELAYS_MS[Math.min(retryCount, RETRY_DELAYS_MS.length - 1)];
        Logger.debug("IdentityFileProbe", "identity persist failed, retry in " + delay + "ms");
        ThreadPool.schedule("DELAY_TASK", new Runnable() {
            @Override
            public void run() {
                // Takes the same lock as the commits, so the gen comparison and any rewrite cannot
                // race a newer commit.
                synchronized (getLock()) {
                    // A newer gen already in the cache means a later commit won; the event is
                    // closed as superseded without writing.
                    Record cacheRec = getRecordCache() != null ? (Record) getRecordCache().get() : null;
                    if (cacheRec != null && cacheRec.gen > rec.gen) {
                        IdentityFileRecorder.finish(appCtx, rec, retryCount + 1, false, "superseded", "cache gen=" + cacheRec.gen);
                        return;
                    }
                    Record diskRec = null;
                    try {
                        // A read or parse exception leaves diskRec null, which is handled like an
                        // older file and triggers another save.
                        byte[] bytes = getFileStore(appCtx).readBytes();
                        diskRec = bytes == null ? null : parse(bytes);
                    } catch (Throwable ignore) {
                    }
                    // A missing or older disk record is saved again as the next attempt, and a
                    // newer one closes the event as superseded. The same gen with the same eid
                    // means the earlier write did land, so it is reported as success. The same gen
                    // from a different event is a conflict.
                    if (diskRec == null || diskRec.gen < rec.gen) {
                        retrySave(appCtx, rec, retryCount + 1);
                    } else if (diskRec.gen > rec.gen) {
                        IdentityFileRecorder.finish(appCtx, rec, retryCount + 1, false, "superseded", "disk gen=" + diskRec.gen);
                    } else if (rec.eid != null && rec.eid.equals(diskRec.eid)) {
                        IdentityFileRecorder.finish(appCtx, rec, retryCount + 1, true, null, "landed");
                    } else {
                        IdentityFileRecorder.finish(appCtx, rec, retryCount + 1, false, "conflict", "same gen, disk eid=" + diskRec.eid);
                    }
                }
            }
        }, delay);
    }

    /**
     * Alias of decode, used by the retry task.
     */
    public static Record parse(byte[] bytes) {
        return decode(bytes);
    }

    /**
     * Never null: falls back to the empty record with gen 0 when the cache is absent or empty.
     */
    public static Record currentRecord() {
        Record rec = recordCache == null ? null : recordCache.get();
        return rec == null ? Record.empty() : rec;
    }

    /** 写入失败时，把状态 3 的记录降为状态 2 再装入缓存。 */
    public static Record asPending(Record rec) {
        // Only state 3 is rewritten; other states are returned as the same object.
        if (rec.state != 3) {
            return rec;
        }
        return new Record(
                2,
                rec.uid,
                rec.pwd,
                rec.rid,
                rec.rt,
                rec.did,
                rec.gen,
                rec.eid,
                rec.eventTime,
                rec.spVer);
    }

    public static boolean save(Context ctx, Record pending) {
        return save(ctx, pending, 0);
    }

    public static boolean retrySave(Context ctx, Record pending, int retryCount) {
        return save(ctx, pending, retryCount);
    }

    /**
     * Gives each save a fresh failure holder for the span of persist and removes it afterwards,
     * even on exceptions. Retries are scheduled rather than run inline, so saves never nest on one
     * thread.
     */
    public static boolean save(Context ctx, Record pending, int retryCount) {
        failure.set(new String[2]);
        try {
            return persist(ctx, pending, retryCount, SystemClock.elapsedRealtime());
        } finally {
            failure.remove();
        }
    }

    /**
     * Rejects before touching the file when encoding fails or the encoded bytes would not decode,
     * for example a state 3 record whose pwd encrypts to an empty string; both end the event as
     * terminal.
     */
    public static boolean persist(Context ctx, Record rec, int retryCount, long t0) {
        byte[] data = encode(rec);
        if (data == null) { // 编码失败：非文件故障，不计文件事
            notifyResult(ctx, rec, retryCount, false, "encode", true, t0);
            return false;
        }
        if (decode(data) == null) { // 编码回读失败：文件未受影响
            Logger.error("IdentityFileProbe", "publish reject, encode round-trip fail, state=" + rec.state);
            fileError(ctx, "identity_file_v1", "publish", "encode", fileSize(ctx), "state=" + rec.state + ", gen=" + rec.gen);
            // A null reason lets notifyResult take the holder's first kind, normally the "decode"
            // kind recorded by the failed decode above rather than this "encode" one.
            notifyResult(ctx, rec, retryCount, false, null, true, t0);
            return false;
        }
        boolean ok;
        try {
            ok = storeOf(ctx).writeBytes(data);
        } catch (Throwable t) {
            Logger.debug("IdentityFileProbe", "publish error, " + t.getMessage());
            fileError(ctx, "identity_file_v1", "publish", "thrown", fileSize(ctx), "gen=" + rec.gen + ", " + t);
            ok = false;
        }
        if (ok) {
            // 先装入缓存，再通知结果
            install(ctx, rec);
            Logger.info("IdentityFileProbe", "identity durable, state=" + rec.state + ", gen=" + rec.gen);
        } else {
            // The cache gets the state 2 copy with the same gen, so the credentials are kept
            // without READY until a retry lands; install still skips it if a newer gen is cached.
            try {
                install(ctx, asPending(rec));
            } catch (Throwable ignore) {
                Logger.debug("IdentityFileProbe", "install pending failed, " + ignore.getMessage());
            }
            retryPersist(ctx, rec, retryCount);
        }
        // A failed attempt below 3 leaves the event open so the retry can report later; a failure
        // at attempt 3 or beyond is final, with reason "retry".
        boolean terminal = ok || retryCount >= RETRY_DELAYS_MS.length;
        notifyResult(ctx, rec, retryCount, ok, !ok && retryCount >= RETRY_DELAYS_MS.length ? "retry" : null, terminal, t0);
        return ok;
    }

    /**
     * Returns false for a null context. A non-owner caller is logged with a stack trace of its
     * call path and refused, without throwing.
     */
    public static boolean ensureOwner(Context ctx, String op) {
        if (ctx == null) return false;
        if (isOwner(ctx)) return true;
        String msg = "identity write violation, op=" + op
                + ", cur process is not owner";
        Logger.error("IdentityFileProbe", msg + "\n" + Log.getStackTraceString(new Throwable()));
        return false;
    }

    /**
     * Incomplete credentials are rejected before the lock is taken. Under LOCK it builds a state 3
     * record with gen one above the current record, keeping the current did when none is given;
     * current gen 7 gives gen 8.
     */
    public static boolean commitRegister(Context ctx, long uid, String pwd, String rid, String did, long rt, long spVer, String eid, long eventTime) {
        Context appCtx = appContext(ctx);
        if (!ensureOwner(appCtx, "commitRegister")) {
            return false;
        }
        // 只接受完整凭证
        if (uid <= 0L || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rid)) {
            Logger.debug("IdentityFileProbe", "commitRegister reject, incomplete credential");
            return false;
        }
        synchronized (getLock()) {
            // Besides testing availability, this builds the store, so ensureLoaded below runs
            // against an initialized store.
            if (!checkAvailable(appCtx, 3, spVer, eid, eventTime)) {
                return false;
            }
            ensureLoaded(appCtx);
            Record cur = currentRecord();
            String finalDid = TextUtils.isEmpty(did) ? cur.did : did;
            Record pending = new Record(3, uid, pwd, rid, rt,
                    finalDid, cur.gen + 1, eid, eventTime, spVer);
            return save(appCtx, pending);
        }
    }

    /**
     * Writes state 4 with zeroed credentials and gen one above the current record; did is kept
     * unless resetDid empties it.
     */
    public static boolean commitClear(Context ctx, boolean resetDid, long spVer, String eid, long eventTime) {
        Context appCtx = appContext(ctx);
        if (!ensureOwner(appCtx, "commitClear")) {
            return false;
        }
        synchronized (getLock()) {
            if (!checkAvailable(appCtx, 4, spVer, eid, eventTime)) {
                return false;
            }
            ensureLoaded(appCtx);
            Record cur = currentRecord();
            String finalDid = resetDid ? "" : cur.did;
            Record pending = new Record(4, 0L, "", "", 0L,
                    finalDid, cur.gen + 1, eid, eventTime, spVer);
            return save(appCtx, pending);
        }
    }

}
