/*
 * Pairs a label, preset to a fixed default text, with a float amount.
 */
package com.ld.lib_common.bean;

public class PayAction {
    public String name = "付费金额";
    public float value;
}
