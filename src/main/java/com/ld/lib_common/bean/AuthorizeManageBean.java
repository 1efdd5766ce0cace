/*
 * Wraps one list of PhoneRsp.RecordsBean. The constructor and setter keep the caller's list
 * reference, so later edits to that list show here.
 */
package com.ld.lib_common.bean;

import java.util.List;

public class AuthorizeManageBean {

    public List<PhoneRsp.RecordsBean> select;

    public AuthorizeManageBean(List<PhoneRsp.RecordsBean> select) {
        this.select = select;
    }

    public List<PhoneRsp.RecordsBean> getSelect() {
        return select;
    }

    public void setSelect(List<PhoneRsp.RecordsBean> select) {
        this.select = select;
    }
}
