/*
 * Looks up an order by trimmed id and turns the result into a pay state. A first match with status
 * 1 or 2 gives Paid, and any other status gives Empty. A blank or null identifier, a null list or
 * no match also gives Empty. The private constructor leaves the shared INSTANCE as the only way
 * in.
 */
package app.pay.model;

import com.ld.lib_common.bean.OrderItemThis;

import java.util.List;
import java.util.Objects;

import java.util.Collections;

public final class OrderMatcher {
    public static final OrderMatcher INSTANCE = new OrderMatcher();

    private OrderMatcher() {
    }

    public final PayState findOrder(String identifier, List<? extends OrderItemThis> orders) {
        String key = identifier == null ? null : identifier.trim();
        if (key == null) key = "";
        if (key.length() == 0) return PayState.Empty.INSTANCE;
        List<? extends OrderItemThis> source = orders == null ? Collections.<OrderItemThis>emptyList() : orders;
        OrderItemThis matched = null;
        for (OrderItemThis item : source) {
            String id = item.id;
            // Both sides are trimmed, so " 42 " matches "42"; a null item id never equals the key,
            // which is non-empty by this point.
            if (Objects.equals(id == null ? null : id.trim(), key)) {
                matched = item;
                break;
            }
        }
        OrderItemThis order = matched;
        if (order == null) return PayState.Empty.INSTANCE;
        return (order.status == 1 || order.status == 2)
            ? new PayState.Paid(order)
            : PayState.Empty.INSTANCE;
    }
}
