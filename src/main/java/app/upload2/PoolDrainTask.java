/*
 * Waits in the background until a ThreadPoolExecutor reports no active threads. It then calls the
 * callback with true on the UI thread, unless the task was cancelled.
 */
package app.upload2;

import android.os.AsyncTask;

import callback.Callback;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * ThreadPoolExecutor排空线程任务
 */
public class PoolDrainTask extends AsyncTask<String, Integer, Boolean> {

    public final Callback<Boolean> callback;
    public final ThreadPoolExecutor executor;

    public PoolDrainTask(Callback<Boolean> callback, ThreadPoolExecutor executor){
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public Boolean doInBackground(String... strings) {
        if (null == executor){
            return true;
        }
        int count;
        // Polls getActiveCount in a tight loop with no sleep. A null executor or a cancellation
        // ends the wait early, and the result is true either way.
        do {
            if (isCancelled()) return true;
            count = executor.getActiveCount();
        }
        while (count != 0);
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (callback != null && isCancelled() == false){
            callback.accept(true);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
