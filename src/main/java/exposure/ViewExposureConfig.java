/*
 * Immutable value pair of an optional area ratio and an optional visual-diagnosis flag, with
 * equality, hashing, copy and toString over both fields. The mask constructor and copy$default
 * treat bit 1 as areaRatio and bit 2 as visualDiagnosis.
 */
package exposure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExposureConfig {
    @Nullable
    public final Float areaRatio;

    @Nullable
    public final Boolean visualDiagnosis;

    /**
     * Mask 3 leaves out both arguments and gives areaRatio null and visualDiagnosis FALSE, so this
     * object is not equal to new ViewExposureConfig(null, null).
     */
    public ViewExposureConfig() {
        this(null, null, 3, null);
    }

    public ViewExposureConfig(@Nullable Float f, @Nullable Boolean bool) {
        this.areaRatio = f;
        this.visualDiagnosis = bool;
    }

    public ViewExposureConfig(Float f, Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : f, (i & 2) != 0 ? Boolean.FALSE : bool);
    }

    /**
     * A set bit keeps the receiver's value for that field; for example, mask 2 with f 0.5 keeps
     * the receiver's visualDiagnosis and uses 0.5 as areaRatio.
     */
    public static /* synthetic */ ViewExposureConfig copy$default(ViewExposureConfig viewExposureConfig, Float f, Boolean bool, int i, Object obj) {
        if ((i & 1) != 0) {
            f = viewExposureConfig.areaRatio;
        }
        if ((i & 2) != 0) {
            bool = viewExposureConfig.visualDiagnosis;
        }
        return viewExposureConfig.copy(f, bool);
    }

    @Nullable
    public final Float component1() {
        return this.areaRatio;
    }

    @Nullable
    public final Boolean component2() {
        return this.visualDiagnosis;
    }

    @NotNull
    public final ViewExposureConfig copy(@Nullable Float f, @Nullable Boolean bool) {
        return new ViewExposureConfig(f, bool);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof ViewExposureConfig)) {
                return false;
            }
            ViewExposureConfig viewExposureConfig = (ViewExposureConfig) obj;
            // Float.equals compares bit patterns, so a NaN areaRatio equals NaN, while 0.0f and
            // -0.0f are different.
            if (!Intrinsics.areEqual(this.areaRatio, viewExposureConfig.areaRatio) || !Intrinsics.areEqual(this.visualDiagnosis, viewExposureConfig.visualDiagnosis)) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public final Float getAreaRatio() {
        return this.areaRatio;
    }

    @Nullable
    public final Boolean getVisualDiagnosis() {
        return this.visualDiagnosis;
    }

    @Override
    public int hashCode() {
        Float f = this.areaRatio;
        int i = 0;
        // A null field counts as 0; the no-argument instance hashes to 0 * 31 +
        // Boolean.FALSE.hashCode(), which is 1237.
        int hashCode = (f != null ? f.hashCode() : 0) * 31;
        Boolean bool = this.visualDiagnosis;
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode + i;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb;
        sb = new StringBuilder("ViewExposureConfig(areaRatio=");
        sb.append(this.areaRatio);
        sb.append(", visualDiagnosis=");
        sb.append(this.visualDiagnosis);
        sb.append(')');
        return sb.toString();
    }
}
