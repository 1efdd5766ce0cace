/*
 * Reads the channel id and the sun (marketing) channel id that Walle wrote into the installed APK,
 * stores them in MMKV and returns them, with defaults when nothing is stored. The getters return
 * APK values only after loadChannelIds, or refreshChannelIds, which just calls it, has run.
 * isTestChannel and isPromoChannel compare the stored sun id, and writeChannelInfo copies this
 * APK's channel data into another APK file.
 */
package app.ui3;

import android.text.TextUtils;

import com.ld.lib_base.application.BaseApplication;

import app.storage.MmkvHelper;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelWriter;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.util.Map;

/**
 * 渠道ID工具类
 * 提供获取渠道ID和营销渠道ID的统一方法
 */
public class ChannelUtils {
    
    /** 默认渠道ID */
    public static final int DEFAULT_CHANNEL_ID = 17600;
    
    /** 默认营销渠道ID */
    public static final int DEFAULT_SUN_CHANNEL_ID = 17601;

    public static final int TEST_SUN_CHANNEL_ID = 17603;
    
    /** 特殊渠道ID */
    public static final int SPECIAL_CHANNEL_ID = 22500;

    /**
     * 获取渠道ID
     * 优先从MMKV存储中读取，未加载时使用默认值
     * 
     * @return 渠道ID
     */
    public static int getChannelId() {
        // Returns 17600 until loadChannelIds has stored a value; after a load in which CHANNEL_ID
        // was an empty string it returns 0.
        return MmkvHelper.getInstance().getInt("channel_id", DEFAULT_CHANNEL_ID);
    }
    
    /**
     * 获取营销渠道ID
     * 优先从MMKV存储中读取，未加载时使用默认值
     * 
     * @return 营销渠道ID
     */
    public static int getSunChannelId() {
        return MmkvHelper.getInstance().getInt("sun_channel_id", DEFAULT_SUN_CHANNEL_ID);
    }
    
    /**
     * 刷新渠道ID（重新读取渠道信息）
     */
    public static void refreshChannelIds() {
        loadChannelIds();
    }
    
    /**
     * 读取渠道信息并保存渠道ID
     */
    public static void loadChannelIds() {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(BaseApplication.getInstance().getApplication());
        if (channelInfo != null) {
            Map<String, String> extraInfo = channelInfo.getExtraInfo();
            // Both ids are saved only when SUN_CHANNEL_ID is present and both values are non-null;
            // otherwise previously stored ids stay as they were.
            if (extraInfo != null && !extraInfo.isEmpty() && extraInfo.containsKey("SUN_CHANNEL_ID")) {
                String cpsOutUserId = extraInfo.get("CHANNEL_ID");
                String sunId = extraInfo.get("SUN_CHANNEL_ID");
                if (cpsOutUserId != null && sunId != null) {
                    // Empty strings become 0, while any other non-numeric text makes
                    // Integer.parseInt throw NumberFormatException before either id is stored.
                    int cpsOutUserId2 = cpsOutUserId.isEmpty() ? 0 : Integer.parseInt(cpsOutUserId);
                    int sunId2 = sunId.isEmpty() ? 0 : Integer.parseInt(sunId);
                    
                    // 特殊处理：渠道ID等于SPECIAL_CHANNEL_ID时，从application获取渠道号作为营销渠道ID
                    if (cpsOutUserId2 == SPECIAL_CHANNEL_ID) {
                        // Example: CHANNEL_ID "22500", SUN_CHANNEL_ID "17601" and a channel of
                        // "17650" store 22500 and 17650; with a channel of "abc" or an empty one,
                        // 17601 is kept.
                        String channel = WalleChannelReader.getChannel(BaseApplication.getInstance().getApplication());
                        if (!TextUtils.isEmpty(channel) && TextUtils.isDigitsOnly(channel)) {
                            sunId2 = Integer.parseInt(channel);
                        }
                    }
                    
                    MmkvHelper.getInstance().putInt("channel_id", cpsOutUserId2);
                    MmkvHelper.getInstance().putInt("sun_channel_id", sunId2);
                }
            }
        }
    }


    public static boolean isTestChannel() {
        return getSunChannelId() == TEST_SUN_CHANNEL_ID;
    }

    public static boolean isPromoChannel() {
        // Reads the stored sun id, so before any load it sees the default 17601 and returns false.
        return getSunChannelId() == 17643;
    }

    public static boolean writeChannelInfo(File apkFile) {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(BaseApplication.getInstance().getApplication());
        if (channelInfo != null) {
            try {
                // 将当前渠道信息写入指定APK文件
                String channel = channelInfo.getChannel();
                Map<String, String> extraInfo = channelInfo.getExtraInfo();
                // Writes this APK's channel name and its whole extra map into apkFile; the method
                // returns false when no channel info is found or when writing throws.
                ChannelWriter.put(apkFile, channel, extraInfo);
                return true;
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

}
