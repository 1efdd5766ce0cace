/*
 * Holder of the group list answer with public fields. Each DataBean is Serializable, so a whole
 * group can go into an Intent or Bundle. The check field has no getter and starts false.
 */
package com.ld.lib_common.bean;

import java.util.List;

/** The account's device groups (api/rest/cph/device/group/list). */
public class GroupRsps {
    public List<DataBean> data;

    /** One group: id, name, how many devices it holds; check marks the group selected in a list. */
    public static class DataBean implements java.io.Serializable {
        public int id;
        public String groupName;
        public int deviceNum;
        public boolean check;

        public int getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getDeviceNum() {
            return deviceNum;
        }
    }
}
