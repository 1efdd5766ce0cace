/*
 * Links each identity edit event, by eid, to a snapshot of the preference-side result. It runs the
 * matching identity file commit on a background pool and, when IdentityFileProbe reports the file
 * outcome, sends a stat report that combines both. recordRegister and recordClear track the
 * snapshot before submitting the commit, so it exists when the outcome arrives. Terminal outcomes
 * remove the snapshot.
 */
package cn.jiguang.identity;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.jiguang.log.Logger;
import cn.jiguang.report.FileStatReporter;
import cn.jiguang.thread.ThreadPool;

/** 按 eid 关联待提交的 sp 快照，上报身份文件写入结果。 */
public final class IdentityFileRecorder {

    /**
     * spOk is the edit's committed flag and spKey its result value, both copied when the edit is
     * tracked.
     */
    public static final class SpSnapshot {
        public final String opName;
        public final boolean spOk;
        public final String spKey;

        public SpSnapshot(String opName, boolean spOk, String spKey) {
            this.opName = opName;
            this.spOk = spOk;
            this.spKey = spKey;
        }
    }

    // eid -> sp 快照，最多保留 32 条
    public static final Map<String, SpSnapshot> pending = new LinkedHashMap<String, SpSnapshot>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, SpSnapshot> eldest) {
            return size() > 32;
        }
    };

    /**
     * Tracking an eid again replaces its snapshot without moving it in eviction order.
     */
    public static void track(IdentityStore.EditRecord rec) {
        synchronized (pending) {
            pending.put(rec.eid, new SpSnapshot(rec.opName, rec.committed, rec.result));
        }
    }

    /**
     * Runs the task on the delay pool. Exceptions from the task and rejection by the pool are only
     * logged, so a task that throws leaves its snapshot in the map until it is finished or
     * evicted.
     */
    public static void submit(final Runnable task) {
        try {
            ThreadPool.execute("DELAY_TASK", new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } catch (Throwable t) {
                        Logger.debug("IdentityFileRecorder", "file task failed, " + t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.debug("IdentityFileRecorder", "file task rejected, " + t);
        }
    }

    /**
     * Used by the retry task for superseded, landed or conflict outcomes. It reports whenever a
     * snapshot exists, with cost and size set to -1.
     */
    public static void finish(Context ctx, IdentityFileProbe.Record record, int retryCount, boolean ok, String reason, String detail) {
        SpSnapshot snap;
        synchronized (pending) {
            snap = pending.remove(record.eid);
        }
        if (snap != null) {
            String errorType = ok ? "ok" : reason;
            report(ctx, record, snap, retryCount, ok, errorType, detail, -1L, -1L);
        }
    }

    /**
     * Terminal outcomes remove the snapshot, while others only read it. Attempt 0 is reported only
     * if the preference edit or the file write failed; later attempts are reported only when
     * terminal. Attempt 0 ok with spOk true is terminal, so the snapshot is removed and nothing is
     * sent. An attempt 0 write failure is reported and kept so the final attempt can report again.
     */
    public static void finishIfPending(Context ctx, IdentityFileProbe.Record record, int retryCount, boolean ok, String reason, String detail, boolean terminal, long costMs, long fileSize) {
        SpSnapshot snap;
        synchronized (pending) {
            snap = terminal ? pending.remove(record.eid) : pending.get(record.eid);
        }
        if (snap == null) return;
        boolean show = retryCount == 0 ? (!snap.spOk || !ok) : terminal;
        if (!show) return;
        String errorType = ok ? "ok" : (reason == null ? "fail" : reason);
        report(ctx, record, snap, retryCount, ok, errorType, detail, costMs, fileSize);
    }

    /**
     * bucket is "sp1" or "sp0" from the preference outcome, with "|final" added for retry
     * attempts; a failed edit at attempt 2 gives "sp0|final". free is the usable bytes of the
     * files directory, or -1.
     */
    public static void report(Context ctx, IdentityFileProbe.Record record, SpSnapshot snap, int retryCount, boolean ok, String errorType, String detail, long costMs, long fileSize) {
        try {
            JSONObject opData = new JSONObject();
            opData.put("eid", record.eid);
            opData.put("event_time", record.eventTime);
            opData.put("sp_ok", snap.spOk ? 1 : 0);
            opData.put("sp_k", snap.spKey);
            opData.put("sp_ver", record.spVer);
            opData.put("file_ok", ok ? 1 : 0);
            opData.put("attempt", retryCount);
            opData.put("gen", record.gen);
            opData.put("cost", costMs);
            long free = -1L;
            try {
                free = ctx.getFilesDir().getUsableSpace();
            } catch (Throwable ignore) {
            }
            opData.put("free", free);
            String bucket = "sp" + (snap.spOk ? 1 : 0) + (retryCount > 0 ? "|final" : "");
            FileStatReporter.report(ctx, "identity_file_v1", "publish", errorType, fileSize, detail, snap.opName, opData, bucket);
        } catch (Throwable t) {
            Logger.debug("IdentityFileRecorder", "report failed, " + t.getMessage());
        }
    }

    /**
     * The commit runs later on the pool with values captured now; spVer comes from the edit's
     * expVer.
     */
    public static void recordRegister(final Context ctx, IdentityStore.EditRecord rec, final long uid, final String pwd, final String rid, final String did, final long rt) {
        final String eid = rec.eid;
        final long eventTime = rec.eventTime;
        final long spVer = rec.expVer;
        track(rec);
        submit(new Runnable() {
            @Override
            public void run() {
                IdentityFileProbe.commitRegister(ctx, uid, pwd, rid, did, rt, spVer, eid, eventTime);
            }
        });
    }

    /**
     * Same flow as recordRegister, but for a clear; resetDid decides whether the stored did is
     * emptied.
     */
    public static void recordClear(final Context ctx, IdentityStore.EditRecord rec, final boolean resetDid) {
        final String eid = rec.eid;
        final long eventTime = rec.eventTime;
        final long spVer = rec.expVer;
        track(rec);
        submit(new Runnable() {
            @Override
            public void run() {
                IdentityFileProbe.commitClear(ctx, resetDid, spVer, eid, eventTime);
            }
        });
    }
}
