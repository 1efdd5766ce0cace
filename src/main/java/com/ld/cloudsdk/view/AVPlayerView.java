/*
 * TextureView that plays a remote audio/video stream and forwards touch input. init wires GLRender
 * for video, AudioRender for sound and a RenderBridge whose callbacks feed decoded audio to
 * AudioRender and video frames to the current input filter. startPlay claims the view for one
 * Device, chooses hardware or software decoding, selects the matching filter from the
 * FilterManager and starts GLRender; stopPlay releases the claim and stops it. Surface texture
 * events go to GLRender, while GlListener events drive OnViewLifeCallback and hand the output
 * surface to RenderBridge. Touches are normalized, adjusted for rotation and flip, and passed to
 * OnTouchCallback.
 */
package com.ld.cloudsdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.MoveEvent;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.entity.RenderHandle;
import com.ld.cloudsdk.entity.Rotation;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TouchEvent;
import com.ld.cloudsdk.entity.VideoCodecType;
import com.ld.cloudsdk.gl.GLRender;
import com.ld.cloudsdk.gl.filter.FilterManager;
import com.ld.cloudsdk.gl.filter.ImageDataConsumer;
import com.ld.cloudsdk.gl.filter.RotationSetting;
import com.ld.cloudsdk.gl.filter.VideoDisplayAdapter;
import com.ld.cloudsdk.render.AudioRender;
import com.ld.cloudsdk.render.RenderBridge;
import com.ld.cloudsdk.system.SystemProperties;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 投屏视图相关
 */
public class AVPlayerView extends TextureView implements GLRender.GlListener,TextureView.SurfaceTextureListener {

    public static final String TAG = "AVPlayerView";
    public GLRender videoRender;
    public AudioRender audioRender;
    public RenderBridge renderBridge;

    /**
     * All three fields below are set from the single filter object chosen in userFrameInputFilter;
     * each is null when that filter does not implement its interface.
     */
    public ImageDataConsumer imageDataConsumer = null;
    public VideoDisplayAdapter videoDisplayAdapter = null;
    public RotationSetting rotationSetting = null;
    /**
     * Rotation and flip values from the last successful setRotation; onTouchEvent uses them to map
     * view coordinates into stream coordinates.
     */
    public Rotation rotation = Rotation.kRotation_0;
    public boolean isFlipHorizontal = false;
    public boolean isFlipVertical = false;
    public volatile boolean isPlaying = false;
    /**
     * deviceLock guards the claim on device, so two concurrent startPlay calls cannot both take
     * the view; device is null while the view is free.
     */
    public final Object deviceLock = new Object();
    public volatile Device device = null;

    public OnViewLifeCallback viewLifeCallback = null;
    public OnTouchCallback onTouchCallback = null;

    /**
     * 检查硬件能力
     * @return 是否支持硬解
     */
    private boolean checkHWSupport(RealPlayParam realPlayParam){
        // Asks SystemProperties for a hardware decoder for the requested codec with an empty
        // profile level. When H.265 is unsupported, the param is rewritten to H.264 and checked
        // again; any other unsupported codec ends the loop. For example, H.265 false, then H.264
        // true, returns true with realPlayParam now set to H.264. If H.264 is also false, false is
        // returned and the param stays H.264.
        boolean hw_result;
        while (true){
            hw_result = SystemProperties.getInstance().checkHWCodecSupport(
                    true,false,
                    realPlayParam.video_codec_id,"");
            if (!hw_result){
                if (realPlayParam.video_codec_id == VideoCodecType.kH265.value){
                    Logger.info(TAG,"hw not support h265, switch to h264!");
                    realPlayParam.video_codec_id = VideoCodecType.kH264.value;
                }else{
                    break;
                }
            }else{
                break;
            }
        }
        return hw_result;
    }

    /**
     * 初始化相关工作
     */
    private void init(){
        // Builds the renderers and the bridge, then attaches the bridge callbacks. These callbacks
        // read imageDataConsumer and videoDisplayAdapter when they fire, so they follow later
        // filter switches.
        videoRender = new GLRender(getContext());
        videoRender.setGlListener(this);
        this.setSurfaceTextureListener(this);
        audioRender = new AudioRender();
        renderBridge = new RenderBridge();
        renderBridge.init();
        // Audio stream start and stop are forwarded per user id to AudioRender with the stream
        // format the bridge reports.
        renderBridge.onAudioCallback = new RenderBridge.OnAudioCallback() {
            @Override
            public void onStart(long userId, int channelCount, int sampleBits, int sampleRate) {
                audioRender.start(userId, channelCount, sampleBits, sampleRate);
            }

            @Override
            public void onStop(long userId) {
                audioRender.stop(userId);
            }
        };

        renderBridge.onFrameCallback = new RenderBridge.OnFrameCallback() {
            @Override
            public void onAudioFrame(ByteBuffer pcmBuffer) {
                audioRender.sendData(pcmBuffer);
            }

            @Override
            public void onVideoFrame(ByteBuffer buffer, int channelCount, int sampleBits) {
                // Video frames are dropped while no filter has been chosen or while the active
                // filter is not an ImageDataConsumer.
                if (imageDataConsumer != null){
                    imageDataConsumer.consume(buffer,channelCount,sampleBits);
                }
            }
        };

        renderBridge.onVideoCallback = new RenderBridge.OnVideoCallback() {
            @Override
            public long onChangeSoftDecoder() {
                // Software fallback: the software input filter is selected first, and the bridge
                // is marked non-hardware only when that succeeds; otherwise the nonzero code goes
                // back to the bridge.
                long result = userFrameInputFilter(false);
                if (result != 0L){
                    Logger.error(TAG,"render can not adapt soft decoder, code:"+result);
                    return result;
                }
                renderBridge.markHardwareAcceleration(false);
                return result;
            }

            @Override
            public void onVideoSize(Size display, Size video) {
                Logger.info(TAG,"display w:"+display.width+",h:"+display.height+
                        ", video w:"+video.width+",h:"+video.height);
                if (videoDisplayAdapter != null){
                    // The size adjustment is queued to run on the GL thread, not on the thread
                    // that delivers the callback.
                    videoRender.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            videoDisplayAdapter.adjustDisplaySize(display,video);
                        }
                    });
                }
            }
        };
    }


    /**
     * 根据是否硬解，确定视频传输过滤器对象
     * @param isHardwareAccelerated 是否为硬解
     */
    private long userFrameInputFilter(boolean isHardwareAccelerated){
        // Returns 10009 without touching the filter fields when GLRender has no FilterManager.
        FilterManager filterManager = videoRender.getFilterManager();
        if (filterManager == null){
            Logger.error(TAG,"view no ready!");
            return 10009L;
        }
        // One filter object may implement any combination of the three interfaces; every field is
        // reassigned, so references to a previous filter are cleared.
        Object filter = filterManager.userFrameInputFilter(isHardwareAccelerated);
        //image data consumer
        if (filter instanceof ImageDataConsumer){
            imageDataConsumer = (ImageDataConsumer)filter;
        }else{
            imageDataConsumer = null;
        }
        //image transform
        if (filter instanceof VideoDisplayAdapter){
            videoDisplayAdapter = (VideoDisplayAdapter)filter;
        }else{
            videoDisplayAdapter = null;
        }
        //rotation setting
        if (filter instanceof RotationSetting){
            rotationSetting = (RotationSetting)filter;
        }else{
            rotationSetting = null;
        }
        return 0L;
    }


    /**
     * 获取 @FilterManager
     * @return @FilterManager
     */
    public @Nullable FilterManager getFilterManager(){
        return videoRender.getFilterManager();
    }

    /**
     * 匹配解码器时， 获取相关的句柄
     * @return 句柄
     */
    public RenderHandle getRenderHandle(){
        return renderBridge.getRenderHandle();
    }



    @Override
    public void onGLDestroyed() {
        // The life callback hears about destruction before the bridge is released.
        if (viewLifeCallback != null){
            viewLifeCallback.onDestroy(this);
        }
        renderBridge.release();
    }

    @Override
    public void onGLError(@NonNull Exception exception) {
        if (viewLifeCallback != null){
            viewLifeCallback.onError(exception);
        }
    }

    @Override
    public void onGlAvailable(@Nullable SurfaceTexture surfaceTexture, int width, int height) {
        if (viewLifeCallback != null){
            viewLifeCallback.onReady(this,width,height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // Surface texture lifecycle events are forwarded unchanged to GLRender.
        videoRender.onSurfaceTextureAvailable(surface,width,height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        videoRender.onSurfaceTextureDestroyed(surface);
        // Returning true lets TextureView release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        videoRender.onSurfaceTextureSizeChanged(surface,width,height);
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        // Each texture update first lets the bridge draw, then informs GLRender.
        renderBridge.onDrawFrame();
        videoRender.onSurfaceTextureUpdated(surface);
    }


    /**
     * gl render
     */
    @Override
    public void onSwapBuffer() {
        //toggle opaque back and forth to make the view refresh
        this.post(new Runnable() {
            @Override
            public void run() {
                // post runs this on the UI thread, where view state may be changed; opacity ends
                // at its starting value and only the toggle itself matters.
                boolean o = AVPlayerView.this.isOpaque();
                AVPlayerView.this.setOpaque(!o);
                AVPlayerView.this.setOpaque(o);
            }
        });
    }

    @Override
    public void onTextureChange(@Nullable SurfaceTexture surfaceTexture) {
         // The Surface wrapping the texture is released as soon as changeSurface returns; a null
         // texture is passed on as null.
         if (surfaceTexture != null){
             Surface x = new Surface(surfaceTexture);
             renderBridge.changeSurface(x);
             x.release();
         }else{
             renderBridge.changeSurface(null);
         }
    }

    /**
     * onReady is fired from onGlAvailable, onError from onGLError, and onDestroy from
     * onGLDestroyed before the bridge is released.
     */
    public interface OnViewLifeCallback{
        void onReady(@NonNull AVPlayerView renderView, int width, int height);
        void onError(@NonNull Exception exception);
        void onDestroy(@NonNull AVPlayerView renderView);
    }

    /**
     * Receives key-down and key-up TouchEvents, and batches of MoveEvent built per pointer in
     * onTouchEvent.
     */
    public interface OnTouchCallback{
        void onTouchEvent(TouchEvent touchEvent);
        void onMoveEvent(MoveEvent[] moveEvents);
    }

    public void setOnViewLifeCallback(OnViewLifeCallback viewLifeCallback) {
        this.viewLifeCallback = viewLifeCallback;
    }

    public void setOnTouchCallback(OnTouchCallback onTouchCallback) {
        this.onTouchCallback = onTouchCallback;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //ACTION_UP and ACTION_CANCEL only report key up; ACTION_POINTER_UP leaves the lifted pointer out of the move events;
        //other actions besides down and move are ignored
        int currentIndex = -1;
        // currentIndex is the pointer id to leave out of the move batch, with -1 meaning none.
        // ACTION_DOWN therefore sends a key-down and then reports every pointer.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                TouchEvent touchEvent = new TouchEvent();
                touchEvent.keyStatus = TouchEvent.KeyStatus.kKeyUp.value;
                touchEvent.timeStamp = System.currentTimeMillis();
                if (onTouchCallback != null)
                    onTouchCallback
                        .onTouchEvent(touchEvent);
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Holds the lifted pointer's id, not its index; because currentIndex is no longer
                // -1, the fall-through skips the key-down.
                currentIndex = event.getPointerId(event.getActionIndex());
                // fall through
            case MotionEvent.ACTION_DOWN:
                if (currentIndex == -1){
                    TouchEvent touchEvent = new TouchEvent();
                    touchEvent.keyStatus = TouchEvent.KeyStatus.kKeyDown.value;
                    touchEvent.timeStamp = System.currentTimeMillis();
                    if (onTouchCallback != null)
                        onTouchCallback
                                .onTouchEvent(touchEvent);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            default:
                return true;
        }
        int pointerCount = event.getPointerCount();
        List<MoveEvent> moveEventList = new ArrayList<>();
        // Each pointer except the lifted one becomes a MoveEvent carrying its pointer id.
        for (int i = 0; i < pointerCount; ++i) {
            int pointId = event.getPointerId(i);
            if (currentIndex != pointId) {
                MoveEvent moveEvent = new MoveEvent();
                moveEvent.timeStamp = System.currentTimeMillis();
                moveEvent.index = pointId;
                MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                event.getPointerCoords(i, coords);
                float width = this.getWidth();
                float height = this.getHeight();
                // Coordinates become fractions of the view size, then rotation and flips apply.
                // For example, with kRotation_90 a touch at (0.2, 0.3) gives tx = 0.3 and ty = 1 −
                // 0.2 = 0.8. A horizontal flip then mirrors the rotated value, giving (0.7, 0.8).
                float nx = coords.x / width;
                float ny = coords.y / height;
                float tx = nx, ty = ny;
                if (rotation == Rotation.kRotation_90) {
                    tx = ny;
                    ty = 1 - nx;
                } else if (rotation == Rotation.kRotation_180) {
                    tx = 1 - nx;
                    ty = 1 - ny;
                } else if (rotation == Rotation.kRotation_270) {
                    tx = 1 - ny;
                    ty = nx;
                }
                if (isFlipHorizontal) {
                    tx = 1 - tx;
                }
                if (isFlipVertical) {
                    ty = 1 - ty;
                }
                moveEvent.x = tx;
                moveEvent.y = ty;
                moveEvent.sync = false;
                moveEventList.add(moveEvent);
            }
        }
        // Only the final MoveEvent of a batch has sync set to true; all earlier ones keep false.
        moveEventList.get(moveEventList.size() -1).sync = true;
        if (onTouchCallback != null){
            onTouchCallback.onMoveEvent(moveEventList.toArray(new MoveEvent[]{}));
        }
        return true;
    }

    //===================public function ===============================
    /**
     * 设置旋转与翻转
     * @param realPlayRotation 角度
     * @param bFlipHorizontal 是否水平倒转
     * @param bFlipVertical 是否垂直倒转
     * @return 错误码
     */
    public long setRotation(final Rotation realPlayRotation,final boolean bFlipHorizontal,final boolean bFlipVertical){
        // Returns 10009 when the active filter has no RotationSetting, leaving the stored rotation
        // unchanged. Otherwise the filter update is queued on the GL thread, and the fields used
        // by onTouchEvent change at once.
        if (rotationSetting == null){
            Logger.error(TAG,"no rotation setting.");
            return 10009L;
        }
        videoRender.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                rotationSetting.setRotation(realPlayRotation,bFlipHorizontal,bFlipVertical);
            }
        });
        rotation = realPlayRotation;
        isFlipHorizontal = bFlipHorizontal;
        isFlipVertical = bFlipVertical;
        return 0L;
    }


    /**
     * 开始播放
     * @param realPlayParam 相应参数
     * @param newDevice 当前的设备
     * @return 错误码
     */
    public long startPlay(RealPlayParam realPlayParam, Device newDevice){
        // Claims the view under deviceLock; a call made while another device holds it returns
        // 10009.
        synchronized(deviceLock){
            if (device != null){
                Logger.error(TAG,"view was using.");
                return 10009L;
            }
            device = newDevice;
        }
        if (isPlaying){
            Logger.error(TAG,"view was playing.");
            return 10009L;
        }
        long result = 0;
        int codecId = realPlayParam.video_codec_id;
        boolean hw_support = true;
        // Forced software decoding with H.265 is rejected, so software decoding only ever runs
        // with H.264.
        if (realPlayParam.forceSoftDecode && codecId == VideoCodecType.kH265.value){
            Logger.error(TAG,"start play not support codec id:"+codecId);
            return 10009L;
        }
        // Software path when forced or when no OES support has been recorded: the codec becomes
        // H.264 and the software filter is selected. Otherwise checkHWSupport may already turn
        // H.265 into H.264. If no hardware decoder remains, the software filter runs with H.264.
        // For example: OES supported, H.265 requested, H.264 hardware only, giving the hardware
        // filter with H.264.
        if (realPlayParam.forceSoftDecode || !SystemProperties.getInstance().isSupportOES()){
            realPlayParam.video_codec_id = VideoCodecType.kH264.value;
            result = userFrameInputFilter(false);
            if (result != 0L)
                return result;
            renderBridge.markHardwareAcceleration(false);
        }else{
            hw_support = checkHWSupport(realPlayParam);
            if (hw_support){
                result = userFrameInputFilter(true);
                if (result != 0L)
                    return result;
                renderBridge.markHardwareAcceleration(true);
            }else{
                realPlayParam.video_codec_id = VideoCodecType.kH264.value;
                result = userFrameInputFilter(false);
                if (result != 0L)
                    return result;
                renderBridge.markHardwareAcceleration(false);
            }
        }
         // The renderer starts only after the filter and the hardware flag are set, and isPlaying
         // is set last.
         videoRender.start();
         isPlaying = true;
         return 0L;
    }

    public long stopPlay(Device oldDevice){
        // Only the device holding the view clears the claim; with any other device the renderer is
        // still stopped and isPlaying cleared.
        synchronized(deviceLock){
            if (device == oldDevice)
                device = null;
        }
        videoRender.stop();
        this.isPlaying = false;
        return 0L;
    }


    //============ constructors ============
    public AVPlayerView(@NonNull Context context) {
        super(context);
        // Every constructor ends with init, so the renderers and bridge exist as soon as the view
        // is built.
        init();
    }

    public AVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
