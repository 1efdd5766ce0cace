/*
 * Base for background work in this package. run installs an uncaught-exception handler on the
 * current thread, calls the subclass's execute, then sets the handler to null. The handler passes
 * the thread and throwable to JThirdPlatFormInterface.onEvent and logs the task name with the
 * thread's name and id.
 */
package cn.jpush.android.thirdpush.honor.helper;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.helper.Logger;

public abstract class TaskRunnable implements Runnable {
    private static final String TAG = "JHWRunnable";

    /**
     * The handler reads this only when an exception occurs, so a name set after construction, as
     * TokenTask does, still appears in the log.
     */
    public String name;

    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    @Override
    public void run() {
        Thread.currentThread().setUncaughtExceptionHandler(uncaughtExceptionHandler);
        execute();
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    public TaskRunnable() {
        uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                JThirdPlatFormInterface.onEvent(t, e);
                Logger.e(TAG, "name: " + name + ", thread id:" + (t == null ? "" : t.getName()) + "-"
                        + (t == null ? "" : t.getId()) + "\n e:" + e);
            }
        };
    }

    public TaskRunnable(String name) {
        this.name = name;
        uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                JThirdPlatFormInterface.onEvent(t, e);
                Logger.e(TAG, "name: " + TaskRunnable.this.name + ", thread id: " + (t == null ? "" : t.getName()) + "-"
                        + (t == null ? "" : t.getId()) + "\n e:" + e);
            }
        };
    }

    public abstract void execute();

}
