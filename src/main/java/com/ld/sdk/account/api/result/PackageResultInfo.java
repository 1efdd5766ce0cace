/*
 * Both lists share the same item type, ReceivedlistBean.
 */
package com.ld.sdk.account.api.result;

import java.util.List;

/** Answer of the gift-package query: packages received and not yet received. */
public class PackageResultInfo {
    public int code;
    public String message;
    public DataBean data;

    public boolean isSuccess() {
        // Requires data to be present as well, so after true data can be read without a null
        // check, though the two lists inside may still be null.
        return code == 200 && data != null;
    }

    public static class DataBean {
        public List<ReceivedlistBean> receivedlist;
        public List<ReceivedlistBean> unreceivedlist;

        public static class ReceivedlistBean {
            public int id;
            public int gameid;
            public String gameName;
            public String packageCode;
            public String packageDesc;
        }
    }
}
