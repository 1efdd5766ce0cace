package querycache;

import com.ld.lib_common.cache.QueryModel;
import dl.d;
import dl.e_2;

/**
 * Immutable payload: JSON text plus the source it came from (cache or network).
 */
public final class QueryData {
    @d
    private final String data;
    @d
    private final QueryModel queryModel;

    @d
    public final String getDataValue() {
        return this.data;
    }

    @d
    public final QueryModel getQueryModelValue() {
        return this.queryModel;
    }

    public QueryData(@d String data, @d QueryModel queryModel) {
        this.data = data;
        this.queryModel = queryModel;
    }

    @d
    public final String component1() {
        return this.data;
    }

    @d
    public final QueryModel component2() {
        return this.queryModel;
    }

    /**
     * Mask bit 1 keeps data and bit 2 keeps queryModel. For example, mask 2 replaces only the
     * data.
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

    @d
    public final QueryData copy(@d String data, @d QueryModel queryModel) {
        return new QueryData(data, queryModel);
    }

    @d
    @Override
    public String toString() {
        return "QueryData(data=" + this.data + ", queryModel=" + this.queryModel + ")";
    }

    @Override
    public int hashCode() {
        String value = this.data;
        // With data "x" the result is "x".hashCode()*31 plus the model's hash.
        int dataHash = (value != null ? value.hashCode() : 0) * 31;
        QueryModel model = this.queryModel;
        return dataHash + (model != null ? model.hashCode() : 0);
    }

    @Override
    public boolean equals(@e_2 Object other) {
        if (this != other) {
            if (other instanceof QueryData) {
                QueryData that = (QueryData) other;
                // The model is compared by identity, which is valid for enum constants.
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
