/*
 * Pairs a menu function's drawable with its name; both fields are public and are first set by the
 * constructor.
 */
package com.ld.obdeza.bean;

import android.graphics.drawable.Drawable;

/** One function of a phone's manage menu: its icon and its name (the name tells them apart). */
public class FunctionBean {
    public Drawable icon;
    public String functionName;

    public FunctionBean(Drawable icon, String functionName) {
        this.icon = icon;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
