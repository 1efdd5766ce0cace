/*
 * Multi-file counterpart of UploadImageListener, delivering all urls in one List at once.
 */
package com.ld.sdk.account.listener;

import java.util.List;

/** Answers a multi-file upload: status (1 = success), message and the uploaded urls (null on failure). */
public interface UploadImageListListener {
    void callBack(int status, String msg, List<String> urls);
}
