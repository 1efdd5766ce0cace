/*
 * Pairs a function description with an icon id, which the annotation limits to drawable resources.
 */
package com.ld.obdeza.bean;

import androidx.annotation.DrawableRes;

public class YunFunctionBean {
    public String functionDec;
    @DrawableRes
    public int functionRes;

    public YunFunctionBean(String functionDec, int functionRes) {
        this.functionDec = functionDec;
        this.functionRes = functionRes;
    }
}
