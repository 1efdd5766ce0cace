/*
 * Plain answer holder with public fields. Both lists start null, and only the failed list has a
 * getter.
 */
package com.ld.lib_common.bean;

import java.util.List;

/**
 * The answer to a batch device replacement (api/rest/cph/device/batch-replace): the replaced
 * phones, and the phones that could not be replaced.
 */
public class ChangeDeviceRsp {
    public List<PhoneRsp.RecordsBean> records;
    public List<PhoneRsp.RecordsBean> failedPhoneList;

    public List<PhoneRsp.RecordsBean> getFailedPhoneList() {
        return failedPhoneList;
    }
}
