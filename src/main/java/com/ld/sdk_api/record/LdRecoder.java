/*
 * Captures microphone PCM on its own thread and hands each read block to the native SDK for the
 * given ip and port. startRecoder sets the format and the shared mRecording_ flag, then starts
 * run. stopRecoder clears the flag and polls until run has released the recorder, then tells the
 * native side to stop.
 */
package com.ld.sdk_api.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ld.sdk_api.LdCloudSdkApi;
import com.ld.sdk_api.utils.Logging;

/**
 * local record by recoder and send to ember as pcm format
 *
 */
public class LdRecoder extends Thread{
	public static final String TAG = "sdk-LdRecoder";
	public String mIp_ = null;
	public int mPort_ = 0;
	public int mDevType_ = -1;
	/**
	 * This is the loop condition for run. It is set true before start() and cleared by
	 * stopRecoder.
	 */
	public boolean mRecording_ = false;
	public int mSampleRate_ = 44100;
	public int mChannels_ = 2;
	public int mBitsPerSample_ = 16;
	public AudioRecord mAudioRecord_ = null;

	@Override
	public void run() {
		if (mDevType_ == 0) { // device type 0 records mono at 48000 Hz
			mSampleRate_ = 48000;
			mChannels_ = 1; 
		}
		int channelConfig;
		if (mChannels_ == 1) {
			channelConfig = AudioFormat.CHANNEL_IN_MONO;
		} else {
			channelConfig = AudioFormat.CHANNEL_IN_STEREO;
		}
		// 10 ms of 16-bit stereo pcm
		int bufSize = mSampleRate_ * 2 * 2 / 100;
	    Logging.i(TAG, "thread start recording: " + mSampleRate_ + ", " + channelConfig + ", " + bufSize);
	    // The recorder's buffer is the larger of bufSize and the platform minimum, while bufSize
	    // stays the read size: 44100*2*2/100 = 1764 bytes, or 1920 bytes for device type 0.
	    mAudioRecord_ = new AudioRecord(MediaRecorder.AudioSource.MIC,
	            mSampleRate_, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
	            Math.max(bufSize, AudioRecord.getMinBufferSize(mSampleRate_, channelConfig, AudioFormat.ENCODING_PCM_16BIT)));
		// When initialization fails, nothing is recorded and run still reaches the line that
		// clears mAudioRecord_.
		if (mAudioRecord_.getState() == AudioRecord.STATE_INITIALIZED) {
			byte[] audioData = new byte[bufSize];
			mAudioRecord_.startRecording();
			while(mRecording_){
	            int bufferReadResult = mAudioRecord_.read(audioData, 0, bufSize);
		        // A negative result is an error code, so that read is skipped.
		        if (bufferReadResult >= 0) {
		        	byte[] sendData = new byte[bufferReadResult];
		        	System.arraycopy(audioData, 0, sendData, 0, bufferReadResult); // copy data
		        	LdCloudSdkApi.instance().native_send_recorddata(mIp_, mPort_, sendData, 
		        			bufferReadResult, mSampleRate_, mChannels_, mBitsPerSample_, mDevType_);
		        } 
		    }
		    mAudioRecord_.stop();
		    mAudioRecord_.release();  //释放资源
		    Logging.i(TAG, "thread stop recording");
		}
		// stopRecoder waits for this to become null, so it must run on every path.
		mAudioRecord_ = null;
	}
	public void startRecoder(String ip, int port, int sampleRate, int channels, int bitsPerSample, int devType) {
		stopRecoder();
		Logging.i(TAG, "start recording input par, ip:" + ip + ":" + port + ", sampleRate:"
				+ sampleRate + ", channels:" + channels + ", bitsPerSample:" + bitsPerSample 
				+ ", devType:" + devType);
		mIp_ = ip;
		mPort_ = port;
		// Non-positive arguments fall back to 2 channels, 16 bits and 44100 Hz. Device type 0
		// still overrides the rate and channels in run.
		if (channels <= 0) channels = 2;
		if (bitsPerSample <= 0) bitsPerSample = 16;
		if (sampleRate <= 0) sampleRate = 44100;
		mSampleRate_ = sampleRate;
		mChannels_ = channels;
		mBitsPerSample_ = bitsPerSample;
		mDevType_ = devType;
		Logging.i(TAG, "start recording final par, ip:" + mIp_ + ":" + mPort_
				+ ", sampleRate:" + mSampleRate_ + ", channels:" + mChannels_
				+ ", bitsPerSample:" + mBitsPerSample_ + ", devType:" + mDevType_);
		synchronized(this) {
			mRecording_ = true;
		}
		start();
	}
	public void stopRecoder() {
		Logging.i(TAG, "stop record in: " + mIp_ + ":" + mPort_ + " " + mDevType_);
		synchronized(this) {
			mRecording_ = false;
		}
		// Sleeps in 10 ms steps until run has nulled the recorder. When no recorder exists, it
		// does not wait.
		while (mAudioRecord_ != null) {
			Logging.i(TAG, "waiting record thread exit");
			try  {Thread.sleep(10); } catch (InterruptedException e) {e.printStackTrace();}
		}
		LdCloudSdkApi.instance().native_stop_record(mIp_, mPort_);
		Logging.i(TAG, "stop record end!");
	}
}
