/*
 * Carries only the up or down state and its time; pointer positions are sent separately.
 */
package com.ld.cloudsdk.entity;

/**
 * A touch down or up on the remote screen (the positions travel as MoveEvents).
 */
public class TouchEvent {
    /** A KeyStatus value. */
    public int keyStatus;
    /** Milliseconds since the epoch. */
    public long timeStamp;

    /**
     * Codes as in sdk_api LdCloudSdkApi.DownUpEventData: UP 0, DOWN 1.
     */
    public enum KeyStatus {
        kKeyUp(0),
        kKeyDown(1);

        /**
         * The code sent in keyStatus: 0 for up, 1 for down.
         */
        public final int value;

        KeyStatus(int value) {
            this.value = value;
        }
    }
}
