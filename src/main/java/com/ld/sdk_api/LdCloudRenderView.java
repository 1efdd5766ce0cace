/*
 * Connects a SurfaceViewRenderer to the native cloud client reached through LdCloudSdkApi, passing
 * itself as the handle in every native call. The constructor sets up the renderer, a
 * SurfaceTextureHelper whose Surface the decoder renders into, touch and key listeners, and an
 * inactivity thread. Once the view's surface exists, surfaceCreated starts the native client, and
 * surfaceDestroyed or Release closes it. Decoded frames come back through onFrame or onRenderYuv,
 * and the native side reports status through onNotify and onVideoDecoderCreated. Touch input is
 * turned into normalized down/up and move events, and every user action refreshes the shared alive
 * time that the timer thread checks.
 */
package com.ld.sdk_api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.ld.sdk_api.utils.Logging;
import com.ld.sdk_api.video.JavaI420Buffer;
import com.ld.sdk_api.video.RendererCommon;
import com.ld.sdk_api.video.SurfaceTextureHelper;
import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.sdk_api.video.VideoFrame;
import com.ld.sdk_api.video.VideoSink;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class LdCloudRenderView implements SurfaceHolder.Callback,
								VideoSink {
	private static final String TAG = "sdk-LdCloudRenderView";
	private  SurfaceViewRenderer mVideoView = null;
	/**
	 * Idle timeout in milliseconds, 180000 being three minutes; a nonzero TimeoutNoperated in the
	 * connect info replaces it.
	 */
	private int mTimeoutNoperated = 180000;
	private SurfaceTextureHelper surfaceTextureHelper = null;
	private Surface surface = null;
	private int mViewWidth = 0;
	private int mViewHeight = 0;
	private LdCloudSdkApi.ConnectInfo mDevInfo = null;
	private LdCloudSdkApi.DownUpEventData mDUEventData = null;
	/**
	 * Ten reusable move slots filled in pointer-index order, so one MotionEvent yields at most ten
	 * entries.
	 */
	private LdCloudSdkApi.MoveEventData[] mMvEventData = null;
	private NotifyCallback mNotifyCB = null;
	private OnRenderTouchEvent onRenderTouchEvent = null;
	/**
	 * Set by onVideoDecoderCreated as quarter turns times -90, so 0, -90, -180 or -270.
	 */
	private int mRotation = 0;
	private Thread mTimer = null;
	/**
	 * Atomics because the UI thread writes these while the timer thread reads them.
	 */
	private AtomicBoolean mWorkStatus = new AtomicBoolean(true);
	private AtomicLong mAliveTime = new AtomicLong(System.currentTimeMillis());
	/**
	 * Copied from the connect info in surfaceCreated; a value of 1 stops touch forwarding.
	 */
	private int mViewmode = 0;
	/**
	 * Direct plane buffers reused by onRenderYuv for each frame; a plane whose stride times height
	 * exceeds the capacity, 3686400 bytes for Y or 1048576 for U and V, makes limit throw
	 * IllegalArgumentException.
	 */
	private ByteBuffer mYBuffer = ByteBuffer.allocateDirect(2560*1440);
	private ByteBuffer mUBuffer = ByteBuffer.allocateDirect(1024*1024);
	private ByteBuffer mVBuffer = ByteBuffer.allocateDirect(1024*1024);

	private String mUcid = null;
	private String mDeviceid = null;

	/**
	 * With a null renderer it only logs and returns, leaving the connect info, listeners, helper
	 * and timer unset.
	 */
	public LdCloudRenderView(SurfaceViewRenderer render, LdCloudSdkApi.ConnectInfo devinfo) {
		mVideoView = render;
		if (mVideoView == null) {
			Logging.e(TAG, "mVideoView is null");
			return;
		}
		mDevInfo = devinfo;
		if (mDevInfo.TimeoutNoperated != 0)
			mTimeoutNoperated = mDevInfo.TimeoutNoperated;
		mDUEventData = new LdCloudSdkApi.DownUpEventData();
		mMvEventData  = new LdCloudSdkApi.MoveEventData[10];
		for(int i = 0; i < 10; i++) {
			mMvEventData[i] = new LdCloudSdkApi.MoveEventData();
		}

		// The renderer must be initialized first because the texture helper shares its EGL
		// context; startListening routes helper frames into onFrame, and the holder callback later
		// starts the native client.
		mVideoView.init(null, null);
		mVideoView.disableFpsReduction();
		mVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL,
				RendererCommon.ScalingType.SCALE_ASPECT_FILL);
		mVideoView.setOnTouchListener((v, event) -> {
			return SurfaceOnTouchEvent(v, event);
		});
		mVideoView.setOnKeyListener((view, keycode, keyEvent) -> {
			return SurfaceOnKeyEvent(view, keycode, keyEvent);
		});
		surfaceTextureHelper = SurfaceTextureHelper.create("decoder-texture-thread", mVideoView.getEglContext());
		surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
		surfaceTextureHelper.startListening(this);
		mVideoView.getHolder().addCallback(this);

		// Watches for user inactivity and reports a timeout
		mTimer = new Thread(new Runnable() {
			@Override
			public void run() {
				// Every 500 ms the thread compares elapsed idle time with the timeout; for a
				// timeout of 180000 and a last action at time t, the first notification lands
				// between t+180000 and t+180500. A Game_Id of 0 ends the thread after that;
				// otherwise it repeats every half second until activity or Release.
				while (mWorkStatus.get()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					long time = System.currentTimeMillis() - mAliveTime.get();
					if (time < mTimeoutNoperated)
						continue;

					if (mNotifyCB != null) {
						Logging.i(TAG, "Long time no do");
						mNotifyCB.notify(NotifyCallback.TimeoutNoperated, 0, ByteBuffer.allocate(0));
					}

					if (mDevInfo.Game_Id == 0)
						break;
				}
			}
		});
		mTimer.start();
	}

	/**
	 * The idle timeout is decided from the placeholder ConnectInfo before devinfo is stored, so
	 * devinfo's TimeoutNoperated does not affect it.
	 */
	public LdCloudRenderView(SurfaceViewRenderer render, String ucid, String deviceid, LdCloudSdkApi.ConnectInfo devinfo) {
		this(render, new LdCloudSdkApi.ConnectInfo());
		this.mUcid = ucid;
		this.mDeviceid = deviceid;
		this.mDevInfo = devinfo;
	}

	/**
	 * With ucid and deviceid set and IsBGP false on the fresh ConnectInfo, surfaceCreated takes
	 * the native_start_client_tob path.
	 */
	public LdCloudRenderView(SurfaceViewRenderer render, String ucid, String deviceid) {
		this(render, new LdCloudSdkApi.ConnectInfo());
		this.mUcid = ucid;
		this.mDeviceid = deviceid;
	}

	public interface OnRenderTouchEvent {
		void RenderViewTouch(View v, MotionEvent evt);
	}

	public void SetOnRenderTouchEvent(OnRenderTouchEvent cback) {
		onRenderTouchEvent = cback;
	}

	/**
	 * Codes share one int space and some values repeat, for example 3, 4 and 5 each belong to two
	 * names, so a receiver cannot separate those cases by what alone.
	 */
	public interface NotifyCallback {
		int PingValue = 0;
		int PmRestart = 1;
		int PmStartCameraBack = 2;
		int PushMsg = 4;
		int PmCloseCameraBack = 4;
		int TimeoutNoperated = 5;

		int PmCloseCameraFront = 5;
		int PmRestartSelf = 6;
		int PmNetworkLag = 7;
		int PmStartInputView = 8;
		int PmFinishInputView = 9;
		int PmNotEnoughDiskSpace = 10;
		int PmSystemInitializing = 11;
		int PmStartRecord = 12;
		int PmStopRecord = 13;
		int PmNeedIdentify = 14;
		int PmStartSensors = 15;
		int PmStopSencors = 16;
		int PmLoginAccessFailed = 17;
		int PmLoginKicked = 18;

		int NetWorkDisconnect = 2;
		int NetWorkConnect = 110;
		int SwitchNetwork = 111;
		int PushClipData = 112;
		int PmStartCameraFront = 3;
		int FirstVideoFrame = 1;
		int PushMsgEx = 40;

		int PacketLossRate = 107;
		int PeerPacketLossRate = 108;
		int VideoStreamTimeout = 109;

		int FrameRotation = 3;

		void notify(int what, int error, ByteBuffer buffer);
	}

	public void SetNotifyCallback(NotifyCallback cback) {
		mNotifyCB = cback;
	}

	/**
	 * Storing the quality makes a later surfaceCreated reconnect with it.
	 */
	public void SwitchVideoQuality(int quality) {
		mDevInfo.VideoQuality = quality;
		LdCloudSdkApi.instance().native_switch_video_quality(quality, this);
	}

	public void ResetOprationTime() {
		mAliveTime.set(System.currentTimeMillis());
	}
	/**
	 * Clearing the flag first lets the timer loop end, and join comes last so the wait, up to one
	 * 500 ms sleep, overlaps the native close and the surface teardown.
	 */
	public void Release() {
		mWorkStatus.set(false);
		LdCloudSdkApi.instance().native_close_client(this);
		if (surfaceTextureHelper != null){
			surfaceTextureHelper.stopListening();
			surfaceTextureHelper.dispose();
		}
		if (surface != null) {
			surface.release();
			surface = null;
		}
		if (mVideoView != null) {
			mVideoView.release();
		}

		try {
			mTimer.join();
		}catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	//**********SurfaceHolderCallback*************/
	public void surfaceCreated(SurfaceHolder holder) {
		Logging.i(TAG, "surfaceCreated in");
		mViewmode = mDevInfo.Viewmode;
		Logging.i(TAG, "startClient start!");
		if (mDevInfo.IsBGP) {
			LdCloudSdkApi.instance().native_start_client_ex(mDevInfo.Ucid,
					mDevInfo.Token, mDevInfo.Ip, mDevInfo.Port, this,
					mDevInfo.VideoQuality, mDevInfo.DeviceType, mDevInfo.Locale, mDevInfo.Silence,
					mDevInfo.Force_Software, mDevInfo.SysLocal, mDevInfo.AuthParams);
		} else if (mUcid != null && mDeviceid != null) {
			LdCloudSdkApi.instance().native_start_client_tob(mUcid, mDeviceid,
					this, mDevInfo.VideoQuality, mDevInfo.DeviceType, mDevInfo.Locale,
					mDevInfo.Silence, mDevInfo.Force_Software, mDevInfo.SysLocal,
					mDevInfo.AuthParams,mDevInfo.IsOversea, mDevInfo.Playing_Times,
						mDevInfo.PackageName,mDevInfo.Game_Id);
		} else {
			LdCloudSdkApi.instance().native_start_client(mDevInfo.Ucid,
					mDevInfo.Token, mDevInfo.Ip, mDevInfo.Port, this,
					mDevInfo.VideoQuality, mDevInfo.DeviceType, mDevInfo.Locale, mDevInfo.Silence,
					mDevInfo.Force_Software, mDevInfo.SysLocal);
		}
		Logging.i(TAG, "startClient End!");
		// Clipboard data is sent only after the client start call returns.
		LdCloudSdkApi.instance().SendClipData(this);
		Logging.i(TAG, "surfaceCreated end");
	}

	/**
	 * The stored size is the denominator GetXYRatio uses to turn pixel touches into ratios.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
		Logging.i(TAG, "surfaceChanged format:" + format + " width:" + width + " height:" + height);
		mViewWidth = width;
		mViewHeight = height;

		surfaceTextureHelper.setTextureSize(width, height);
	}

	/**
	 * Closes the native client; the next surfaceCreated starts it again.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logging.i(TAG, "surfaceDestroyed");
		LdCloudSdkApi.instance().native_close_client(this);
	}

	//********VideoSink******/
	public void onFrame(VideoFrame frame) {
		mVideoView.onFrame(frame);
	}

	/**
	 * Each sender below refreshes the alive time before calling native code, which postpones the
	 * idle notification.
	 */
	public void SendFunctionKey(short key) {
		mAliveTime.set(System.currentTimeMillis());
		LdCloudSdkApi.instance().native_send_function_key(key, this);
	}

	public void SendText(String text) {
		mAliveTime.set(System.currentTimeMillis());
		LdCloudSdkApi.instance().native_send_text(text, this);
	}

	public void SendKeyEvent(int keyCode) {
		mAliveTime.set(System.currentTimeMillis());
		LdCloudSdkApi.instance().native_send_keyevent(keyCode, this);
	}

	public void SetSlience(boolean slience) {
		mAliveTime.set(System.currentTimeMillis());
		LdCloudSdkApi.instance().native_set_slience(this, slience);
	}

	public void SimulateShake() {
		mAliveTime.set(System.currentTimeMillis());
		LdCloudSdkApi.instance().native_simulate_shake(this);
	}

	public void GetPreView(float zoom, LdCloudSdkApi.BSCallBack callback) {
		if (mVideoView != null && this.mDevInfo != null) {
			// The identity fields use ucid and deviceid when set, else the connect info's Ip and
			// Port.
			mVideoView.addFrameListener(bitmap_jpg -> {
				String tag = LdCloudSdkApi.PREVIEW_KEYNAME;
				String addr = mUcid == null?mDevInfo.Ip: mUcid;
				String portType = mDeviceid == null ? Integer.toString(mDevInfo.Port): mDeviceid;
				String matchInfo = "";
				int errorCode = 0;
				callback.onResult(tag, addr, portType, matchInfo, errorCode, ByteBuffer.wrap(bitmap_jpg));
			}, zoom);
		}
	}

	/**
	 * Ratios run from 0 to 1 across the view. For a 1080x1920 view and a touch at (540, 480),
	 * X=0.5 and Y=0.25; at -90 they become X=0.75 and Y=0.5. At -180 the slot keeps its previous
	 * values.
	 */
	private void GetXYRatio(LdCloudSdkApi.MoveEventData meData, MotionEvent evt, int i) {
		float Xratio = evt.getX(i) / mViewWidth;
		float Yratio = evt.getY(i) / mViewHeight;

		switch (mRotation % 360) {
			case 0:
				meData.Xratio = Xratio;
				meData.Yratio = Yratio;
				break;
			case -270:
				meData.Xratio = Yratio;
				meData.Yratio = 1 - Xratio;
				break;
			case -90:
				meData.Xratio = 1 - Yratio;
				meData.Yratio = Xratio;
				break;
			default:
				break;
		}
	}

	private boolean SurfaceOnKeyEvent(View v, int keyCode, KeyEvent keyEvent) {
		Logging.i(TAG, "SurfaceOnKeyEvent: " + keyCode);
		return true;
	}

	private void SendActionMove(MotionEvent evt) {
		int pids = evt.getPointerCount();
		for (int i = 0; i < pids; i++) {
			// Pointer ids, not indices, go to native code so each finger stays identifiable across
			// events.
			int pid = evt.getPointerId(i);
			mMvEventData[i].Index = pid;
			GetXYRatio(mMvEventData[i], evt, i);
		}

		LdCloudSdkApi.instance().SendMoveEventData(mMvEventData, pids, this);
	}

	/**
	 * The lifted pointer still appears in ACTION_POINTER_UP, so it is skipped and the rest are
	 * packed; with three pointers and index 1 lifted, slots 0 and 1 hold pointers 0 and 2 and the
	 * count is 2.
	 */
	private void SendPointerUp(MotionEvent evt) {
		int index = evt.getActionIndex();
		int n = evt.getPointerCount();
		int pids = 0;
		for (int i = 0; i < n; i++) {
			int pid = evt.getPointerId(i);
			// skip the pointer that is being lifted
			if (index == i)
				continue;
			mMvEventData[pids].Index = pid;
			GetXYRatio(mMvEventData[pids], evt, i);
			pids++;
		}

		LdCloudSdkApi.instance().SendMoveEventData(mMvEventData, pids, this);
	}

	private boolean SurfaceOnTouchEvent(View v, MotionEvent evt) {
		if (onRenderTouchEvent != null)
			onRenderTouchEvent.RenderViewTouch(v, evt);

		// Touches count as activity even in viewmode 1, where nothing is forwarded.
		mAliveTime.set(System.currentTimeMillis());

		if (mViewmode == 1)
			return true;

		switch (evt.getActionMasked()) {
			// A first touch sends code 330 with UpDown 1, then the position; up and cancel send
			// only UpDown 0 without a position.
			case MotionEvent.ACTION_DOWN : {
				mDUEventData.Code = 330;
				mDUEventData.UpDown = 1;
				LdCloudSdkApi.instance().SendDownUpEventData(mDUEventData, this);
				SendActionMove(evt);
			} break;
			case MotionEvent.ACTION_CANCEL :
			case MotionEvent.ACTION_UP : {
				mDUEventData.Code = 330;
				mDUEventData.UpDown = 0;
				LdCloudSdkApi.instance().SendDownUpEventData(mDUEventData, this);
			} break;
			case MotionEvent.ACTION_MOVE: {
				SendActionMove(evt);
			} break;
			case MotionEvent.ACTION_POINTER_DOWN : {
				SendActionMove(evt);
			} break;
			case MotionEvent.ACTION_POINTER_UP : {
				SendPointerUp(evt);
			} break;
			default: break;
		}

		// Returning true consumes every event, so the view's own touch handling never runs.
		return true;
	}

	public void onNotify(int what, int error, ByteBuffer buffer) {
		if (mNotifyCB != null) {
			mNotifyCB.notify(what, error, buffer);
		}
	}

	/**
	 * Returns the Surface built in the constructor, which is null once Release has run.
	 */
	public Surface onGetSurface(int rotation, int format) {
		Logging.i(TAG, "OnGetSurface");
		if (surfaceTextureHelper == null){
			Logging.e(TAG, "surfaceTextureHelper is null");
		}
		if (surface == null) {
			Logging.e(TAG, "surface is null");
		}
		return surface;
	}

	public void onVideoDecoderCreated(int rotation, int width, int height) {
		Logging.i(TAG, "onVideoDecoderCreated rotation:" + rotation + " width:" + width + " height:" + height);
		// A rotation of 1 becomes -90, which GetXYRatio maps as a quarter turn.
		mRotation = rotation * -90;
		Logging.i(TAG, "set rotation : " + mRotation);
		if (mNotifyCB != null) {
			mNotifyCB.notify(NotifyCallback.FirstVideoFrame, 0, ByteBuffer.allocate(0));
			// The raw quarter-turn count travels in the error argument.
			mNotifyCB.notify(NotifyCallback.FrameRotation, rotation, ByteBuffer.allocate(0));
		}
	}

	/**
	 * The three direct buffers are allocated once and reused for every frame. Each limit covers
	 * its row stride times its plane height, and each plane is wrapped with its own row stride.
	 */
	public void onRenderYuv(int type, int height, int width, int rowStrideY, int rowStrideUV, int rowStrideV, int angle) {
		// Chroma height rounds up, so a height of 1081 gives 541 rows; with a Y stride of 1088 and
		// a height of 1920, the Y slice covers 2088960 bytes.
		int chromaHeight = (height + 1) / 2;
		mYBuffer.position(0);
		mYBuffer.limit(rowStrideY * height);
		ByteBuffer dataY = mYBuffer.slice();

		mUBuffer.position(0);
		mUBuffer.limit(rowStrideUV * chromaHeight);
		ByteBuffer dataU = mUBuffer.slice();

		mVBuffer.position(0);
		mVBuffer.limit(rowStrideV * chromaHeight);
		ByteBuffer dataV = mVBuffer.slice();

		VideoFrame.Buffer buffer = JavaI420Buffer.wrap(width, height, dataY, rowStrideY, dataU, rowStrideUV, dataV, rowStrideV, null);
		// The frame carries the caller's angle as its rotation and 0 as its timestamp.
		VideoFrame frame = new VideoFrame(buffer, angle, 0);
		mVideoView.onFrame(frame);
	}
}
