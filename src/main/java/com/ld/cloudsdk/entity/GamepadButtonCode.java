/*
 * Maps each gamepad button to a fixed integer code and back. from() scans values() in order and
 * returns the first constant whose value matches, or null for any integer outside 0–12.
 */
package com.ld.cloudsdk.entity;

import androidx.annotation.Nullable;

/**
 * 手柄按键
 */
public enum GamepadButtonCode {
    kGamepadButtonA(0),
    kGamepadButtonB(1),
    kGamepadButtonX(2),
    kGamepadButtonY(3),
    kGamepadButtonL1(4),
    kGamepadButtonR1(5),
    kGamepadButtonL2(6),
    kGamepadButtonR2(7),
    kGamepadButtonThumbL(8),
    kGamepadButtonThumbR(9),
    kGamepadButtonSelect(10),
    kGamepadButtonStart(11),
    kGamepadButtonMode(12);

    public final int value;

    GamepadButtonCode(int value) {
        this.value = value;
    }

    @Nullable
    public static GamepadButtonCode from(int v) {
        for (GamepadButtonCode code : GamepadButtonCode.values()) {
            if (code.value == v) {
                return code;
            }
        }
        return null;
    }
}
