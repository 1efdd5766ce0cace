/*
 * Picks and stores a video quality level per device, and keeps a per-user bottom-view switch. The
 * quality options come from the card config for a config id, with a local list used when that
 * config has none. Saved levels live in one MmkvHelper map keyed by device id. findVideoQuality
 * resolves a level (the saved one if still offered, else the default entry, else the first entry)
 * and returns the matching entry. saveRatioLevel rewrites the whole map with one device changed.
 */
package obdeza.util;

import account.UserManager;

import app.globalconfig.GlobalConfigManager;

import app.storage.MmkvHelper;

import logging.Logger2;

import appconfig.AppConfig;

import com.ld.lib_base.bean.CardConfBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ObdeZaControlHelper {

    /**
     * The current user id is appended to this prefix, so each user gets a separate bottom-view
     * flag.
     */
    public static final String bottomViewKeyPrefix = "yun_phone_bottom_view_";
    public static final String ctlDeviceIdKey = "yun_phone_ctl_device_id";
    /**
     * getRatioLevelMap and saveRatioLevel use the same literal directly, so changing this constant
     * alone does not move the stored data.
     */
    public static final String ratioLevelKey = "yun_phone_ctl_ratio_level";

    public static final ObdeZaControlHelper INSTANCE = new ObdeZaControlHelper();

    /**
     * 已保存且在当前列表中存在的清晰度等级优先；否则取默认项，再否则取列表第一项。
     */
    private final int resolveRatioLevel(int deviceId, Integer configId) {
        List<CardConfBean.VideoQuality> videoQualityList = getVideoQualities(configId);
        Integer num = getRatioLevelMap().get(deviceId);
        // A saved level is reused only if the current quality list still offers it; a stale level
        // falls through to the default entry.
        if (num != null) {
            int intValue = num;
            List<CardConfBean.VideoQuality> list = videoQualityList;
            boolean anyMatch;
            if (list.isEmpty()) {
                anyMatch = false;
            } else {
                anyMatch = false;
                for (CardConfBean.VideoQuality videoQuality : list) {
                    if (videoQuality.getLevel() == intValue) {
                        anyMatch = true;
                        break;
                    }
                }
            }
            if (anyMatch) {
                return num;
            }
        }

        Object obj = null;
        for (CardConfBean.VideoQuality videoQuality : videoQualityList) {
            if (videoQuality.isDefault()) {
                obj = videoQuality;
                break;
            }
        }
        CardConfBean.VideoQuality videoQuality = (CardConfBean.VideoQuality) obj;
        int level;
        if (videoQuality == null) {
            // With no default entry, the first quality is used; CollectionsKt.first throws
            // NoSuchElementException on an empty list.
            level = CollectionsKt.first(videoQualityList).getLevel();
        } else {
            level = videoQuality.getLevel();
        }
        return level;
    }

    private final Map<Integer, Integer> getRatioLevelMap() {
        Map result = MmkvHelper.getInstance().getMap("yun_phone_ctl_ratio_level");
        // A missing stored map reads as empty, so lookups give null and saving starts a new map.
        return result == null ? MapsKt.emptyMap() : result;
    }

    @NotNull
    public final CardConfBean.VideoQuality findVideoQuality(int deviceId, @Nullable Integer cloudConfigId) {
        Object obj;
        List<CardConfBean.VideoQuality> videoQualityList = getVideoQualities(cloudConfigId);
        int resolveRatioLevel = resolveRatioLevel(deviceId, cloudConfigId);
        Iterator it = videoQualityList.iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((CardConfBean.VideoQuality) next).getLevel() == resolveRatioLevel) {
                obj = next;
                break;
            }
        }
        CardConfBean.VideoQuality result = (CardConfBean.VideoQuality) obj;
        // If no entry carries the resolved level, the default entry and then the first entry are
        // used, in the same order as resolveRatioLevel.
        if (result == null) {
            Iterator it2 = videoQualityList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next2 = it2.next();
                if (((CardConfBean.VideoQuality) next2).isDefault()) {
                    obj = next2;
                    break;
                }
            }
            result = (CardConfBean.VideoQuality) obj;
            if (result == null) {
                result = CollectionsKt.first(videoQualityList);
            }
        }
        return result;
    }

    @NotNull
    public final List<CardConfBean.VideoQuality> getVideoQualities(@Nullable Integer cloudConfigId) {
        CardConfBean cardConfData = GlobalConfigManager.INSTANCE.findCardConfig(cloudConfigId);
        List<CardConfBean.VideoQuality> videoQualities = cardConfData == null ? null : cardConfData.getVideoQuality();
        // A missing config, a null list and an empty list all switch to the local list.
        if (videoQualities == null || videoQualities.isEmpty()) {
            Logger2.i("ObdeZaControlHelper", "getVideoQualityList: local");
            return AppConfig.QUALITY_LIST;
        }
        return videoQualities;
    }

    public final boolean isBottomViewEnabled() {
        String key = "yun_phone_bottom_view_" + UserManager.getInstance().getUserId();
        return MmkvHelper.getInstance().getBoolean(key, false);
    }

    public final void saveRatioLevel(int deviceId, int ratio) {
        // The map read back may be an immutable empty map, so a mutable copy is made before put,
        // and the whole map is written back.
        Map ratioMap = MapsKt.toMutableMap(getRatioLevelMap());
        ratioMap.put(deviceId, ratio);
        MmkvHelper.getInstance().putMap("yun_phone_ctl_ratio_level", ratioMap);
    }

    public final void setBottomViewEnabled(boolean enabled) {
        String key = "yun_phone_bottom_view_" + UserManager.getInstance().getUserId();
        MmkvHelper.getInstance().putBoolean(key, enabled);
    }
}
