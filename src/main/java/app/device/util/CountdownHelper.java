/*
 * Runs an Android CountDownTimer that logs the whole seconds left on every tick and calls the
 * optional OnFinishListener when time runs out. Counting begins only after the inherited start()
 * is called.
 */
package app.device.util;

import android.os.CountDownTimer;

import logging.Logger2;

public class CountdownHelper extends CountDownTimer {

    public final OnFinishListener listener;

    public interface OnFinishListener {
        void onFinished();
    }

    public CountdownHelper(OnFinishListener listener,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates to whole seconds, so 2,999 ms left logs "2".
        Logger2.debug(CountdownHelper.class.getSimpleName(), ""+(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        Logger2.debug(CountdownHelper.class.getSimpleName(), "onFinish");
        if (listener != null) {
            listener.onFinished();
        }
    }
}
