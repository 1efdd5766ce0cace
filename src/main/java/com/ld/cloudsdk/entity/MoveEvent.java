/*
 * A mutable holder for one pointer sample; x and y are fractions of the screen, not pixels.
 */
package com.ld.cloudsdk.entity;

/**
 * One pointer of a touch move. x and y are normalized to 0..1 of the remote screen; the last event
 * of a batch has sync set, so the receiver applies the batch as one update.
 */
public class MoveEvent {
    /** Pointer id. */
    public int index;
    public float x;
    public float y;
    /**
     * All but the last event of a batch leave this false.
     */
    public boolean sync;
    /** Milliseconds since the epoch. */
    public long timeStamp;
}
