/*
 * An immutable holder for a parsed answer. List queries fill list, other queries fill data, and
 * queryModel records where the answer came from.
 */
package querycache;

import com.ld.lib_common.cache.QueryModel;

import java.util.List;

/** A parsed answer: a list (list queries) or one object, and where it came from. */
public final class QueryResult<T> {
    /**
     * A raw List, so the element type is not checked at compile time.
     */
    private final List list;
    private final T data;
    private final QueryModel queryModel;

    public QueryResult(List list, T data, QueryModel queryModel) {
        this.list = list;
        this.data = data;
        this.queryModel = queryModel;
    }

    public List getList() {
        return list;
    }

    public T getData() {
        return data;
    }

    public QueryModel getQueryModel() {
        return queryModel;
    }
}
