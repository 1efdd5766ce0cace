/*
 * Result of an order lookup: Paid carries the matched order, and Empty carries nothing. Paid
 * compares and hashes by its order. Empty keeps Object identity equality, so state comparisons
 * only work against the shared Empty.INSTANCE, not against fresh Empty objects.
 */
package app.pay.model;

import com.ld.lib_common.bean.OrderItemThis;

import java.util.Objects;

public abstract class PayState {

    public PayState() {
    }

    public static final class Paid extends PayState {
        public final OrderItemThis order;

        public Paid(OrderItemThis order) {
            this.order = order;
        }

        public final OrderItemThis getOrder() {
            return order;
        }

        public final OrderItemThis component1() {
            return order;
        }

        /**
         * Returns a new Paid rather than changing this one, since order is final.
         */
        public final Paid copy(OrderItemThis order) {
            return new Paid(order);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Paid)) {
                return false;
            }
            Paid other = (Paid) o;
            return Objects.equals(order, other.order);
        }

        @Override
        public int hashCode() {
            return order.hashCode();
        }

        @Override
        public String toString() {
            return "Paid(order=" + order + ")";
        }
    }

    public static final class Empty extends PayState {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
        }
    }
}
