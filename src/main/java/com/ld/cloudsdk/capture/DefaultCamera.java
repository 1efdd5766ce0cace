/*
 * Opens a front or back camera through camera2 and sends its frames either straight into a
 * caller-supplied Surface or, when none is given, through an ImageReader. The ImageReader's
 * YUV_420_888 images are repacked into a planar Y-U-V buffer and passed to OnFrameCallback. init()
 * must run first: it picks the camera id, computes the orientation and chooses the largest output
 * size within the requested bounds. start() opens the camera, onOpened() creates the capture
 * session, and the session callback's onConfigured() issues a repeating record request with
 * autofocus. Device, session and reader changes happen under lock, stop() tears them down in
 * session, device, reader order, and failures are reported through OnExceptionCallback.
 */
package com.ld.cloudsdk.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.CameraType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own CameraDevice.StateCallback, so openCamera() results arrive in onOpened,
 * onDisconnected and onError. It is also the ImageReader listener that receives frames.
 */
public class DefaultCamera extends CameraDevice.StateCallback implements ImageReader.OnImageAvailableListener {
    public static final String TAG = "DefaultCamera";
    public final int selectedFormat = ImageFormat.YUV_420_888;

    public final Activity activity;
    public final CameraData cameraData;
    public final OnExceptionCallback onExceptionCallback ;

    public ImageReader imageReader;
    public Size selectedSize;
    /**
     * Reused for every frame and sized in onOpened to width*height*12/8 bytes, the 12 bits per
     * pixel of YUV_420_888.
     */
    public ByteBuffer yuvBuffer = null;
    public CameraManager cameraManager;
    public String cameraId;
    public CameraDevice camera;
    /**
     * Set only in onReady, not in onConfigured; stop() closes it when present.
     */
    public CameraCaptureSession session;
    /**
     * Taken by init, start, stop and the device and session callbacks.
     */
    public final Object lock = new Object();
    public int orientation;
    /**
     * Null selects the ImageReader path with frame callbacks. Non-null makes the camera render
     * directly into this Surface, and then no frames reach OnFrameCallback.
     */
    public Surface encoderSurface;

    public interface OnFrameCallback {
        void onFrame(ByteBuffer yuvBuffer, int width, int height, long timeStamp);
    }

    public interface OnExceptionCallback {
        void onException(Exception ex);
    }

    public OnFrameCallback onFrameCallback = null;

    public DefaultCamera(Activity activity, CameraData cameraData, OnExceptionCallback onExceptionCallback) {
        this.activity = activity;
        this.cameraData = cameraData;
        this.onExceptionCallback = onExceptionCallback;
    }

    //计算最优分辨率，不超过预期分辨率的最大分辨率
    private Size chooseOptimalSize() {
        // Returns 0x0 when no target size is set, the map is missing or no size fits, and init()
        // treats that as failure. Only sizes within both bounds qualify, and the largest area
        // wins, keeping the first one on a tie. With a 1280x720 target and outputs 1920x1080,
        // 1280x720 and 640x480, the first is dropped and 1280x720 (921600) beats 640x480 (307200).
        Size result = new Size(0, 0);
        if (cameraData.cameraWidth == 0 || cameraData.cameraHeight == 0) {
            return result;
        }

        try {
            CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(this.cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return result;
            }

            Size[] sizes = map.getOutputSizes(this.selectedFormat);
            List<Size> supportedSizes = new ArrayList<>();
            for (Size size : sizes) {
                if (size.getHeight() <= cameraData.cameraHeight && size.getWidth() <= cameraData.cameraWidth) {
                    supportedSizes.add(size);
                }
            }

            long maxSize = 0;
            for (Size size : supportedSizes) {
                long sizeValue = size.getWidth() * size.getHeight();
                if (sizeValue > maxSize) {
                    maxSize = sizeValue;
                    result =size;
                }
            }
        } catch (CameraAccessException e) {
            Logger.error(TAG, "chooseOptimalSize error:" + e.getClass() +","+ e.getMessage());
        }
        return result;
    }

    /**
     * Repacks the image into tightly packed I420: all Y rows, then a quarter-size U plane, then V,
     * dropping row padding and chroma interleaving. A 1280x720 frame fills 921600 + 230400 +
     * 230400 = 1382400 bytes, exactly the allocated size. The shared yuvBuffer is overwritten on
     * every frame, and any exception, such as an image too large for it, yields null so the frame
     * is dropped.
     */
    private ByteBuffer generateYUV420PBuffer(Image image) {
        try {
            ((Buffer) this.yuvBuffer).clear();
            Image.Plane[] planes =  image.getPlanes();
            final int width = image.getWidth();
            final int height = image.getHeight();
            for (int i = 0; i < planes.length; i++) {
                ByteBuffer buffer = planes[i].getBuffer();
                ((Buffer) buffer).rewind();
                switch(i) {
                    case 0:
                        // Absolute indexing by row stride skips the padding at the end of each
                        // luma row and copies exactly width bytes per row.
                        final int rowStrideY = planes[i].getRowStride();
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                this.yuvBuffer.put(buffer.get(row * rowStrideY + col));
                            }
                        }
                        break;
                    /* 假设是YUV420SP格式，那么u,v
                    u是第二位
                    v是第三位
                     */
                    case 1://u
                        //如果Pixel Stride为2，则U、V交错
                        final int pixelStrideU = planes[i].getPixelStride();
                        // Each chroma row holds width / 2 samples and starts at a multiple of the
                        // row stride, so any row padding is skipped. A 640x480 frame yields
                        // 76800 bytes, which is 320x240.
                        final int rowStrideU = planes[i].getRowStride();
                        for (int row = 0; row < height / 2; row++) {
                            for (int u = 0; u < width / 2; u++) {
                                final byte U = buffer.get(row * rowStrideU + u * pixelStrideU);
                                yuvBuffer.put(U);
                            }
                        }
                        break;
                    // Walks the plane the same way as U; with a pixel stride of 2 this takes every
                    // second byte of the interleaved plane.
                    case 2://v
                        final int pixelStrideV = planes[i].getPixelStride();
                        final int rowStrideV = planes[i].getRowStride();
                        for (int row = 0; row < height / 2; row++) {
                            for (int v = 0; v < width / 2; v++) {
                                final byte V = buffer.get(row * rowStrideV + v * pixelStrideV);
                                yuvBuffer.put(V);
                            }
                        }
                        break;
                }
            }
            return yuvBuffer;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Any type other than the front value selects the back camera. Returns the first id whose
     * LENS_FACING matches, skipping ids with no facing, or null when none matches or enumeration
     * throws.
     */
    private String getCameraIDByType(int type) {
        CameraType cameraType = CameraType.KBack;
        if (type == CameraType.KFront.value) {
            cameraType = CameraType.KFront;
        }

        String preCameraId = null;
        try {
            String[] cameraIdList = this.cameraManager.getCameraIdList();
            for (String cameraId : cameraIdList) {
                CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) {
                    continue;
                }

                if (cameraType == CameraType.KFront && facing == CameraMetadata.LENS_FACING_FRONT) {
                    preCameraId = cameraId;
                    break;
                }

                if (cameraType == CameraType.KBack && facing == CameraMetadata.LENS_FACING_BACK) {
                    preCameraId = cameraId;
                    break;
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, "get camera id error:" + ex.getClass() + "," + ex.getMessage());
        }

        return preCameraId;
    }

    private int getCameraOrientation() {
        // Converts the display rotation to degrees; the switch leaves 0 for any unlisted value.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            case Surface.ROTATION_0:
                degree = 0;
                break;
        }

        try {
            CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(this.cameraId);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            if (orientation == null) {
                return 0;
            }

            int result;
            // Front cameras add the display rotation and back cameras subtract it, wrapped with
            // modulo 360. A back sensor at 90 with the display at 90 gives (90 - 90 + 360) % 360 =
            // 0; a front sensor at 270 with the display at 90 gives (270 + 90) % 360 = 0.
            if (cameraData.cameraType == CameraType.KFront.value) {
                result = (orientation + degree) % 360;
            } else {
                result = (orientation - degree + 360) % 360;
            }

            return result;
        } catch (Exception ex) {
            Logger.error(TAG, "getCameraOrientation error:" + ex.getClass() + "," + ex.getMessage());
        }

        return 0;
    }

    public Size getCaptureSize() {
        return this.selectedSize;
    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Must run before start(): it sets cameraManager and cameraId, which start() needs, and
     * selectedSize, which onOpened uses. Returns false if no camera with the requested facing or
     * no usable size exists.
     */
    public boolean init() {
        synchronized (lock) {
            this.cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            this.cameraId = getCameraIDByType(cameraData.cameraType);
            if (this.cameraId == null) {
                Logger.error(TAG, "can not find support camera.");
                return false;
            }

            this.orientation = getCameraOrientation();
            Logger.info(TAG, "camera orientation:" + this.orientation);
            this.selectedSize = chooseOptimalSize();
            if (this.selectedSize.getWidth() == 0 || this.selectedSize.getHeight() == 0) {
                Logger.error(TAG, "can not find support camera size.");
                return false;
            }

            Logger.info(TAG, "camera width:" + this.selectedSize.getWidth() +",height:" + this.selectedSize.getHeight());
            return true;
        }
    }

    public final CameraCaptureSession.StateCallback cameraCaptureSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onReady(@NonNull CameraCaptureSession session) {
            super.onReady(session);
            // Stored here so that stop() can stop and close the session.
            synchronized (lock) {
                DefaultCamera.this.session = session;
            }
        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            synchronized (lock) {
                // The device may have been closed by stop() or onDisconnected before configuration
                // finished; in that case no request is issued.
                if (camera == null) {
                    return;
                }

                try {
                    //录像模板
                    CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                    // Targets the same surface the session was created with in onOpened.
                    if (encoderSurface == null) {
                        builder.addTarget(DefaultCamera.this.imageReader.getSurface());
                    } else {
                        builder.addTarget(encoderSurface);
                    }

                    //设置对焦模式-自动
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(session.getDevice().getId());
                    int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                    if (modes != null) {
                        // Sets auto when it is listed, but continuous picture overrides it and
                        // ends the scan, so continuous wins whatever the order. If neither is
                        // listed, the template's default stays.
                        for (int mode : modes) {
                            if (mode == CameraCharacteristics.CONTROL_AF_MODE_AUTO) {
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                            }

                            //如果支持连续自动对焦，优先选用
                            if(mode == CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                break;
                            }
                        }
                    }

                    // The repeating request keeps frames coming until stop() calls
                    // stopRepeating().
                    session.setRepeatingRequest(builder.build(), null,null);
                } catch (Exception ex) {
                    Logger.error(TAG, "camera repeat capture error：" + ex.getClass() +","+ ex.getMessage());
                }
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            Logger.error(TAG, "Failed to configure capture session.");
            // Releases whatever was opened before reporting the failure.
            stop();
            if (onExceptionCallback != null) {
                onExceptionCallback.onException(new Exception("camera session config fail"));
            }
        }
    };

    @Override
    public void onOpened(@NonNull CameraDevice camera) {
        synchronized (lock) {
            this.camera = camera;
            if (encoderSurface == null) {
                // At most two images can be held at once, so onImageAvailable closes each one it
                // acquires.
                this.imageReader = ImageReader.newInstance(this.selectedSize.getWidth(), this.selectedSize.getHeight(), this.selectedFormat, 2);
                this.yuvBuffer = ByteBuffer.allocateDirect(this.selectedSize.getWidth() * this.selectedSize.getHeight() * ImageFormat.getBitsPerPixel(this.selectedFormat) / 8);
                imageReader.setOnImageAvailableListener(this, null);
                try {
                    camera.createCaptureSession(Collections.singletonList(imageReader.getSurface()), cameraCaptureSessionStateCallback, null);
                } catch (CameraAccessException e) {
                    Logger.error(TAG, "createCaptureSession error：" + e.getClass() +"," + e.getMessage());
                }
            } else {
                try {
                    // Encoder path: the camera renders straight into the supplied Surface, with no
                    // ImageReader or copy.
                    camera.createCaptureSession(Collections.singletonList(encoderSurface), cameraCaptureSessionStateCallback, null);
                } catch (CameraAccessException e) {
                    Logger.error(TAG, "createCaptureSession error：" + e.getClass() +"," + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onDisconnected(@NonNull CameraDevice camera) {
        synchronized (lock) {
            camera.close();
            DefaultCamera.this.camera = null;
        }
    }

    @Override
    public void onError(@NonNull CameraDevice camera, int error) {
        Logger.error(TAG, "open camera error:" + error);
        // A device error triggers a reopen of the same camera id with this object as the callback,
        // which leads to onOpened again. Other errors close the device and are reported.
        if(error == CameraDevice.StateCallback.ERROR_CAMERA_DEVICE) {
            try {
                cameraManager.openCamera(DefaultCamera.this.cameraId,DefaultCamera.this,null);
            } catch (Exception ex) {
                Logger.error(TAG, "reopen camera id error:" + ex.getClass() + "," + ex.getMessage());
                if (onExceptionCallback != null) {
                    onExceptionCallback.onException(ex);
                }
            }
        } else {
            synchronized (lock) {
                camera.close();
                DefaultCamera.this.camera = null;
            }

            if (onExceptionCallback != null) {
                onExceptionCallback.onException(new Exception("camera on error code:" + error));
            }
        }
    }

    public void setOnFrameCallback(OnFrameCallback callback) {
        this.onFrameCallback = callback;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireNextImage() can return null when no new image is queued.
        Image image= reader.acquireNextImage();
        if (image == null) {
            return;
        }

        // Converts the image only when a callback is set, but the image is closed either way to
        // free its slot. timeStamp is the image's timestamp in nanoseconds.
        if (this.onFrameCallback != null) {
            long timeStamp = image.getTimestamp();
            ByteBuffer buffer = generateYUV420PBuffer(image);
            if (buffer != null) {
                this.onFrameCallback.onFrame(buffer, image.getWidth(), image.getHeight(), timeStamp);
            }
        }

        image.close();
    }

    /**
     * Pass null to get ImageReader frames through OnFrameCallback, or a Surface for direct
     * rendering. Returns early if init() has not set cameraManager. Opening is asynchronous and
     * the result arrives in onOpened or onError; permission and open failures go to
     * OnExceptionCallback.
     */
    public void start(Surface surface) {
        synchronized (lock) {
            if (this.cameraManager == null) {
                Logger.error(TAG, "cameraManager was null!");
                return;
            }

            this.encoderSurface = surface;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Logger.error(TAG, "no camera permission error");
                    if (onExceptionCallback != null) {
                        onExceptionCallback.onException(new Exception("no camera permission"));
                    }
                    return;
                }
                this.cameraManager.openCamera(this.cameraId, this, null);
            } catch (Exception ex) {
                Logger.error(TAG, "create camera error:" + ex.getClass() +"," + ex.getMessage());
                if (onExceptionCallback != null) {
                    onExceptionCallback.onException(ex);
                }
            }
        }
    }

    /**
     * Tears down in session, device, reader order, and ignores stopRepeating() failures so the
     * session is still closed. encoderSurface and yuvBuffer are left as they are, and start() can
     * open the camera again.
     */
    public void stop() {
        synchronized (lock) {
            if (this.session != null) {
                try {
                    this.session.stopRepeating();
                } catch (Exception ignored) {}

                this.session.close();
                this.session = null;
            }

            if (this.camera != null) {
                this.camera.close();
                this.camera = null;
            }

            if (this.imageReader != null) {
                this.imageReader.close();
                this.imageReader = null;
            }
        }
    }
}
