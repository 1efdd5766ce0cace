/*
 * Posted to the main looper by scheduleVoipConfirm. When it fires, it moves the check onto the
 * JCore executor, keeping the blocking VoIP query off the main thread, and carries the status
 * snapshot.
 */
package cn.jpush.android.thirdpush.honor.helper;

import android.content.Context;

import cn.jpush.android.helper.JCoreHelper;

public class VoipConfirmRunnable implements Runnable {
    public final Context context;
    public final int status;
    public final String token;

    public VoipConfirmRunnable(Context context, int status, String token) {
        this.context = context;
        this.status = status;
        this.token = token;
    }

    @Override
    public void run() {
        JCoreHelper.futureExecutor(context, new VoipConfirmTask(this, "HonorVoipConfirmTask"));
    }
}
