/*
 * A plain holder whose public fields are all set by its constructor. index is a boxed Integer, so
 * an item with no position can hold null. hidden set to true keeps the item out of the agent's
 * view.
 */
package com.ld.lib_base.bean;

/**
 * One item of the user information handed to customer service: its key and value, whether the
 * agent sees it, its place in the list (null: none), its label and an optional link.
 */
public class QyBean {
    public String key;
    public String value;
    public boolean hidden;
    public Integer index;
    public String label;
    public String href;

    public QyBean(String key, String value, boolean hidden, Integer index, String label, String href) {
        this.key = key;
        this.value = value;
        this.hidden = hidden;
        this.index = index;
        this.label = label;
        this.href = href;
    }
}
