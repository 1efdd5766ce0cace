/*
 * Runs a trial decode of a bundled raw HEVC clip on its own thread to learn whether the device's
 * MediaCodec can decode it and how fast frames come out. run reads the whole resource into
 * mByteArray, then creates, configures and starts a decoder. It then feeds the decoder one
 * start-code-delimited chunk per input buffer while draining output, until the decoder reports end
 * of stream. The shared latch opens on the first decoded frame or on any failure. A caller that
 * starts the thread and awaits it can then read getDecFrameResult, while mAvgCostTime is only
 * assigned when run ends.
 */
package com.ld.sdk_api.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import com.ld.sdk_api.R;
import com.ld.sdk_api.utils.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class VideoDetectionUtil extends Thread {
    public final static String TAG = "sdk-VideoDetectionUtil";

    public Context mContext = null;
    public MediaCodec mDecoder = null;
    /**
     * Sum, in milliseconds, of the intervals between consecutive decoded output buffers; divided
     * by mFrameCount at the end of run.
     */
    public long mTotalTime = 0;
    public int mFrameCount = 0;
    public MediaFormat mVideoFormat = null;
    public String mMine = "video/hevc";
    /**
     * Width and height feed both the video format and the maximum input size set in run.
     */
    public int mWidth = 1080;
    public int mHeight = 1920;
    public byte[] mByteArray = null;
    public int mAvgCostTime = 0;
    public boolean mDecFirstFrameOk = false;
    /**
     * Count of 1, so the first countDown releases waiters; later countDown calls on the zero count
     * do nothing, which lets several paths call it.
     */
    public final CountDownLatch mCountDownLatch = new CountDownLatch(1);

    public VideoDetectionUtil(Context context) {
        mContext = context;
    }

    // returns the index of the next 00 00 00 01 start code, or -1
    private int findByFrame(final byte[] data, final int start, final int end) {

        // The loop stops so that i + 3 stays below end, keeping every read inside the array.
        for (int i = start; i < end - 4; i++) {
            if (data[i] == 0x00 && data[i + 1] == 0x00
                    && data[i + 2] == 0x00
                    && data[i + 3] == 0x01) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends 8 KB reads to a growing buffer until read returns -1; an empty resource yields a
     * zero-length array, which run treats as a failure.
     */
    private byte[] getBytes(java.io.InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024 * 8;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Stops before releasing, logs and swallows any exception, then clears mDecoder so a second
     * call does nothing; every exit path of run reaches this method.
     */
    private void stopDecoder(){
        if (mDecoder != null) {
            try {
                mDecoder.stop();
                mDecoder.release();
            } catch (Exception e) { // decoder stop or release may throw Exception
                Logging.e(TAG,"decoder stop error, " + e.getMessage());
                e.printStackTrace();
            }
            mDecoder = null;
        }
    }

    public CountDownLatch getCountDownLatch() {
        return mCountDownLatch;
    }

    /**
     * Meaningful once the latch has opened; true only if at least one real output buffer was
     * dequeued.
     */
    public boolean getDecFrameResult() {
        return mDecFirstFrameOk;
    }

    /**
     * Stays 0 until run has finished, even though the latch may already be open.
     */
    public int getVideoAvgCostTime() {
        return mAvgCostTime;
    }

    @Override
    public void run() {
        Logging.i(TAG, "test dec hevc data enter");
        long readStartTime = System.currentTimeMillis();
        java.io.InputStream inputStream;
        inputStream = mContext.getResources().openRawResource(R.raw.test30frames_1080p_ld);

        try {
            mByteArray = getBytes(inputStream);
        } catch (IOException e) {
            Logging.e(TAG, "getBytes error, " + e.getMessage());
            e.printStackTrace();
        }

        // An IOException leaves mByteArray null and an empty resource leaves it empty; both paths
        // open the latch with a false result so a waiting caller is not blocked.
        if (mByteArray == null || mByteArray.length == 0) {
            Logging.e(TAG, "read stream data error!");
            mDecFirstFrameOk = false;
            mCountDownLatch.countDown();
            return;
        }
        Logging.i(TAG, "raw resource bytes size " + mByteArray.length + " read data cost: " +
                (System.currentTimeMillis() - readStartTime));

        try {
            Logging.i(TAG, "MediaCodec createDecoderByType mMine: " + mMine);
            // Throwable is caught so any failure to obtain a decoder for the type ends the test;
            // mDecoder stays null here, making the stopDecoder call a no-op.
            mDecoder = MediaCodec.createDecoderByType(mMine);
        } catch (Throwable e) {
            Logging.e(TAG, "MediaCodec createDecoderByType error, " + e.getMessage());
            e.printStackTrace();
            mDecFirstFrameOk = false;
            stopDecoder();
            mCountDownLatch.countDown();
            return;
        }

        boolean eof = false;
        int inputIndex = 0;
        // here is for test HEVC decode data
        mVideoFormat = MediaFormat.createVideoFormat(mMine, mWidth, mHeight);
        // Caps each input buffer at 1080 * 1920 = 2,073,600 bytes, which must exceed the largest
        // chunk queued below.
        mVideoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mWidth * mHeight);
        Logging.i(TAG, "MediaCodec configure");
        try {
            // With no surface, decoded frames land in ByteBuffers and are only released, never
            // shown.
            mDecoder.configure(mVideoFormat, null, null, 0);
        } catch (Exception e) { // decoder configure may throw Exception
            Logging.e(TAG,"decoder configure error, " + e.getMessage());
            e.printStackTrace();
            mDecFirstFrameOk = false;
            stopDecoder();
            mCountDownLatch.countDown();
            return;
        }

        Logging.i(TAG, "MediaCodec start");
        try {
            mDecoder.start();
        } catch (Exception e) { // decoder start may throw Exception
            Logging.e(TAG,"decoder start error, " + e.getMessage());
            e.printStackTrace();
            mDecFirstFrameOk = false;
            stopDecoder();
            mCountDownLatch.countDown();
            return;
        }
        Logging.i(TAG, "MediaCodec start success");

        int datalength = mByteArray.length;
        int offset = 0;

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        // Start mark for the first interval, so the first frame's cost includes decoder warm-up
        // from this point.
        long outQueueTime = System.currentTimeMillis();

        while (true) {
            if (datalength == 0 || offset >= datalength) {
                break;
            }
            // Searching from offset + 1 skips the start code at offset itself. Example: with start
            // codes at 0 and 120, this returns 120, so bytes 0 to 119 are one chunk and offset
            // moves to 120.
            int SampleSize = findByFrame(mByteArray, offset + 1, datalength);
            // After end of stream is queued, iterations only drain output.
            if (!eof) {
                inputIndex = -1;
                try {
                    // The timeout is 10000 microseconds, which is 10 ms. A negative index means no
                    // input buffer was free, and offset is unchanged, so the same chunk is found
                    // and retried next iteration.
                    inputIndex = mDecoder.dequeueInputBuffer(10000L);
                } catch (Exception e) { // decoder dequeueInputBuffer may throw Exception
                    Logging.e(TAG,"decoder dequeueInputBuffer error: " + e.getMessage());
                    e.printStackTrace();
                    mDecFirstFrameOk = false;
                    stopDecoder();
                    mCountDownLatch.countDown();
                    return;
                }
                if (inputIndex >= 0) {
                    ByteBuffer buffer = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        buffer = mDecoder.getInputBuffer(inputIndex);
                        buffer.clear();
                    }
                    // No further start code: an empty buffer flagged end-of-stream is queued and
                    // no more input is fed.
                    if (SampleSize == -1) {
                        // end of the data, tell decoder
                        try {
                            mDecoder.queueInputBuffer(inputIndex, 0, 0, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } catch (Exception e) { // queueInputBuffer may throw Exception
                            Logging.e(TAG, "decoder queueInputBuffer end of stream error, " +
                                    e.getMessage());
                            e.printStackTrace();
                            mDecFirstFrameOk = false;
                            stopDecoder();
                            mCountDownLatch.countDown();
                            return;
                        }
                        eof = true;
                    } else {
                        buffer.put(mByteArray, offset, SampleSize - offset);
                        try {
                            // Every chunk is queued with presentation time 0 and no flags.
                            mDecoder.queueInputBuffer(inputIndex, 0, SampleSize - offset,
                                    0, 0);
                        } catch (Exception e) { // queueInputBuffer may throw Exception
                            Logging.e(TAG, "decoder queueInputBuffer error, " +
                                    e.getMessage());
                            e.printStackTrace();
                            mDecFirstFrameOk = false;
                            stopDecoder();
                            mCountDownLatch.countDown();
                            return;
                        }
                        offset = SampleSize;
                    }
                }
            }

            int outputIndex = -1;
            try {
                outputIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 10000L);
            } catch (Exception e) { // dequeueOutputBuffer may throw Exception
                Logging.e(TAG, "decoder dequeueOutputBuffer error, " +
                        e.getMessage());
                e.printStackTrace();
                mDecFirstFrameOk = false;
                stopDecoder();
                mCountDownLatch.countDown();
                return;
            }
            // The three negative info codes are ignored and the loop continues; any other value is
            // a real output buffer index.
            switch (outputIndex) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                default:
                    // Opens the latch exactly once, on the first decoded frame, so the waiting
                    // caller learns of success before decoding finishes.
                    if (!mDecFirstFrameOk) {
                        mDecFirstFrameOk = true;
                        mCountDownLatch.countDown();
                    }

                    long now = System.currentTimeMillis();
                    long cost = now - outQueueTime;
                    // Taking now again here, rather than reusing now, also counts the short gap
                    // since the line above in the next interval.
                    outQueueTime = System.currentTimeMillis();

                    mFrameCount++;
                    mTotalTime += cost;

                    // The buffer is released without rendering, since no surface was configured.
                    mDecoder.releaseOutputBuffer(outputIndex, false);
                    break;
            }

            // The decoder sets this flag on output once the queued end-of-stream has been drained,
            // ending the loop.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Logging.i(TAG, "MediaCodec BUFFER_FLAG_END_OF_STREAM, decode finish");
                break;
            }
        }

        // Covers a loop that ends without any decoded frame, releasing the waiter with a false
        // result.
        if (!mDecFirstFrameOk) {
            mCountDownLatch.countDown();
        }

        // before thread exit, MediaCodec need release
        stopDecoder();

        // If no frame was decoded, mFrameCount is 0 and the average is left at 0.
        // Otherwise, e.g. 300 ms over 30 frames gives 10.
        mAvgCostTime = mFrameCount > 0 ? (int) (mTotalTime / mFrameCount) : 0;
        Logging.i(TAG, "all the frames: " + mFrameCount + ", average decode time per frame: " +
                        mAvgCostTime + "ms");
        Logging.i(TAG, "exit test dec hevc data,cost time: " +
                (System.currentTimeMillis() - readStartTime));
    }
}
