/*
 * Reads two guide flags through MmkvHelper, each true while its key is absent; INSTANCE gives one
 * shared instance.
 */
package app.device.util;

import app.storage.MmkvHelper;

/**
 * 新手引导相关配置
 */
public final class GuideConfig {
    public static final GuideConfig INSTANCE = new GuideConfig();

    public GuideConfig() {
    }

    public final boolean isGuideEnabled() {
        return MmkvHelper.getInstance().getBoolean("key_is_guide", true);
    }

    public final boolean shouldShowPermissionDialog() {
        return MmkvHelper.getInstance().getBoolean("key_is_show_permission_dialog", true);
    }
}
