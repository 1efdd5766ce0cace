/*
 * Single-method callback delivering one GameInfoBean; callers must check for null.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.api.result.GameInfoBean;

/** Answers the first game info of a game; null when the SDK is not initialised or nothing came back. */
public interface GameInfoListener {
    void listener(GameInfoBean gameInfo);
}
