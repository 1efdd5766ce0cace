/*
 * Holds process-wide configuration in mutable static fields: card configurations, client config,
 * edition types and a list of apps whose keyboard is left unfixed. The setters and
 * updateFromResult replace whole lists rather than merging them. updateFromResult applies a server
 * response and returns early on failure or missing data. It changes only the keyboard app list.
 * Readers see whatever the last setter stored, and before any setter runs the nullable fields are
 * null.
 */
package app.globalconfig;

import com.ld.lib_base.bean.CardConfBean;
import com.ld.lib_base.bean.ClientConfigBean;
import com.ld.lib_base.bean.CustomGlobal;
import com.ld.lib_base.bean.VipListBean;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 全局配置：setData / GETTER / SETTER。
 */
public final class GlobalConfigManager {

    @NotNull
    public static final String TAG = "GlobalConfigCtrl";
    @NotNull
    public static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    @Nullable public static List<CardConfBean> cardConfigs = null;
    @Nullable public static ClientConfigBean clientConfig = null;
    /**
     * Starts with two bundle identifiers and is replaced only when a response carries a non-null
     * list.
     */
    @NotNull public static List<String> unfixKeyboardApps = CollectionsKt.listOf(
        "com.apple.AppStore", "com.apple.mobilesafari"
    );
    @Nullable public static List<VipListBean.EditionType> editionTypes = null;

    // ---------- GETTER / SETTER（配置项） ----------

    @Nullable
    public static List<CardConfBean> getCardConfigs() {
        return cardConfigs;
    }

    public static void setCardConfigs(@NotNull List<CardConfBean> conf) {
        cardConfigs = conf;
    }

    @Nullable
    public static CardConfBean findCardConfig(@Nullable Integer cardType) {
        // Reads the field once into a local, so the scan uses one list throughout. The field is
        // null before the first setCardConfigs call.
        List<CardConfBean> configs = cardConfigs;
        if (configs == null) return null;

        for (CardConfBean config : configs) {
            // A null cardType never matches, so the loop runs to the end and returns null. When
            // several entries match, the first one wins.
            boolean isMatch = cardType != null && config.getCardType() == cardType;
            if (isMatch) {
                return config;
            }
        }
        return null;
    }

    @Nullable
    public static ClientConfigBean getClientConfig() {
        return clientConfig;
    }

    public static void setClientConfig(@NotNull ClientConfigBean config) {
        clientConfig = config;
    }

    @NotNull
    public static List<String> getUnfixKeyboardApps() {
        return unfixKeyboardApps;
    }

    @Nullable
    public static List<VipListBean.EditionType> getEditionTypes() {
        return editionTypes;
    }

    public static void setEditionTypes(@NotNull List<VipListBean.EditionType> list) {
        editionTypes = list;
    }

    // ========== setData ==========
    public static void updateFromResult(@NotNull ApiResponse<CustomGlobal> result) {
        if (!result.isSuccess()) {
            Logger2.warn(TAG, "setData: failure code=" + result.getCode() + " return");
            return;
        }

        CustomGlobal data = result.getData();
        if (data == null) {
            Logger2.warn(TAG, "setData: data == null return");
            return;
        }

        Logger2.debug(TAG, "setData: data=" + data);

        // Other fields of the response are ignored here. A null list keeps the current one, so a
        // partial response cannot empty it.
        List<String> unfix = data.getUnfix_keyboard_app();
        if (unfix != null) {
            unfixKeyboardApps = unfix;
        }
    }
}
