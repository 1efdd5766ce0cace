package com.ld.lib_common.bean;

import java.io.Serializable;

/** Device groups of the account (cph/device/group/list). */
public class GroupRsps {

    /** One group: its id, name and number of devices; check marks it selected in a picker. */
    public static class DataBean implements Serializable {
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
