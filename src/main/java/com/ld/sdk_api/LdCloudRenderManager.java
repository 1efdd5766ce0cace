/*
 * Connects an Android surface view to a native cloud-streaming client. The constructor wires up
 * the view, a SurfaceTextureHelper whose frames come back through onFrame, a touch listener, the
 * holder callback and an idle-timer thread. surfaceCreated picks one of several native start calls
 * from the connection data, and surfaceDestroyed closes the client. Touches are turned into
 * size-independent ratios and sent through LdCloudSdkApi, while native code calls back into
 * onGetSurface, onRenderYuv, onNotify and onVideoDecoderCreated. mAliveTime_ is written by every
 * input path and read by the timer thread; release stops that thread, closes the client, frees the
 * helper and view, then joins the thread.
 */
package com.ld.sdk_api;

import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.ld.sdk_api.render.I420BufferImpl;
import com.ld.sdk_api.render.OnFrameListener;
import com.ld.sdk_api.render.SurfaceTextureHelper;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.CalledByNative;
import com.ld.sdk_api.utils.Logging;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class LdCloudRenderManager implements SurfaceHolder.Callback, OnFrameListener {
    public static final String TAG = "sdk-LdCloudRenderManager";

    public LdCloudSurfaceView mLdCloudSurfaceView_ = null;
    /**
     * Idle limit in milliseconds: 3 * 60 * 1000 = 180000, three minutes, replaced by
     * ConnectInfo.TimeoutNoperated whenever that value is nonzero.
     */
    public int mTimeoutNoperated_ = 3 * 60 * 1000;
    public SurfaceTextureHelper mSurfaceTextureHelper_ = null;
    public int mSurfaceWidth_ = 0;
    public int mSurfaceHeight_ = 0;
    public LdCloudSdkApi.ConnectInfo mDevInfo_ = null;
    public LdCloudSdkApi.GameInfo mGameInfo = null;
    public LdCloudSdkApi.DownUpEventData mDuEventData_ = null;
    public LdCloudSdkApi.MoveEventData[] mMvEventData_ = null;
    public int mRotation_ = 0;
    public Thread mTimerThread_ = null;
    public static final int MAX_NUM_FINGERS = 10;
    /**
     * Loop flag polled by the timer thread; release clears it so the loop ends after its current
     * 500 ms sleep.
     */
    public AtomicBoolean mTimerStatus_ = new AtomicBoolean(true);
    /**
     * Time of the last user activity, written by touch and send methods on the caller's thread and
     * read by the timer thread, hence atomic.
     */
    public AtomicLong mAliveTime_ = new AtomicLong(System.currentTimeMillis());
    /**
     * Copied from ConnectInfo.Viewmode in surfaceCreated; value 1 makes the touch handler consume
     * events without forwarding them.
     */
    public int mViewMode_ = 0;
    public String mUcid_ = null;
    public String mDeviceId_ = null;


    /**
     * Delegates with a null GameInfo, so a fresh GameInfo is created, then takes the ucid and
     * device id from the connection info itself.
     */
    public LdCloudRenderManager(LdCloudSurfaceView view, LdCloudSdkApi.ConnectInfo info) {
        this(view, info, null);
        mUcid_ = info.Ucid;
        mDeviceId_ = info.DeviceId;
    }

    /**
     * Chains through the two-argument constructor, then overrides the ucid and device id and
     * replaces GameInfo with a fresh instance.
     */
    public LdCloudRenderManager(LdCloudSurfaceView view, String ucid, String deviceId, LdCloudSdkApi.ConnectInfo info) {
        this(view, info);
        mUcid_ = ucid;
        mDeviceId_ = deviceId;
        mGameInfo = new LdCloudSdkApi.GameInfo();
    }

    public LdCloudRenderManager(LdCloudSurfaceView view, String ucid, String deviceId) {
        this(view, new LdCloudSdkApi.ConnectInfo());
        mUcid_ = ucid;
        mDeviceId_ = deviceId;
    }

    /**
     * With a null view this returns early, leaving event buffers, texture helper and timer thread
     * unset.
     */
    public LdCloudRenderManager(LdCloudSurfaceView view, LdCloudSdkApi.ConnectInfo connectInfo, LdCloudSdkApi.GameInfo gameInfo) {
        mLdCloudSurfaceView_ = view;
        if (mLdCloudSurfaceView_ == null) {
            Logging.e(TAG, "mLdCloudSurfaceView_ is null");
            return;
        }
        mDevInfo_ = connectInfo;
        mGameInfo = gameInfo;
        if(mGameInfo == null)
            mGameInfo = new LdCloudSdkApi.GameInfo();
        Logging.i(TAG, "mDevInfo TimeoutNoperated: "+ mDevInfo_.TimeoutNoperated);
        if(mDevInfo_.TimeoutNoperated != 0) {
            mTimeoutNoperated_ = mDevInfo_.TimeoutNoperated;
        }
        mDuEventData_ = new LdCloudSdkApi.DownUpEventData();
        // One reusable move record per finger slot, refilled on every touch event instead of
        // allocating new ones.
        mMvEventData_ = new LdCloudSdkApi.MoveEventData[MAX_NUM_FINGERS];
        for (int i = 0; i < MAX_NUM_FINGERS; ++i) {
            mMvEventData_[i] = new LdCloudSdkApi.MoveEventData();
        }

        mLdCloudSurfaceView_.init(mDevInfo_.isEnableEnhancement);
        mSurfaceTextureHelper_ = new SurfaceTextureHelper();
        // The helper gets the view's EGL context, read after the view's init call above.
        mSurfaceTextureHelper_.init(mLdCloudSurfaceView_.getEglContext());
        // Frames produced by the helper arrive in onFrame, which hands them to the view.
        mSurfaceTextureHelper_.setFrameListener(this);
        mLdCloudSurfaceView_.setOnTouchListener((view1, event) -> _surfaceOnTouchEvent(view1, event));
        mLdCloudSurfaceView_.getHolder().addCallback(this);


        // Every 500 ms compares now with mAliveTime_. Example: last touch at t with a 180000 ms
        // limit fires on the first check at or after t + 180000, up to about 500 ms late. After
        // firing with non-null mDevInfo_ the thread ends, so later activity does not re-arm it.
        mTimerThread_ = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mTimerStatus_.get()) {
                    try {
                        // An interrupt is only logged; the loop goes on and still stops only
                        // through mTimerStatus_.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long cur_time = System.currentTimeMillis();
                    if (cur_time - mAliveTime_.get() >= mTimeoutNoperated_) {
                        if(mNotifyCb_ != null) {
                            Logging.i(TAG, "Long time no do, notify timeout noperated");
                            mNotifyCb_.notify(NotifyCallback.AVN_TIMEOUT_NOPERATED, 0, ByteBuffer.allocate(0));
                        }
                        // mDevInfo_ 为空时继续等待，否则结束计时线程
                        if(mDevInfo_ == null){
                            continue;
                        }else{
                            Logging.i(TAG, "Long time no do, return");
                            break;
                        }

                    }
                }
            }
        });
        mTimerThread_.start();
    }

    /**
     * Divides the pointer position by the surface size, then remaps for stream rotation. Example:
     * a 1080x1920 surface and a touch at (270, 480) give ratios 0.25 and 0.25; at -90 this becomes
     * Xratio 0.75, Yratio 0.25. For -180 no case matches and the record keeps its previous ratios.
     */
    private void GetXYRatio(LdCloudSdkApi.MoveEventData data, MotionEvent event, int index) {

        // Before surfaceChanged has stored a size, the record is left as it was but is still sent
        // by the caller.
        if (mSurfaceWidth_ == 0 || mSurfaceHeight_ == 0) {
            Logging.e(TAG, "GetXYRatio mSurfaceWidth_ or mSurfaceHeight_ is 0");
            return;
        }
        float i_xRatio = event.getX(index)/mSurfaceWidth_;
        float i_yRatio = event.getY(index)/mSurfaceHeight_;
        switch (mRotation_%360) {
            case -90://逆时针 90°
                data.Xratio = 1.0f-i_yRatio;
                data.Yratio = i_xRatio;
                break;
            case -270://逆时针 270°
                data.Xratio = i_yRatio;
                data.Yratio = 1.0f-i_xRatio;
                break;
            case 0:
                data.Xratio = i_xRatio;
                data.Yratio = i_yRatio;
                break;
            default:
                break;
        }
    }


    /**
     * Fills slots 0..count-1 with each pointer's id and ratios, then sends exactly count records.
     */
    private void SendActionMove(MotionEvent event) {
        int p_count = event.getPointerCount();
        for (int i = 0; i < p_count; i++) {
            int i_index = event.getPointerId(i);
            mMvEventData_[i].Index = i_index;
            GetXYRatio(mMvEventData_[i], event, i);
        }
        LdCloudSdkApi.instance().SendMoveEventData(mMvEventData_, p_count, this);
    }

    /**
     * Sends the pointers that stay down, packed to the front. Example: three pointers with action
     * index 1 fill slot 0 from pointer 0 and slot 1 from pointer 2, so cnt is 2.
     */
    private void SendPointerUp(MotionEvent event) {
        final int pointerPos = event.getActionIndex();
        int p_count = event.getPointerCount();
        int cnt = 0;
        for (int i = 0; i < p_count; i++) {
            int i_index = event.getPointerId(i);
            // 跳过正在抬起的触点
            if(pointerPos == i) {
                continue;
            }
            mMvEventData_[cnt].Index = i_index;
            GetXYRatio(mMvEventData_[cnt], event, i);
            ++cnt;
        }
        LdCloudSdkApi.instance().SendMoveEventData(mMvEventData_, cnt, this);
    }

    /**
     * The observer and the alive time are updated before the view-mode check, so watch-only mode
     * still postpones the idle timeout; every event is consumed by returning true.
     */
    private boolean _surfaceOnTouchEvent(View v, MotionEvent event) {
        if (null != this.mOnRenderTouchEvent_) {
            this.mOnRenderTouchEvent_.RenderViewTouch(v, event);
        }
        mAliveTime_.set(System.currentTimeMillis());
        if (mViewMode_ == 1) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                SendActionMove(event);
                break;
            case MotionEvent.ACTION_DOWN:
                // On the first finger, the down record goes out before the move record carrying
                // its position; later fingers (POINTER_DOWN) only send moves.
                mDuEventData_.Code = 330;
                mDuEventData_.UpDown = 1;
                LdCloudSdkApi.instance().SendDownUpEventData(mDuEventData_, this);
                SendActionMove(event);

                break;

            // Cancel is treated like up, so the remote side sees the touch released.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mDuEventData_.Code = 330;
                mDuEventData_.UpDown = 0;
                LdCloudSdkApi.instance().SendDownUpEventData(mDuEventData_, this);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                SendPointerUp(event);
                break;

            case MotionEvent.ACTION_MOVE:
                SendActionMove(event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Lets callers postpone the idle timeout without sending input.
     */
    public void ResetOprationTime() {
        mAliveTime_.set(System.currentTimeMillis());
    }

    /**
     * The flag is cleared first so the timer loop can exit while the client and surfaces are torn
     * down; join then waits up to about one sleep period, or returns at once if the thread already
     * finished.
     */
    public void release() {
        Logging.i(TAG, "release in");
        mTimerStatus_.set(false);

        LdCloudSdkApi.instance().native_close_client(this);

        if (mSurfaceTextureHelper_ != null) {
            mSurfaceTextureHelper_.release();
            mSurfaceTextureHelper_ = null;
        }
        if (mLdCloudSurfaceView_ != null) {
            mLdCloudSurfaceView_.release();
            mLdCloudSurfaceView_.getHolder().removeCallback(this);
            mLdCloudSurfaceView_ = null;
        }
        try {
            mTimerThread_.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logging.i(TAG, "release out");
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int surfaceWidth, int surfaceHeight) {
        Logging.i(TAG, "surfaceChanged format:" + format + " surfaceWidth:" + surfaceWidth + " surfaceHeight:" + surfaceHeight);
        mSurfaceWidth_ = surfaceWidth;
        mSurfaceHeight_ = surfaceHeight;
        Logging.i(TAG, "surfaceChanged end");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logging.i(TAG, "surfaceCreated in");
        mViewMode_ = mDevInfo_.Viewmode;
        if (mDevInfo_.IsBGP) {
            LdCloudSdkApi.instance().native_start_client_ex(mDevInfo_.Ucid, mDevInfo_.Token, mDevInfo_.Ip, mDevInfo_.Port, this, mDevInfo_.VideoQuality, mDevInfo_.DeviceType, mDevInfo_.Locale, mDevInfo_.Silence, mDevInfo_.Force_Software, mDevInfo_.SysLocal, mDevInfo_.AuthParams);
        } else {
            if(mGameInfo != null && mGameInfo.Game_Id != 0) {
                LdCloudSdkApi.instance().native_start_client_game(mDevInfo_, mGameInfo, this);
            }
            else if (mUcid_ != null && mDeviceId_ != null){
                LdCloudSdkApi.instance().native_start_client_tob(mUcid_, mDeviceId_, this,
                        mDevInfo_.VideoQuality, mDevInfo_.DeviceType, mDevInfo_.Locale, mDevInfo_.Silence,
                        mDevInfo_.Force_Software, mDevInfo_.SysLocal, mDevInfo_.AuthParams, mDevInfo_.IsOversea, 0, null, 0);
            }
            else
                LdCloudSdkApi.instance().native_start_client(mDevInfo_.Uid, mDevInfo_.Token, mDevInfo_.Ip, mDevInfo_.Port, this, mDevInfo_.VideoQuality, mDevInfo_.DeviceType, mDevInfo_.Locale, mDevInfo_.Silence, mDevInfo_.Force_Software, mDevInfo_.SysLocal);
        }
        LdCloudSdkApi.instance().SendClipData(this);
        Logging.i(TAG, "surfaceCreated end");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logging.i(TAG, "surfaceDestroyed in");
        // Paired with the start in surfaceCreated; release also calls close.
        LdCloudSdkApi.instance().native_close_client(this);
        Logging.i(TAG, "surfaceDestroyed end");
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (mLdCloudSurfaceView_ == null) {
            Logging.e(TAG, "onFrame mVideoView is null");
            return;
        }
        mLdCloudSurfaceView_.onFrame(frame);
    }

    @CalledByNative
    public Surface onGetSurface() {
        Logging.i(TAG, "OnGetSurface");
        if (mSurfaceTextureHelper_ == null) {
            Logging.e(TAG, "surfaceTextureHelper is null");
            return null;
        }
        return mSurfaceTextureHelper_.getSurface();
    }

    // 播放I420
    public ByteBuffer mYBuffer_ = ByteBuffer.allocateDirect(2560 * 1440);
    /**
     * Each chroma buffer holds half the luma size, more than the quarter an I420 plane needs, so
     * frames up to 2560x1440 fit.
     */
    public ByteBuffer mUBuffer_ = ByteBuffer.allocateDirect(2560 * 1440 / 2);
    public ByteBuffer mVBuffer_ = ByteBuffer.allocateDirect(2560 * 1440 / 2);

    @CalledByNative
    public void onRenderYuv(int width, int height, int ylimit, int ulimit, int vlimit) {
        if (mLdCloudSurfaceView_ == null) {
            Logging.e(TAG, "onRenderYuv mVideoView is null");
            return;
        }
        mYBuffer_.position(0);
        mYBuffer_.limit(ylimit);
        mYBuffer_.slice();

        mUBuffer_.position(0);
        mUBuffer_.limit(ulimit);
        mUBuffer_.slice();

        mVBuffer_.position(0);
        mVBuffer_.limit(vlimit);
        mVBuffer_.slice();

        I420BufferImpl buffer = new I420BufferImpl(width, height, mYBuffer_, mUBuffer_, mVBuffer_);
        VideoFrame videoFrame = new VideoFrame(buffer, mRotation_);
        mLdCloudSurfaceView_.onFrame(videoFrame);
    }

    /**
     * The AVN_ values are the type argument of notify; this class itself raises
     * AVN_TIMEOUT_NOPERATED, AVN_FIRST_VIDEO_FRAME and AVN_FRAME_ROTATION, and other values come
     * through onNotify from native code.
     */
    public interface NotifyCallback {
        final int AVN_PING_VALUE = 0;
        final int AVN_FIRST_VIDEO_FRAME = 1; //收到了第一帧
        final int AVN_NETWORK_DISCONNECT = 2;
        final int AVN_FRAME_ROTATION = 3;
        final int AVN_PUSH_MSG = 4;
        final int AVN_TIMEOUT_NOPERATED = 5;
        final int AVN_INPUT_TEXT = 102;
        final int AVN_INPUT_KEYEVENT = 103;
        final int AVN_INPUT_TOUCH_UPDOWN = 104;
        final int AVN_INPUT_TOUCH_MOVE = 105;
        final int AVN_PREVIEW_DATA = 106;
        final int AVN_PACKET_LOSS_RATE = 107;
        final int AVN_PEER_PACKET_LOSS_RATE = 108;
        final int AVN_VIDEO_STREAM_TIMEOUT = 109;
        final int AVN_NETWORK_CONNECT = 110;
        final int AVN_FRAME_SIZE = 116;
        final int AVN_PUSH_MSGEX = 40;
        final int AVN_PUSH_CLIP_DATA = 112;
        final int PM_RESTART = 1;
        final int PM_START_CAMERA_BACK = 2;
        final int PM_START_CAMERA_FRONT = 3;
        final int PM_CLOSE_CAMERA_BACK = 4;
        final int PM_CLOSE_CAMERA_FRONT = 5;
        final int PM_RESTART_SELF = 6;
        final int PM_NETWORK_LAG = 7;
        final int PM_START_INPUT_VIEW = 8;
        final int PM_FINISH_INPUT_VIEW = 9;
        final int PM_NOT_ENOUGH_DISK_SPACE = 10;
        final int PM_SYSTEM_INITIALIZING = 11;
        final int PM_START_RECORD = 12;
        final int PM_STOP_RECORD = 13;
        final int PM_NEED_IDENTIFY = 14;
        final int PM_START_SENSORS = 15;
        final int PM_STOP_SENSORS = 16;
        final int PM_LOGIN_ACCESS_FAILED = 17;
        final int PM_LOGIN_KICKED = 18;
        final int PM_NETWORK_SUGGEST_REDUCE_QUALITY = 19;
        final int PM_KICKED_WITHOUT_AUTHENTICATION = 20;        /*未通过审核*/

        void notify(int type, int code, ByteBuffer msg);
    }

    public NotifyCallback mNotifyCb_ = null;

    /**
     * A null callback makes all notifications, including the idle timeout, be dropped.
     */
    public void SetNotifyCallback(NotifyCallback cb) {
        mNotifyCb_ = cb;
    }

    @CalledByNative
    public void onNotify(int type, int code, ByteBuffer msg) {
        if (mNotifyCb_ != null) {
            mNotifyCb_.notify(type, code, msg);
        }
    }

    /**
     * Each send method refreshes the alive time first so the idle timer counts it as activity.
     */
    public void SendKeyEvent(int keyevent) {
        mAliveTime_.set(System.currentTimeMillis());
        LdCloudSdkApi.instance().native_send_keyevent(keyevent, this);
    }

    public void SendFunctionKey(short keyevent) {
        mAliveTime_.set(System.currentTimeMillis());
        LdCloudSdkApi.instance().native_send_function_key(keyevent, this);
    }

    public void SimulateShake() {
        mAliveTime_.set(System.currentTimeMillis());
        LdCloudSdkApi.instance().native_simulate_shake(this);
    }

    public void SendText(String text) {
        mAliveTime_.set(System.currentTimeMillis());
        LdCloudSdkApi.instance().native_send_text(text, this);
    }

    /**
     * Also counts as activity for the idle timer, although it only changes audio.
     */
    public void SetSlience(boolean isSlience) {
        mAliveTime_.set(System.currentTimeMillis());
        LdCloudSdkApi.instance().native_set_slience(this, isSlience);
    }

    /**
     * Observer that sees every raw touch before forwarding, including in watch-only mode.
     */
    public interface OnRenderTouchEvent{
        void RenderViewTouch(View v, MotionEvent event);
    }
    public OnRenderTouchEvent mOnRenderTouchEvent_ = null;
    public void SetOnRenderTouchEvent(OnRenderTouchEvent handler){
        this.mOnRenderTouchEvent_ = handler;
    }

    @CalledByNative
    public void onVideoDecoderCreated(int rotation, int width, int height) {
        Logging.i(TAG, "onVideoDecoderCreated rotation:" + rotation + " width:"+width+" height:" + height);
        mRotation_ = rotation * -90;

        Logging.i(TAG, "set rotation : " + mRotation_);

        if (mNotifyCb_ != null) {
            mNotifyCb_.notify(NotifyCallback.AVN_FIRST_VIDEO_FRAME, 0, ByteBuffer.allocate(0));
            mNotifyCb_.notify(NotifyCallback.AVN_FRAME_ROTATION, rotation, ByteBuffer.allocate(0));
        }
    }

    /**
     * Stored in the connection info so the next surfaceCreated starts with the new quality, then
     * switched on the live client.
     */
    public void SwitchVideoQuality(int quality) {
        mDevInfo_.VideoQuality = quality;
        LdCloudSdkApi.instance().native_switch_video_quality(quality, this);
    }
}
