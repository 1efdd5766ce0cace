/*
 * Wraps one native device created under a Client handle. Almost every method passes the stored
 * handle and its arguments to a static native call and returns that call's int code as a long; the
 * checks below treat nonzero as failure. Playback follows the order bindRenderView, startRealPlay,
 * stopRealPlay, unbindRenderView, with destroy last. Those four methods share isPlaying,
 * renderView and renderHandle under the instance lock. While playing, the bound view's touch and
 * move events flow back through sendTouchEvent and sendMoveEvent.
 */
package com.ld.cloudsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.callback.DeviceNotifies;
import com.ld.cloudsdk.callback.GameSaveCallback;
import com.ld.cloudsdk.callback.GetPackagesCallback;
import com.ld.cloudsdk.callback.LoadGameSaveCallback;
import com.ld.cloudsdk.callback.PreviewCallback;
import com.ld.cloudsdk.callback.QueryDiskCallback;
import com.ld.cloudsdk.callback.QueryScreenCallback;
import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.callback.ResourceDetailCallback;
import com.ld.cloudsdk.entity.DeviceParam;
import com.ld.cloudsdk.entity.FunctionKey;
import com.ld.cloudsdk.entity.GameInfo;
import com.ld.cloudsdk.entity.GameSave;
import com.ld.cloudsdk.entity.GameSaveLoad;
import com.ld.cloudsdk.entity.GamepadButton;
import com.ld.cloudsdk.entity.IMEType;
import com.ld.cloudsdk.entity.JoystickAxis;
import com.ld.cloudsdk.entity.MoveEvent;
import com.ld.cloudsdk.entity.PackageType;
import com.ld.cloudsdk.entity.PreviewParam;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.entity.RenderHandle;
import com.ld.cloudsdk.entity.SensorData;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TouchEvent;
import com.ld.cloudsdk.entity.TransferFileParam;
import com.ld.cloudsdk.view.AVPlayerView;

public class Device {
    public static final String TAG = "Device";
    /**
     * This is the native device handle written by nativeAddDevice. destroy sets it to 0, after
     * which every wrapper passes 0 to native code.
     */
    public long handle;
    /**
     * It is volatile so that destroy, which reads it without the lock, sees updates made inside
     * the synchronized methods. It becomes true only after both the view and native playback have
     * started successfully.
     */
    public volatile boolean isPlaying = false;
    /**
     * Set by bindRenderView and cleared by unbindRenderView; startRealPlay needs it to be
     * non-null.
     */
    public volatile AVPlayerView renderView = null;
    /**
     * Taken from the view at bind time and handed to nativeRealPlay; it is cleared together with
     * renderView.
     */
    public RenderHandle renderHandle = null;

    public Device(long clientHandle,
           DeviceParam deviceParam,
           DeviceNotifies notifies) {
        long[] handleBuffer = new long[1];
        // handleBuffer[0] is the out-parameter that nativeAddDevice fills. Java zero-fills the
        // array, so handle is 0 if the native call writes nothing.
        nativeAddDevice(clientHandle, handleBuffer, deviceParam, notifies);
        this.handle = handleBuffer[0];
    }

    public long getHandle() {
        return handle;
    }

    public long transferFile(TransferFileParam transferFileParam, RequestCallback callback) {
        // Like most methods below, this is a thin wrapper that returns the native int result,
        // widened to long, unchanged.
        return nativeTransferFile(handle, transferFileParam, callback);
    }

    public long startRealPlay(RealPlayParam realPlayParam) {
        // Locking on this serialises playback and bind/unbind changes, so isPlaying, renderView
        // and renderHandle change together.
        synchronized (this) {
            // A second start while playing returns 10005 and changes nothing.
            if (isPlaying) {
                Logger.error(TAG, "Device was playing!");
                return 10005L;
            }

            if (renderView != null) {
                // 设置侦听
                renderView.setOnTouchCallback(new AVPlayerView.OnTouchCallback() {
                    @Override
                    public void onTouchEvent(TouchEvent touchEvent) {
                        sendTouchEvent(touchEvent);
                    }

                    @Override
                    public void onMoveEvent(MoveEvent[] moveEvents) {
                        sendMoveEvent(moveEvents);
                    }
                });

                // The view starts first, then native playback with the handle from bindRenderView.
                // A nonzero code from either is returned and isPlaying stays false.
                long ret = renderView.startPlay(realPlayParam, this);
                if (ret != 0L) {
                    return ret;
                }

                ret = nativeRealPlay(handle, renderHandle, realPlayParam);
                if (ret != 0L) {
                    return ret;
                }
                isPlaying = true;
                return ret;
            }

            // Reached only when no view is bound, so bindRenderView must succeed before playback
            // can start.
            Logger.error(TAG, "Device not bind render view!");
            return 10009L;
        }
    }

    public long stopRealPlay() {
        synchronized (this) {
            long ret;
            // Without a bound view, only native playback is stopped.
            if (renderView != null) {
                // Touch forwarding is detached before stopping, so no input is sent after playback
                // ends.
                renderView.setOnTouchCallback(null);
                ret = renderView.stopPlay(this);
                if (ret != 0L) {
                    return ret;
                }
            }

            // If the view's stopPlay failed, this step is skipped and isPlaying stays true.
            // isPlaying is cleared only when the native stop returns 0.
            ret = nativeStopRealPlay(handle);
            if (ret != 0L) {
                return ret;
            }
            isPlaying = false;
            return ret;
        }
    }

    public long switchVideoSize(Size size) {
        return nativeSwitchVideoSize(handle, size);
    }

    public long switchVideoQuality(int value) {
        Logger.info(TAG, "change bitrate:" + value);
        return nativeSwitchVideoQuality(handle, value);
    }

    public long shake() {
        return nativeShake(handle);
    }

    public long switchIME(IMEType iMEType, @Nullable String packageName) {
        // A null packageName is sent as an empty string, so the native side always receives a
        // String.
        if (packageName == null) {
            packageName = "";
        }
        // Enums such as IMEType, FunctionKey and PackageType cross to native code as their int
        // value field.
        return nativeSwitchIME(handle, iMEType.value, packageName);
    }

    public long switchSystemLocale(String locale) {
        return nativeSwitchSystemLocale(handle, locale);
    }

    public long gamepadConnect(int keyMask) {
        return nativeGamepadConnect(handle, keyMask);
    }

    public long gamepadDisconnect(int playerID) {
        return nativeGamepadDisconnect(handle, playerID);
    }

    public long sendGamepadButton(GamepadButton gamepadButton) {
        return nativeSendGamepadButton(handle, gamepadButton);
    }

    public long sendSendJoystickAxis(JoystickAxis joystickAxis) {
        return nativeSendJoystickAxis(handle, joystickAxis);
    }

    /**
     * Also called by the touch callback installed in startRealPlay.
     */
    public long sendTouchEvent(TouchEvent touchEvent) {
        return nativeSendTouchEvent(handle, touchEvent);
    }

    /**
     * Also called by that callback for batches of move events; the whole array goes in one native
     * call.
     */
    public long sendMoveEvent(MoveEvent[] moveEvents) {
        return nativeSendMoveEvent(handle, moveEvents);
    }

    public long sendSensorData(SensorData SensorData) {
        return nativeSendSensorData(handle, SensorData);
    }

    public long sendText(String text) {
        return nativeSendText(handle, text);
    }

    public long sendSystemKey(int systemKey) {
        return nativeSendSystemKey(handle, systemKey);
    }

    public long sendFunctionKey(FunctionKey functionKey) {
        return nativeSendFunctionKey(handle, functionKey.value);
    }

    public long getPreview(PreviewParam previewParam, PreviewCallback callback) {
        return nativeGetPreview(handle, previewParam, callback);
    }

    public long configGame(GameInfo game) {
        return nativeConfigGame(handle, game);
    }

    public long startGame(GameInfo game) {
        return nativeStartGame(handle, game);
    }

    public long restartGame(GameInfo game) {
        return nativeRestartGame(handle, game);
    }

    public long getPackages(PackageType packageType, GetPackagesCallback getPackagesCallback) {
        return nativeGetPackages(handle, packageType.value, getPackagesCallback);
    }

    public long saveGameSave(GameSave gameSave, GameSaveCallback callback) {
        return nativeSaveGameSave(handle, gameSave, callback);
    }

    public long loadGameSave(GameSaveLoad gameSaveLoad, LoadGameSaveCallback callback) {
        return nativeLoadGameSave(handle, gameSaveLoad, callback);
    }

    public long configTombstonesObservation(int duration) {
        return nativeConfigTombstonesObservation(handle, duration);
    }

    public long adbCommand(String command, RequestCallback callback) {
        return nativeAdbCommand(handle, command, callback);
    }

    public long clipData(String string) {
        return nativeClipData(handle, string);
    }

    public long kickOutOther() {
        return nativeKickOutOther(handle);
    }

    public long mute(boolean mute) {
        return nativeMute(handle, mute);
    }

    public long requestIDR() {
        return nativeIDR(handle);
    }

    // 更新token
    public long updateToken(@NonNull String token) {
        return nativeUpdateToken(handle, token);
    }

    public long queryScreen(QueryScreenCallback callback) {
        return nativeQueryScreen(handle, callback);
    }

    public long queryDisk(QueryDiskCallback callback) {
        return nativeQueryDisk(handle, callback);
    }

    public long getResourceDetail(ResourceDetailCallback callback) {
        return nativeGetResourceDetail(handle, callback);
    }

    // 设置渲染的view
    public long bindRenderView(@NonNull AVPlayerView renderView) {
        synchronized (this) {
            // Binding is refused with 10009 while playing or when a view is already bound, so a
            // different view needs unbindRenderView first.
            if (isPlaying) {
                Logger.error(TAG, "Device was playing!");
                return 10009L;
            }

            if (this.renderView != null) {
                Logger.error(TAG, "Device already bind render view!");
                return 10009L;
            }

            // 获取渲染句柄
            try {
                // The handle is fetched before renderView is assigned. If getRenderHandle throws,
                // the error is logged, 10009 is returned, and both fields keep their old values.
                this.renderHandle = renderView.getRenderHandle();
            } catch (Exception e) {
                Logger.error(TAG, "get render handle:" + e.getMessage());
                return 10009L;
            }

            this.renderView = renderView;
            return 0;
        }
    }

    // 解除渲染的view
    public long unbindRenderView() {
        synchronized (this) {
            // Refused while playing. Otherwise it clears both fields, and calling it with nothing
            // bound also returns 0.
            if (isPlaying) {
                Logger.error(TAG, "Device was playing!");
                return 10009L;
            }

            this.renderView = null;
            this.renderHandle = null;
            return 0;
        }
    }

    public long destroy() {
        // isPlaying is read without the lock. If playing, playback is stopped and the view unbound
        // with their codes ignored, so the unbind is refused if the stop failed.
        if (isPlaying) {
            stopRealPlay();
            unbindRenderView();
        }

        // The native device is deleted whatever the stop result, the handle is zeroed, and 0 is
        // always returned.
        nativeDeleteDevice(handle);
        this.handle = 0;
        return 0;
    }

    /**
     * These static natives take the handle explicitly and receive no Device instance. The wrappers
     * above widen their int results to long.
     */
    public static native int nativeAddDevice(long clientHandle,
                                      long[] handle,
                                      DeviceParam deviceParam,
                                      DeviceNotifies notifies);

    public static native int nativeTransferFile(long handle,
                                         TransferFileParam transferFileParams,
                                         RequestCallback callback);

    /**
     * hwnd receives the RenderHandle stored by bindRenderView.
     */
    public static native int nativeRealPlay(long handle, RenderHandle hwnd, RealPlayParam realPlayParam);

    public static native int nativeStopRealPlay(long handle);

    public static native int nativeSwitchVideoSize(long handle, Size size);

    public static native int nativeSwitchVideoQuality(long handle, int value);

    public static native int nativeShake(long handle);

    public static native int nativeSwitchIME(long handle, int iMEType, String packageName);

    public static native int nativeSwitchSystemLocale(long handle, String locale);

    public static native int nativeSendGamepadButton(long handle, GamepadButton gamepadButton);

    public static native int nativeSendJoystickAxis(long handle, JoystickAxis joystickAxis);

    public static native int nativeSendTouchEvent(long handle, TouchEvent touchEvent);

    public static native int nativeSendMoveEvent(long handle, MoveEvent[] moveEvents);

    public static native int nativeSendSensorData(long handle, SensorData SensorData);

    public static native int nativeGamepadConnect(long handle, int keyMask);

    public static native int nativeGamepadDisconnect(long handle, int playerID);

    public static native int nativeSendText(long handle, String text);

    public static native int nativeSendSystemKey(long handle, int systemKey);

    /**
     * functionKey is FunctionKey.value, not the enum itself.
     */
    public static native int nativeSendFunctionKey(long handle, int functionKey);

    public static native int nativeGetPreview(long handle, PreviewParam previewParam, PreviewCallback callback);

    public static native int nativeConfigGame(long handle, GameInfo game);

    public static native int nativeStartGame(long handle, GameInfo game);

    public static native int nativeRestartGame(long handle, GameInfo game);

    /**
     * packageType is PackageType.value.
     */
    public static native int nativeGetPackages(long handle, int packageType, GetPackagesCallback getPackagesCallback);

    public static native int nativeSaveGameSave(long handle,
                                         GameSave gameSave,
                                         GameSaveCallback callback);

    public static native int nativeLoadGameSave(long handle,
                                         GameSaveLoad gameSaveLoad,
                                         LoadGameSaveCallback callback);

    public static native int nativeConfigTombstonesObservation(long handle, int duration);

    public static native int nativeAdbCommand(long handle, String command, RequestCallback callback);

    public static native int nativeClipData(long handle, String data);

    public static native int nativeKickOutOther(long handle);

    public static native int nativeMute(long handle, boolean mute);

    public static native int nativeIDR(long handle);

    public static native int nativeUpdateToken(long handle, String token);

    public static native int nativeQueryScreen(long handle, QueryScreenCallback callback);

    public static native int nativeQueryDisk(long handle, QueryDiskCallback callback);

    public static native int nativeGetResourceDetail(long handle, ResourceDetailCallback callback);

    /**
     * Called by destroy, after which handle is 0.
     */
    public static native int nativeDeleteDevice(long handle);
}
