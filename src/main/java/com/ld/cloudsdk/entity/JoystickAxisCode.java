/*
 * Maps each joystick axis, including triggers and hat, to a fixed integer code. from() returns the
 * matching constant, or null when no axis has that value.
 */
package com.ld.cloudsdk.entity;

import androidx.annotation.Nullable;

public enum JoystickAxisCode {
    kJoystickAxisLeftX(0),
    kJoystickAxisLeftY(1),
    kJoystickAxisRightX(2),
    kJoystickAxisRightY(3),
    kJoystickAxisL2(4),
    kJoystickAxisR2(5),
    kJoystickAxisHatX(6),
    kJoystickAxisHatY(7),
    ;

    public final int value;

    JoystickAxisCode(int value) {
        this.value = value;
    }

    @Nullable
    public static JoystickAxisCode from(int v) {
        for (JoystickAxisCode code : JoystickAxisCode.values()) {
            if (code.value == v) {
                return code;
            }
        }
        return null;
    }
}
