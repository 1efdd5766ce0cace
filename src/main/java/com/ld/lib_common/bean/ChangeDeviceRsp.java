package com.ld.lib_common.bean;

import java.util.List;

/** The answer to a batch device replacement (api/rest/cph/device/batch-replace): the replaced phones. */
public class ChangeDeviceRsp {
    public List<PhoneRsp.RecordsBean> records;
}
