/*
 * Immutable pair of a JSON string and the QueryModel telling whether it came from the cache or the
 * network, passed from the providers to QueryHelper for parsing. Two instances are equal when they
 * have the same text and the same model constant. hashCode is 31 times the text's hash plus the
 * model's hash.
 */
package querycache;

import com.ld.lib_common.cache.QueryModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryData {
    @NotNull
    private final String data;
    @NotNull
    private final QueryModel queryModel;

    @NotNull
    public final String getDataValue() {
        return this.data;
    }

    @NotNull
    public final QueryModel getQueryModelValue() {
        return this.queryModel;
    }

    public QueryData(@NotNull String data, @NotNull QueryModel queryModel) {
        this.data = data;
        this.queryModel = queryModel;
    }

    @NotNull
    public final String component1() {
        return this.data;
    }

    @NotNull
    public final QueryModel component2() {
        return this.queryModel;
    }

    /**
     * Mask bit 1 keeps this instance's data and bit 2 its model; mask 3 gives an equal copy and
     * mask 0 uses both arguments.
     */
    public static QueryData copy$default(QueryData queryData, String data, QueryModel queryModel, int mask, Object marker) {
        if ((mask & 1) != 0) {
            data = queryData.data;
        }

        if ((mask & 2) != 0) {
            queryModel = queryData.queryModel;
        }

        return queryData.copy(data, queryModel);
    }

    @NotNull
    public final QueryData copy(@NotNull String data, @NotNull QueryModel queryModel) {
        return new QueryData(data, queryModel);
    }

    @NotNull
    @Override
    public String toString() {
        return "QueryData(data=" + this.data + ", queryModel=" + this.queryModel + ")";
    }

    @Override
    public int hashCode() {
        String value = this.data;
        int dataHash = (value != null ? value.hashCode() : 0) * 31;
        QueryModel model = this.queryModel;
        return dataHash + (model != null ? model.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof QueryData) {
                QueryData that = (QueryData) other;
                // The model is compared by identity, so a cached result and a network result with
                // identical JSON are not equal.
                if (this.data.equals(that.data) && this.queryModel == that.queryModel) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
