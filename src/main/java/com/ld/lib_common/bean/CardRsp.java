/*
 * Plain Serializable holder of one card with public fields. toString prints the id, title, type
 * and picture, but leaves out linkType and url.
 */
package com.ld.lib_common.bean;

import java.io.Serializable;

/**
 * A content card (notice, banner, carousel item) of api/rest/content/card/list: its picture, its
 * display type ("FULL" for a full-screen notice...) and where a tap leads (linkType + url).
 */
public class CardRsp implements Serializable {
    public int id;
    public String title;
    public String img;
    public String type;
    public int linkType;
    public String url;

    @Override
    public String toString() {
        return "CardRsp{id=" + id + ", title='" + title + "', type='" + type + "', img='" + img + "'}";
    }
}
