/*
 * Process-wide singleton that records the microphone with DefaultAudioRecorder and forwards each
 * chunk to native code for a device handle. start() configures the recorder, initializes the
 * native side with audioInit and only then starts capture. stop() halts and releases the recorder
 * and then calls audioDestroy. Both methods run under lock, and a non-null audioRecorder marks an
 * active session.
 */
package com.ld.cloudsdk.capture;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.StreamAudioInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VirtualAudioRecorder {
    public static final String TAG = "VirtualAudioRecorder";

    public interface OnExceptionCallback {
        void onException(Exception ex);
    }

    public DefaultAudioRecorder audioRecorder = null;
    public final Object lock = new Object();
    public long deviceHandle;
    public VirtualCamera.OnExceptionCallback onExceptionCallback;

    public void setExceptionCallback(VirtualCamera.OnExceptionCallback onException) {
        this.onExceptionCallback = onException;
    }

    public void start(Activity activity, long devHandle, StreamAudioInfo audioInfo) {
        synchronized (lock) {
            if (audioRecorder != null) {
                Logger.warn(TAG, "virtual audio Recorde already start!");
                return;
            }

            this.deviceHandle = devHandle;
            this.audioRecorder = new DefaultAudioRecorder(activity);
            // Runs on the recording thread. Rewinding exposes the whole chunk, up to its limit, to
            // sendAudioData before the shared buffer is reused.
            this.audioRecorder.setOnRecordDataCallback(new DefaultAudioRecorder.OnRecordDataCallback() {
                @Override
                public void onRecordData(ByteBuffer data, int duringInMS) {
                    ((Buffer) data).rewind();
                    VirtualAudioRecorder.this.sendAudioData(data, data.limit(), duringInMS);
                }
            });

            // A failed config leaves nothing native to undo, so the recorder is dropped and the
            // failure is reported.
            if (audioRecorder.config(audioInfo) != 0) {
                audioRecorder = null;
                if (onExceptionCallback != null) {
                    onExceptionCallback.onException(new Exception("audio recorder config fail!"));
                }
                return;
            }

            // A native init failure goes through stop(), which also calls audioDestroy;
            // synchronized is re-entrant, so taking lock again here is allowed. No exception
            // callback fires in this case.
            if (audioInit(devHandle, audioInfo) != 0) {
                stop();
                return;
            }

            audioRecorder.start();
        }
    }

    /**
     * Does nothing when no session is active. The recorder is stopped and released before
     * audioDestroy is called.
     */
    public void stop() {
        synchronized (lock) {
            if (this.audioRecorder != null) {
                this.audioRecorder.stop();
                this.audioRecorder.destroy();
                this.audioRecorder = null;
                this.audioDestroy();
            }
        }
    }

    private native int audioInit(long deviceHandle, StreamAudioInfo audioInfo);

    private native void sendAudioData(ByteBuffer data, long size, int during);

    private native void audioDestroy();

    /**
     * The nested holder class creates the instance when getInstance() first touches it, and class
     * initialization ensures it is created only once.
     */
    public static class Holder {
        public static final VirtualAudioRecorder ins = new VirtualAudioRecorder();
    }

    private VirtualAudioRecorder() {
    }

    @NonNull
    public static VirtualAudioRecorder getInstance() {
        return Holder.ins;
    }
}
