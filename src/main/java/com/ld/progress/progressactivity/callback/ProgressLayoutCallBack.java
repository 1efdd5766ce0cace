/*
 * Has a single method, so a lambda can implement it; the call carries no arguments.
 */
package com.ld.progress.progressactivity.callback;

/** Told when the user asks a failed page to load again. */
public interface ProgressLayoutCallBack {
    void onRetryBtnClick();
}
