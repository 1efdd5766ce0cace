/*
 * Plays raw PCM audio through an AudioTrack in streaming mode. start builds and starts the track
 * from the given sample rate, channel count and sample width. sendData then writes each buffer in
 * full, blocking until queued, and stop halts and releases the track. isPalying gates sendData, so
 * data sent before a successful start or after stop is dropped.
 */
package com.ld.cloudsdk.render;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;

import com.ld.cloudsdk.Logger;

import java.nio.ByteBuffer;

public class AudioRender {
    public static final String TAG = "AudioRender";

    /**
     * Volatile, so a stop on one thread is seen by the next sendData on another.
     */
    public volatile boolean isPalying = false;
    public AudioTrack audioTrack;
    public boolean isSetThreadPriority = false;

    public void start(long handle, int sampleRate, int channelNum, int sampleBitNum) {
        // 设置 channels
        int channel = AudioFormat.CHANNEL_OUT_MONO;
        // Any channel count other than 2, including 0 or 6, falls back to mono.
        if (channelNum == 2) {
            channel = AudioFormat.CHANNEL_OUT_STEREO;
        } else if (channelNum == 1) {
            channel = AudioFormat.CHANNEL_OUT_MONO;
        }

        // 设置 encoding
        int encoding = AudioFormat.ENCODING_PCM_8BIT;
        // Only 16 and 32 are recognised; 32 selects float samples, and any other value, including
        // 8, gives 8-bit PCM.
        if (sampleBitNum == 16) {
            encoding = AudioFormat.ENCODING_PCM_16BIT;
        } else if (sampleBitNum == 32) {
            encoding = AudioFormat.ENCODING_PCM_FLOAT;
        }
        // Using the minimum size keeps latency low at the cost of underrun risk. A negative error
        // value from an unsupported format here means no track is created and isPalying stays
        // false.
        int minBufSize = AudioTrack.getMinBufferSize(sampleRate, channel, encoding);
        if (minBufSize < 0) {
            Logger.error(TAG, "audio track min buffer size error:" + minBufSize);
            audioTrack = null;
            return;
        }
        // From API 26 the builder can request the low-latency performance mode directly; older
        // versions only get the FLAG_LOW_LATENCY hint, and only from API 24.
        if (Build.VERSION.SDK_INT >= 26) {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            // 设置音频的输出用途，该类型的音轨输出会被当做媒体对待
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setChannelMask(channel)
                            .setEncoding(encoding)
                            .setSampleRate(sampleRate)
                            .build())
                    .setBufferSizeInBytes(minBufSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                    .build();
        } else {
            // 老版本，尽量设置低延迟
            AudioAttributes.Builder audioAttributeBuilder = new AudioAttributes.Builder();
            audioAttributeBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            // 设置音频的输出用途，该类型的音轨输出会被当做媒体对待
            audioAttributeBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
            if (Build.VERSION.SDK_INT >= 24) {
                // Android 7 开始可以设置
                audioAttributeBuilder.setFlags(AudioAttributes.FLAG_LOW_LATENCY);
            }
            AudioAttributes audioAttributes = audioAttributeBuilder.build();
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setChannelMask(channel)
                    .setEncoding(encoding)
                    .setSampleRate(sampleRate)
                    .build();
            // Session id 0 is AudioManager.AUDIO_SESSION_ID_GENERATE, so the system assigns a new
            // audio session.
            audioTrack = new AudioTrack(audioAttributes, audioFormat, minBufSize,
                    AudioTrack.MODE_STREAM, 0);
        }

        // 1 is AudioTrack.STATE_INITIALIZED; any other state means the track could not be set up,
        // so it is dropped without playing.
        if (audioTrack.getState() != 1) {
            Logger.error(TAG, "audio track init fail,state:" + audioTrack.getState());
            audioTrack = null;
            return;
        }

        audioTrack.play();
        isPalying = true;
    }

    public void stop(long handle) {
        // Pausing then flushing discards queued but unplayed data, so output ends at once instead
        // of draining the buffer. A released track cannot play again, so a new start is needed.
        isPalying = false;
        if (audioTrack != null) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.stop();
            audioTrack.release();
        }
    }

    public void sendData(ByteBuffer buffer) {
        // The priority is applied to whichever thread first calls sendData, once per instance; a
        // later caller on another thread does not get it.
        if (!isSetThreadPriority) {
            // 修改 audio 底层线程优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            isSetThreadPriority = true;
        }

        if (!isPalying || audioTrack == null) {
            return;
        }

        // Writing starts at index 0 and covers up to the limit regardless of the current position;
        // for example a limit of 3840 writes 3840 bytes.
        buffer.rewind();
        // WRITE_BLOCKING returns only once every byte is queued, so the caller is paced by
        // playback.
        audioTrack.write(buffer, buffer.limit(), AudioTrack.WRITE_BLOCKING);
    }
}
