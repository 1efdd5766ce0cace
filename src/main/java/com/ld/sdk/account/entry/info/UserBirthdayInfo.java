package com.ld.sdk.account.entry.info;

/** Server answer parsed by Gson. */
public class UserBirthdayInfo {
}
