/*
 * A single-method callback taking one value, so a lambda can implement it.
 */
package callback;

/**
 * Receives one value (a result or an error) of an asynchronous task.
 */
public interface Callback<T> {
    void accept(T value);
}
