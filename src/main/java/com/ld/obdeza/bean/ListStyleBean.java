/*
 * Holds one list style option: its label, an image resource, whether it is selected, and a numeric
 * type value.
 */
package com.ld.obdeza.bean;

public class ListStyleBean {
    public String styleName;
    public int resId;//图片资源
    public boolean isSelect;
    public int listTypeNum;

    public ListStyleBean(String styleName, int resId, boolean isSelect, int listTypeNum) {
        this.styleName = styleName;
        this.resId = resId;
        this.listTypeNum = listTypeNum;
        this.isSelect = isSelect;
    }
}
