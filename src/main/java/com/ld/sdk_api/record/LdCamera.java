package com.ld.sdk_api.record;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;

import com.ld.sdk_api.LdCloudSdkApi;
import com.ld.sdk_api.utils.Logging;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * extern local camera device to ember, video only
 *
 */

public class LdCamera{
	public static final String TAG = "sdk-LdCamera";
	public static final int SIZE_WIDTH_LIMIT = 1280; // only sizes narrower than this are advertised in the camera parameters

	public Camera mCamera_ = null;
	public String mIp_ = null;
	public int mPort_ = 0;

	public int mPreviewWidth_ = 1280;
	public int mPreviewHeight_ = 720;
	public int mBitrate_ = 2000000;
	public int mFps = 25;
	public int mFrameSize_ = 0;
	public byte[] mPreviewData = null;
	
	public long mStartFrameTime_ = 0;

    public Camera.PreviewCallback mPrewviewCallback_ = new Camera.PreviewCallback() { 
        @Override  
        public void onPreviewFrame(byte[] data, Camera camera) { 
        	// The buffer is handed back on every path, only after the frame has been used, so the
        	// camera always has one to fill; with a single buffer, skipping this stops all later callbacks.
        	// A frame shorter than width*height*3/2 is dropped rather than sent, so the native
        	// side never reads past the end of the data.
        	if (data.length < mFrameSize_) {
        		Logging.e(TAG, "Frame data length is too small : " + data.length);
        		camera.addCallbackBuffer(mPreviewData); // 必须有，否则后续不会回调
        		return;
        	}
        	LdCloudSdkApi.instance().native_send_cameradata(mIp_, mPort_, mPreviewWidth_, mPreviewHeight_, mBitrate_, data, mFrameSize_);
        	camera.addCallbackBuffer(mPreviewData); // 必须有，否则后续不会回调
        } 
    }; 

	/**
	 * Opens the front camera when isFirstCamera is true and the back camera otherwise, then starts
	 * NV21 preview at the stored size and streams each frame through the preview callback.
	 */
	private boolean _onCameraOpen(boolean isFirstCamera) {
		// Any camera that is already open is released first, so a repeated start reopens the
		// device instead of leaking it.
		_onCameraStop();
        try {
        	int cameraCount = Camera.getNumberOfCameras();
        	Logging.i(TAG, "there has " + cameraCount + " camera devices.");
        	Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        	int cameraId = -1;
        	for (int i = 0; i < cameraCount; i++) {
        		Camera.getCameraInfo(i, cameraInfo);
        		Logging.i(TAG, "the " + i + " camera device info: facing=" + cameraInfo.facing);
        		if (isFirstCamera && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        			|| !isFirstCamera && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        			cameraId = i;
        		}
        	}
        	try {
        		// When no camera faces the requested way, cameraId stays -1 and the open fails;
        		// the catch below turns that into a false return.
        		mCamera_ = Camera.open(cameraId);;
        	} catch (RuntimeException e) {
        		Logging.e(TAG, "open device " + cameraId + " fail : " + e.getLocalizedMessage());
        		return false;
        	}
        	Logging.i(TAG, "open device " + cameraId + " succeed.");
        	Camera.Parameters param = mCamera_.getParameters();
        	setDefaultParameters(param); // set default parameter
        	param.setPreviewFormat(ImageFormat.NV21);
        	param.setPreviewSize(mPreviewWidth_, mPreviewHeight_);
        	List<int[]> range = new LinkedList<int[]>();
            for (int[] fpsRange : param.getSupportedPreviewFpsRange()) {
                Logging.i(TAG, "startPreview: support fps range is " + fpsRange[0] + "-" + fpsRange[1]);
                // use the last range whose bounds both do not exceed the target fps
                if ((mFps * 1000) >= fpsRange[0] && (mFps * 1000) >= fpsRange[1]) {
                	param.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
                	param.setPreviewFrameRate(mFps);
                }
            }
        	mCamera_.setParameters(param);
        	mCamera_.setPreviewCallbackWithBuffer(mPrewviewCallback_);
        	// With setPreviewCallbackWithBuffer no frames arrive until at least one buffer is
        	// queued, and this must follow that call.
        	mCamera_.addCallbackBuffer(mPreviewData); // 必须要有，否则不会采集数据
        	// A dummy texture is attached because preview needs an output target even though no
        	// view shows the frames.
        	mCamera_.setPreviewTexture(new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES));
        	mCamera_.startPreview();
        	return true;
        } catch (IOException exception) {
        	Logging.e(TAG, "failed to start camera : " + exception.getLocalizedMessage());
        	return false;
        }
	}

	private void _onCameraStop() {
		try {
            if (mCamera_ != null) {
            	mCamera_.setPreviewCallbackWithBuffer(null); //停止回调数据
            	mCamera_.stopPreview(); //停止预览
            	mCamera_.release();  //释放相机
            	mCamera_ = null;
            }
        } catch (Exception e) {
        	Logging.e(TAG, e.getLocalizedMessage());
            e.printStackTrace();
        }
		//notify to stop send camera data
		LdCloudSdkApi.instance().native_stop_camera(mIp_, mPort_);
	}
	
	/**
	 * Narrows the advertised focus modes and the picture, preview and video size lists of the
	 * given parameters in place, and returns the same object.
	 */
	private Camera.Parameters setDefaultParameters(Camera.Parameters parameters) {
        Set<String> focusModes = new HashSet<String>(Arrays.asList(Camera.Parameters.FOCUS_MODE_AUTO,
        		Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
        		Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_INFINITY,
        		Camera.Parameters.FOCUS_MODE_MACRO));
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        StringBuilder supportedFocusModesBuilder = new StringBuilder();
        for (String str : supportedFocusModes) {
            if (focusModes.contains(str)) {
                supportedFocusModesBuilder.append(str + ",");
            }
        }

        // The trailing comma is removed and the list is written only when at least one mode
        // matched, so an empty list never replaces the device's own list.
        if (supportedFocusModesBuilder.length() > 1) {
            supportedFocusModesBuilder.deleteCharAt(supportedFocusModesBuilder.length() - 1);
            String temp = supportedFocusModesBuilder.toString();
            parameters.set("focus-mode-values", temp);
        }
        String modes = supportedFocusModesBuilder.toString();
        // Continuous-picture focus is chosen only when the device reports it; otherwise the
        // current focus mode is kept.
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        List<Camera.Size> supportedPictureSizeList = parameters.getSupportedPictureSizes();
        StringBuilder picSizeBuilder = new StringBuilder();
        for (Camera.Size size : supportedPictureSizeList) {
            // Only sizes narrower than SIZE_WIDTH_LIMIT are listed, so a 1280-wide size is left
            // out of the advertised list.
            if (size.width < SIZE_WIDTH_LIMIT)
                picSizeBuilder.append(size.width + "x" + size.height + ",");
        }
        if (picSizeBuilder.length() > 1) {
            picSizeBuilder.deleteCharAt(picSizeBuilder.length() - 1);
            String temp = picSizeBuilder.toString();
            parameters.set("picture-size-values", temp);
        }

        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        StringBuilder previewSizeBuilder = new StringBuilder();
        for (Camera.Size size : previewSizeList) {
            if (size.width < SIZE_WIDTH_LIMIT)
                previewSizeBuilder.append(size.width + "x" + size.height + ",");
        }
        if (previewSizeBuilder.length() > 1) {
            previewSizeBuilder.deleteCharAt(previewSizeBuilder.length() - 1);
            String temp = previewSizeBuilder.toString();
            parameters.set("preview-size-values", temp);
        }

        // null when the camera has no separate video output
        List<Camera.Size> videoSizeList = parameters.getSupportedVideoSizes();
        StringBuilder videoSizeBuilder = new StringBuilder();
        if (videoSizeList != null) {
            for (Camera.Size size : videoSizeList) {
                if (size.width < SIZE_WIDTH_LIMIT)
                    videoSizeBuilder.append(size.width + "x" + size.height + ",");
            }
        }
        if (videoSizeBuilder.length() > 1) {
            videoSizeBuilder.deleteCharAt(videoSizeBuilder.length() - 1);
            String temp = videoSizeBuilder.toString();
            parameters.set("video-size-values", temp);
        }
        return parameters;
    }

	/**
	 * start capture camera then will auto invoke callback to send stream to ember
	 * @param ip ember's ip
	 * @param port ember's port
	 * @param isFirstCamera camera device type, param: [true for front camera | false for back camera]
	 *            camera capture default parameter: [width=1280|height=720|bitrate=2000000] 
	 * @return true if start capture succeed else false
	 */
	public boolean startCapture(String ip, int port, boolean isFirstCamera, int width, int height, int bitrate) {
		// This logs the previous address, because the fields are assigned only after this line.
		Logging.i(TAG, "start capture : " + mIp_ + ":" + mPort_ + " " + isFirstCamera + " " + width + " " + height + " " + bitrate);
		mIp_ = ip;
		mPort_ = port;
		mPreviewWidth_ = width;
		mPreviewHeight_ = height;
		mBitrate_ = bitrate;
		// NV21 holds a full-size luma plane plus a half-size interleaved chroma plane, so a frame
		// takes width*height*3/2 bytes, e.g. 1280x720 gives 1382400.
		mFrameSize_ = mPreviewWidth_ * mPreviewHeight_ * 3 / 2;
		mPreviewData = new byte[mFrameSize_]; 
		return _onCameraOpen(isFirstCamera);
	}

	/**
	 * stop capture camera, will auto invoke another callback
	 */
	public void stopCapture() {
		_onCameraStop();
	}
}
