/*
 * Holds the verification outcome with a helper that folds code, data and authstatus into one test.
 */
package com.ld.sdk.account.api.result;

/** Answer of the identity-card verification: authstatus and whether the user is an adult (1). */
public class VerifyCardIdResultInfo {
    public int code;
    public String message;
    public DataBean data;

    public boolean isSuccess() {
        // True only for code 200 with data present and authstatus 1 or 4; for example, code 200
        // with authstatus 2 is false.
        return code == 200 && data != null && (data.authstatus == 1 || data.authstatus == 4);
    }

    public static class DataBean {
        public int isadult;
        public int authstatus;
    }
}
