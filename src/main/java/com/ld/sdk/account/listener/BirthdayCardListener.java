/*
 * Unlike several listeners here, it signals failure with an empty object rather than null.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.UserBirthdayInfo;

/** Answers the user's birthday card data (an empty UserBirthdayInfo when not logged in or on failure). */
public interface BirthdayCardListener {
    void callback(UserBirthdayInfo info);
}
