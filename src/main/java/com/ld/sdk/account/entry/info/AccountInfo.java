/*
 * Plain field bag with no behaviour. Unset fields stay null, and one object can carry both old and
 * new values for password and phone changes.
 */
package com.ld.sdk.account.entry.info;

/** Input of the account requests (register, passwords, phones, real name, nickname). */
public class AccountInfo {
    public String userName;
    public String password;
    public String confirmNewPwd;
    public String oldPassword;
    public String phone;
    public String newPhone;
    public String verifyCode;
    public String nickName;
    public String realName;
    public String card;
}
