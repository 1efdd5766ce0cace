/*
 * Plain mutable fields with no logic; price and duration are ints, so a price is a whole number of
 * fen.
 */
package com.ld.pay.entry;

/**
 * An IP option of the cashier: name, description, price in fen, duration in hours and whether it
 * is checked.
 */
public class LDIP {
    public String name;
    public String description;
    public int price;
    public int duration;
    public boolean isCheck;
}
