/*
 * Runs the second VoIP check. If the stored status no longer matches the snapshot, the check is
 * dropped; otherwise handleVoipStatus runs again as the final pass, which saves what it finds.
 */
package cn.jpush.android.thirdpush.honor.helper;

import cn.jpush.android.helper.Logger;

public class VoipConfirmTask extends TaskRunnable {
    public final VoipConfirmRunnable outer;

    public VoipConfirmTask(VoipConfirmRunnable runnable, String name) {
        super(name);
        this.outer = runnable;
    }

    @Override
    public void execute() {
        if (HonorPushHelper.getVoipStatus(outer.context) != outer.status) {
            Logger.d("HonorPushHelper", "skip stale honor VoIP status confirmation");
            return;
        }
        HonorPushHelper.notifyVoipStatus(outer.context, outer.token, true);
    }
}
