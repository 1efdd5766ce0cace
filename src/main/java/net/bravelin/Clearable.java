/*
 * Contract for objects that expose one no-argument clear operation.
 */
package net.bravelin;

public interface Clearable {
    void clear();
}
