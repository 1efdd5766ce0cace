/*
 * A serialisable holder of the global switches, read through getters named after its fields. When
 * the service leaves a field out, the keyboard list stays null and is_upload_log stays false.
 */
package com.ld.lib_base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * App-wide switches published by the service as custom_global.json.
 */
public class CustomGlobal implements Serializable {
    /** Whether the client should upload its log files. */
    public boolean is_upload_log;
    /** Package names of apps for which the keyboard is not fixed. */
    public List<String> unfix_keyboard_app;

    public boolean is_upload_log() {
        return is_upload_log;
    }

    public List<String> getUnfix_keyboard_app() {
        return unfix_keyboard_app;
    }

    @Override
    public String toString() {
        return "CustomGlobal{is_upload_log=" + is_upload_log + ", unfix_keyboard_app=" + unfix_keyboard_app + "}";
    }
}
