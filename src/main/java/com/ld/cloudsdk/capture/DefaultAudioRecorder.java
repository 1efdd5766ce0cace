/*
 * Captures microphone PCM on its own thread and hands it out in fixed 10 ms chunks. config()
 * checks the RECORD_AUDIO permission, maps the StreamAudioInfo format onto an AudioRecord and
 * sizes the chunk. start() begins recording, allocates a direct buffer and spawns the thread that
 * runs record(). stop() halts the AudioRecord and destroy() releases it. The read loop and the
 * control methods share audioRecord and recordThread, and both are volatile so the loop sees
 * changes made on other threads; start() does nothing until config() has succeeded.
 */
package com.ld.cloudsdk.capture;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.StreamAudioInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DefaultAudioRecorder {
    public static final String TAG = "DefaultAudioRecorder";
    public final Activity activity;
    //输出buffer的时长单位为毫秒
    public final int outBufferDuring  = 10;

    /**
     * Null until config() succeeds and again after destroy(); start() and stop() return early
     * while it is null.
     */
    public volatile AudioRecord audioRecord = null;
    public ByteBuffer buffer = null;
    public volatile Thread recordThread = null;
    public int outBufferSizeInBytes;
    public StreamAudioInfo audioInfo;

    public interface OnRecordDataCallback {
        void onRecordData(ByteBuffer data, int duringInMS);
    }

    public OnRecordDataCallback onRecordDataCallback;
    public DefaultAudioRecorder(Activity activity) {
        this.activity = activity;
    }
    /**
     * Gives the number of bytes in duringInMS of audio, multiplying before both divisions so
     * integer precision is kept. For 48000 Hz, 2 channels, 16 bits and 10 ms: 10*48000*2*16 =
     * 15360000, /1000 = 15360, /8 = 1920 bytes.
     */
    private int calculateSizeInByte(StreamAudioInfo audioInfo, int duringInMS) {
        return duringInMS * audioInfo.sample_rate * audioInfo.channels * audioInfo.bit_per_sample / 1000 / 8;
    }

    //直接线程进行录制
    private void record() {
        // Runs until stop() leaves the recording state, destroy() releases audioRecord or a later
        // start() replaces this thread. A negative
        // read ends the thread. The same buffer is reused for every read, so the callback must
        // copy anything it keeps before returning.
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
        // Takes snapshots of the fields once, so a later config() or start() assigning new objects
        // does not change what this thread reads.
        AudioRecord record = audioRecord;
        ByteBuffer buffer = this.buffer;
        while (record !=  null && recordThread == Thread.currentThread() && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            ((Buffer) buffer).clear();
            int readSize = record.read(buffer, this.outBufferSizeInBytes);
            // A zero-length read still delivers the buffer, with its limit set to the full chunk
            // size. A positive read limits the buffer to the bytes actually read.
            if (readSize < 0) {
                Logger.error(TAG, "audio read error:" + readSize);
                return;
            } else if (readSize == 0) {
                ((Buffer) buffer).limit(this.outBufferSizeInBytes);
            } else {
                ((Buffer) buffer).limit(readSize);
            }

            // Checks recordThread again because start() may have replaced this thread during the
            // blocking read; only the current thread delivers.
            if (onRecordDataCallback != null && recordThread == Thread.currentThread()) {
                onRecordDataCallback.onRecordData(buffer, this.outBufferDuring);
            }
        }
    }

    /**
     * Returns 0 on success and -1 on missing permission, an unsupported format, a construction
     * exception or an AudioRecord that failed to initialize. Construction failures leave
     * audioRecord null. The permission is checked at runtime only on Android 6.0 and later.
     */
    public int config(StreamAudioInfo audioInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Logger.error(TAG,  "not audio record permission!");
            return -1;
        }

        this.audioInfo = audioInfo;
        int audioFormat;
        // 16 maps to 16-bit PCM, 32 to float PCM, and any other value, 8 included, to 8-bit PCM.
        switch (audioInfo.bit_per_sample) {
            case 16:
                audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                break;
            case 32:
                audioFormat = AudioFormat.ENCODING_PCM_FLOAT;
                break;
            default:
                audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        }

        int channelConfig;
        // Records stereo only for exactly 2 channels; any other count records mono.
        if (audioInfo.channels == 2) {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        } else {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;
        }

        // Uses the minimum size as the internal buffer. A negative result is an error code meaning
        // the parameters are not supported.
        int minBufferSize = AudioRecord.getMinBufferSize(audioInfo.sample_rate, channelConfig, audioFormat);
        if (minBufferSize < 0) {
            Logger.error(TAG, "get buffer size fail! code:" + minBufferSize);
            return -1;
        }

        try {
            // The builder API needs API level 23; older systems use the constructor with the same
            // parameters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioRecord = new AudioRecord.Builder()
                        .setAudioSource(MediaRecorder.AudioSource.MIC)
                        .setAudioFormat(
                                new AudioFormat.Builder()
                                        .setSampleRate(audioInfo.sample_rate)
                                        .setChannelMask(channelConfig)
                                        .setEncoding(audioFormat)
                                        .build())
                        .setBufferSizeInBytes(minBufferSize)
                        .build();
            } else {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audioInfo.sample_rate, channelConfig, audioFormat, minBufferSize);
            }
        } catch (Exception e) {
            Logger.error(TAG, "audio record create exception:" + e.getMessage());
            audioRecord = null;
            return -1;
        }

        // The constructor can return an object that failed to initialize without throwing, so the
        // state is checked and the object released.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Logger.error(TAG, "audio record state error!");
            audioRecord.release();
            audioRecord = null;
            return -1;
        }

        // Set only after a successful setup, so the chunk size always matches the configured
        // format.
        this.outBufferSizeInBytes = calculateSizeInByte(audioInfo, outBufferDuring);
        return 0;
    }

    public void destroy() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void setOnRecordDataCallback(OnRecordDataCallback onRecordDataCallback) {
        this.onRecordDataCallback = onRecordDataCallback;
    }

    /**
     * Ignored when unconfigured or already recording. Each call allocates a fresh direct buffer of
     * one chunk and a new thread, and assigning recordThread makes any earlier loop exit at its
     * next check.
     */
    public void start(){
        if (this.audioRecord == null) {
            return;
        }

        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            Logger.warn(TAG, "audio record was recording!");
            return;
        }

        audioRecord.startRecording();

        this.buffer = ByteBuffer.allocateDirect(this.outBufferSizeInBytes);
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });

        recordThread.start();
    }

    /**
     * Returns without waiting for the record thread to exit. The AudioRecord stays allocated until
     * destroy().
     */
    public void stop() {
        if (this.audioRecord == null) {
            return;
        }

        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            Logger.warn(TAG, "audio record was stoped!");
            return;
        }

        audioRecord.stop();
    }
}
