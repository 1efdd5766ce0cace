package com.ld.lib_sdk.helper;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.callback.PreviewCallback;
import com.ld.cloudsdk.callback.QueryDiskCallback;
import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.entity.FunctionKey;
import com.ld.cloudsdk.entity.IMEType;
import com.ld.cloudsdk.entity.MoveEvent;
import com.ld.cloudsdk.entity.PreviewParam;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.entity.SensorData;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TransferFileParam;
import com.ld.lib_sdk.LDCloudSDK;
import com.ld.lib_sdk.bean.DeviceInfo;
import com.ld.lib_sdk.chain.DeviceOperationChain;
import com.ld.lib_sdk.manager.DeviceManager;

/**
 * 设备操作助手类
 * 负责与设备相关的常用功能：
 * 1. 文件传输和ADB命令执行
 * 2. 设备控制指令发送
 * 3. 实时预览管理
 * 4. 媒体控制
 * 5. Token管理
 */
public class DeviceController {
    /**
     * 执行文件传输操作
     *
     * @param deviceId 原始设备ID
     * @param param    文件传输参数
     * @param callback 传输结果回调
     */
    public static void transferFile(String deviceId, TransferFileParam param, RequestCallback callback) {
        // Goes through DeviceOperationChain rather than the cache, so the pool id and instance
        // code are passed as null here.
        DeviceOperationChain.execute(new DeviceInfo(deviceId, null, null), device -> {
            device.transferFile(param, callback);
        });
    }

    /**
     * 执行ADB命令
     *
     * @param deviceId       原始设备ID
     * @param androidCommand ADB命令
     * @param callback       命令执行结果回调
     */
    public static void adbCommand(String deviceId, String androidCommand, @Nullable RequestCallback callback) {
        // A no-op callback replaces null, so device.adbCommand is never handed a null callback.
        RequestCallback resultCallback = callback != null ? callback : (code, msg) -> {
            // 默认不处理回调结果
        };
        // Only the device ID is known in this overload, so the pool id and instance code stay
        // null.
        DeviceOperationChain.execute(new DeviceInfo(deviceId, null, null), device -> {
            device.adbCommand(androidCommand, resultCallback);
        });
    }


    /**
     * 发送文本到设备
     *
     * @param deviceId 原始设备ID
     * @param text     要发送的文本内容
     */
    public static void sendText(String deviceId, String text) {
        // A device missing from the cache makes this call do nothing; the caller gets no signal.
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendText(text);
        }
    }

    /**
     * 发送系统按键事件
     *
     * @param deviceId 原始设备ID
     * @param keyCode  系统按键码
     */
    public static void sendSystemKey(String deviceId, int keyCode) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendSystemKey(keyCode);
        }
    }

    /**
     * 发送功能按键事件
     *
     * @param deviceId 原始设备ID
     * @param event    功能按键类型
     */
    public static void sendFunctionKey(String deviceId, FunctionKey event) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendFunctionKey(event);
        }
    }

    /**
     * 发送移动事件
     *
     * @param deviceId    原始设备ID
     * @param moveEvents  移动事件数组
     */
    public static void sendMoveEvent(String deviceId, MoveEvent[] moveEvents) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendMoveEvent(moveEvents);
        }
    }

    /**
     * 触发设备振动
     *
     * @param deviceId 原始设备ID
     */
    public static void shake(String deviceId) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.shake();
        }
    }

    /**
     * 静音或取消静音
     *
     * @param deviceId 原始设备ID
     * @param mute     true为静音，false为取消静音
     */
    public static void mute(String deviceId, boolean mute) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.mute(mute);
        }
    }

    /**
     * 切换视频质量
     *
     * @param deviceId   原始设备ID
     * @param encodeRate 视频质量参数
     */
    public static void switchVideoQuality(String deviceId, int encodeRate) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.switchVideoQuality(encodeRate);
        }
    }

    /**
     * 切换视频显示尺寸
     *
     * @param deviceId 原始设备ID
     * @param size     目标视频尺寸
     */
    public static void switchVideoSize(String deviceId, Size size) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.switchVideoSize(size);
        }
    }


    /**
     * 更新连接Token
     *
     * @param deviceId 原始设备ID
     * @param token    新的Token
     * @return 更新结果（设备不存在时返回-1）
     */
    public static long updateToken(String deviceId, String token) {
        // The raw token is sent unchanged unless the SDK reports JSON tokens.
        String userToken = token;
        Boolean jsonToken = LDCloudSDK.getInstance().isJsonToken();
        // isJsonToken returns a boxed Boolean; a null value counts as false, which keeps
        // auto-unboxing from throwing.
        if (jsonToken != null && jsonToken) {
            // Wraps uid, token and deviceId into one JSON string, e.g.
            // {"uid":...,"token":"abc","deviceId":"d1"}.
            JsonObject tokenJson = new JsonObject();
            tokenJson.addProperty("uid", LDCloudSDK.getInstance().getUid());
            tokenJson.addProperty("token", token);
            tokenJson.addProperty("deviceId", deviceId);
            userToken = tokenJson.toString();
        }
        // Stays -1 when the device is not cached, so -1 can mean either that or a failure reported
        // by the device.
        long result = -1;
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            result = device.updateToken(userToken);
        }
        return result;
    }

    /**
     * 发送传感器数据
     *
     * @param deviceId   原始设备ID
     * @param sensorData 传感器数据对象
     */
    public static void sendSensorData(String deviceId, SensorData sensorData) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendSensorData(sensorData);
        }
    }

    /**
     * 切换输入方法
     *
     * @param deviceId  原始设备ID
     * @param imeType   目标输入法类型
     * @param imeAction 输入动作参数
     */
    public static void switchIME(String deviceId, IMEType imeType, String imeAction) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.switchIME(imeType, imeAction);
        }
    }

    /**
     * 启动实时预览
     * 返回10005时先停止再重试一次
     *
     * @param deviceId      原始设备ID
     * @param realPlayParam 实时预览参数
     * @return 启动结果（设备不存在时返回-1）
     */
    public static long safeStartRealPlay(String deviceId, RealPlayParam realPlayParam) {
        // -1 is returned only when the device is not in the cache.
        long result = -1; // -1 失败   10005需要走下面的重试逻辑才能确定真正的失败
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            result = device.startRealPlay(realPlayParam);
            // 10005 is retried exactly once, after a stop. If the second start also returns 10005,
            // that value goes back to the caller.
            if (result == 10005) {
                // Stop must come before the second start; calling start again without it would
                // just repeat the same state.
                device.stopRealPlay();
                result = device.startRealPlay(realPlayParam);
            }
        }
        return result;
    }

    /**
     * 请求关键帧(IDR帧)
     *
     * @param deviceId 原始设备ID
     */
    public static void requestIDR(String deviceId) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.requestIDR();
        }
    }

    /**
     * 销毁指定设备实例
     *
     * @param deviceId 原始设备ID
     */
    public static void destroy(String deviceId) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.destroy();
        }
    }

    /**
     * 踢掉其他设备登录
     *
     * @param deviceId 原始设备ID
     */
    public static void kickOutOther(String deviceId) {
        // Routed through the chain, unlike the direct-cache methods, with only the device ID
        // known.
        DeviceOperationChain.execute(new DeviceInfo(deviceId, null, null), Device::kickOutOther);
    }

    /**
     * Does nothing when the device is not cached, so previewCallback is never invoked in that
     * case.
     */
    public static void getPreview(String deviceId, PreviewParam previewParam, PreviewCallback previewCallback) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.getPreview(previewParam, previewCallback);
        }
    }

    /**
     * Does nothing when the device is not cached, so queryDiskCallback never fires in that case.
     */
    public static void queryDisk(String deviceId, QueryDiskCallback queryDiskCallback) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.queryDisk(queryDiskCallback);
        }
    }


    /**
     * 执行文件传输操作
     *
     * @param originalDeviceId 原始设备ID
     * @param popId            设备池id
     * @param insCode          实例码
     * @param param            文件传输参数
     * @param callback         传输结果回调
     */
    public static void transferFile(String originalDeviceId, String popId, int insCode, TransferFileParam param, RequestCallback callback) {
        // Same as transferFile(deviceId, ...), but it also carries the pool id and instance code
        // to the chain.
        DeviceOperationChain.execute(new DeviceInfo(originalDeviceId, popId, insCode), device -> {
            device.transferFile(param, callback);
        });
    }

    /**
     * 执行ADB命令
     *
     * @param originalDeviceId 原始设备ID
     * @param popId            设备池id
     * @param insCode          实例码
     * @param androidCommand   ADB命令
     * @param callback         命令执行结果回调
     */
    public static void adbCommand(String originalDeviceId, String popId, int insCode, String androidCommand, @Nullable RequestCallback callback) {
        // A no-op callback replaces null, as in the single-ID overload.
        RequestCallback resultCallback = callback != null ? callback : (code, msg) -> {
            // 默认不处理回调结果
        };
        DeviceOperationChain.execute(new DeviceInfo(originalDeviceId, popId, insCode), device -> {
            device.adbCommand(androidCommand, resultCallback);
        });
    }


    /**
     * 踢掉其他设备登录
     *
     * @param originalDeviceId 原始设备ID
     * @param popId            设备池id
     * @param insCode          实例码
     */
    public static void kickOutOther(String originalDeviceId, String popId, int insCode) {
        // Pool-aware variant; the pool id and instance code go into the DeviceInfo given to the
        // chain.
        DeviceOperationChain.execute(new DeviceInfo(originalDeviceId, popId, insCode), Device::kickOutOther);
    }
}
