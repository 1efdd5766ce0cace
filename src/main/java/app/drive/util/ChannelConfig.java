/*
 * Holds two channel identifiers, CHANNEL_ID and SUN_CHANNEL_ID, read from the channel data that
 * WalleChannelReader finds in the installed APK. Each one falls back to its default constant when
 * it is missing. One shared object lives in the static volatile field instance; getSharedInstance
 * reaches it through Companion.getOrCreateInstance, which builds it on first use. The values are
 * read once, in the constructor. After that they change only through the setters, the public
 * fields, or setInstance replacing the whole object.
 */
package app.drive.util;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import sdkcore.SdkContext;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 渠道配置：
 * - 读取渠道数据中的 CHANNEL_ID / SUN_CHANNEL_ID，缺失时使用默认值
 * - 通过单例访问
 */
public final class ChannelConfig {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String DEFAULT_CHANNEL_ID = "10100";
    @NotNull
    public static final String DEFAULT_SUN_CHANNEL_ID = "10131";
    /**
     * Null until getOrCreateInstance or setInstance stores an object; volatile so a value written
     * under the Companion lock is seen by threads that read it without locking.
     */
    public static volatile ChannelConfig instance;

    @NotNull
    public String channelId;
    @NotNull
    public String sunChannelId;

    /**
     * Every step tolerates null: no channel info, no extra-info map, or a missing key each leads
     * to the default. Example: extra info holding only CHANNEL_ID="abc" gives channelId "abc" and
     * sunChannelId DEFAULT_SUN_CHANNEL_ID.
     */
    public ChannelConfig() {
        ChannelInfo pidCfg = WalleChannelReader.getChannelInfo(SdkContext.getAppContext());
        Map<String, String> pids = pidCfg != null ? pidCfg.getExtraInfo() : null;
        String channel = pids != null ? pids.get("CHANNEL_ID") : null;
        String sunChannel = pids != null ? pids.get("SUN_CHANNEL_ID") : null;
        channelId = channel != null ? channel : DEFAULT_CHANNEL_ID;
        sunChannelId = sunChannel != null ? sunChannel : DEFAULT_SUN_CHANNEL_ID;
    }

    public static final ChannelConfig getInstance() {
        return instance;
    }

    public static final void setInstance(ChannelConfig cfg) {
        instance = cfg;
    }

    @NotNull
    public final String getChannelId() {
        return channelId;
    }

    @NotNull
    public final String getSunChannelId() {
        return sunChannelId;
    }

    /**
     * Throws on null before storing; "<set-?>" is only the parameter name that the error reports.
     */
    public final void setChannelId(@NotNull String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setSunChannelId(@NotNull String sunChannelId) {
        Intrinsics.checkNotNullParameter(sunChannelId, "<set-?>");
        this.sunChannelId = sunChannelId;
    }

    /**
     * Ignores the Kotlin default-constructor marker and delegates to the no-argument constructor,
     * which does the reading.
     */
    public ChannelConfig(DefaultConstructorMarker marker) {
        this();
    }

    @JvmStatic
    @NotNull
    public static final ChannelConfig getSharedInstance() {
        return Companion.getOrCreateInstance();
    }

    @JvmStatic
    public static final boolean isReady() {
        return Companion.isReady();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Reads instance without locking first; only when it is null does it lock on this
         * Companion and store a newly built ChannelConfig. The second read returns whatever
         * instance holds then, and the uninitialized-property exception fires only if that is
         * still null.
         */
        @JvmStatic
        @NotNull
        public final ChannelConfig getOrCreateInstance() {
            ChannelConfig local = ChannelConfig.getInstance();
            if (local == null) {
                synchronized (this) {
                    ChannelConfig.setInstance(new ChannelConfig(null));
                    Unit unit = Unit.INSTANCE;
                }
            }
            ChannelConfig ready = ChannelConfig.getInstance();
            if (ready == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                return null;
            }
            return ready;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        public final boolean isReady() {
            return false;
        }
    }
}
