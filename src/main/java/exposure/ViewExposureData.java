/*
 * Value holder for an exposure event: an optional event name, a JSONObject of properties and a
 * replaceable ViewExposureConfig. Equality, hashing and toString cover all three fields. The mask
 * constructor and copy$default use bit 1 for eventName, bit 2 for properties and bit 4 for config.
 */
package exposure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ViewExposureData {
    @Nullable
    public final String eventName;

    @Nullable
    public final JSONObject properties;

    /**
     * This is the only mutable field, and equals and hashCode read it, so calling setConfig on an
     * object already used as a hash key changes its hash.
     */
    @Nullable
    public ViewExposureConfig config;

    public ViewExposureData() {
        // Mask 7 leaves out all three arguments, so every field starts as null.
        this(null, null, null, 7, null);
    }

    public ViewExposureData(@Nullable String str, @Nullable JSONObject jSONObject, @Nullable ViewExposureConfig viewExposureConfig) {
        this.eventName = str;
        this.properties = jSONObject;
        this.config = viewExposureConfig;
    }

    public ViewExposureData(String str, JSONObject jSONObject, ViewExposureConfig viewExposureConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : jSONObject, (i & 4) != 0 ? null : viewExposureConfig);
    }

    public static /* synthetic */ ViewExposureData copy$default(ViewExposureData viewExposureData, String str, JSONObject jSONObject, ViewExposureConfig viewExposureConfig, int i, Object obj) {
        if ((i & 1) != 0) {
            str = viewExposureData.eventName;
        }
        if ((i & 2) != 0) {
            jSONObject = viewExposureData.properties;
        }
        if ((i & 4) != 0) {
            viewExposureConfig = viewExposureData.config;
        }
        return viewExposureData.copy(str, jSONObject, viewExposureConfig);
    }

    @Nullable
    public final String component1() {
        return this.eventName;
    }

    @Nullable
    public final JSONObject component2() {
        return this.properties;
    }

    @Nullable
    public final ViewExposureConfig component3() {
        return this.config;
    }

    @NotNull
    public final ViewExposureData copy(@Nullable String eventName, @Nullable JSONObject properties, @Nullable ViewExposureConfig config) {
        return new ViewExposureData(eventName, properties, config);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof ViewExposureData)) {
                return false;
            }
            ViewExposureData viewExposureData = (ViewExposureData) obj;
            // JSONObject does not override equals, so properties match only when both objects hold
            // the same instance; separate instances with identical JSON content compare unequal.
            if (!Intrinsics.areEqual(this.eventName, viewExposureData.eventName) || !Intrinsics.areEqual(this.properties, viewExposureData.properties) || !Intrinsics.areEqual(this.config, viewExposureData.config)) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public final ViewExposureConfig getConfig() {
        return this.config;
    }

    @Nullable
    public final String getEventName() {
        return this.eventName;
    }

    @Nullable
    public final JSONObject getProperties() {
        return this.properties;
    }

    @Override
    public int hashCode() {
        String str = this.eventName;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        JSONObject jSONObject = this.properties;
        // The running hash is multiplied by 31 before each later field is added; when all fields
        // are null the result is 0.
        int hashCode2 = (hashCode + (jSONObject != null ? jSONObject.hashCode() : 0)) * 31;
        ViewExposureConfig viewExposureConfig = this.config;
        if (viewExposureConfig != null) {
            i = viewExposureConfig.hashCode();
        }
        return hashCode2 + i;
    }

    public final void setConfig(@Nullable ViewExposureConfig viewExposureConfig) {
        this.config = viewExposureConfig;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb;
        sb = new StringBuilder("ViewExposureData(eventName=");
        sb.append(this.eventName);
        sb.append(", properties=");
        // StringBuilder.append calls properties.toString(), which writes the JSON text, or writes
        // "null" when the field is null.
        sb.append(this.properties);
        sb.append(", config=");
        sb.append(this.config);
        sb.append(')');
        return sb.toString();
    }
}
