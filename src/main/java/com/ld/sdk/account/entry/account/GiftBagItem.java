/*
 * Plain data holder for one gift bag: name, icon, ids, counts, and the content and usage texts.
 */
package com.ld.sdk.account.entry.account;

/** A gift bag of a game. */
public class GiftBagItem {
    public String name;
    public String number;
    public String iconUrl;
    public String packageId;
    public String gameId;
    public String desc;
    public int package_number;
    public String package_content;
    public String package_function;
}
