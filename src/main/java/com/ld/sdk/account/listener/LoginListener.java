/*
 * Single callback reporting the login outcome code, server message and Session together.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.Session;

/** Result of a login: code 1000 is success, session is the logged-in account (may be null on failure). */
public interface LoginListener {
    void callback(int code, String msg, Session session);
}
