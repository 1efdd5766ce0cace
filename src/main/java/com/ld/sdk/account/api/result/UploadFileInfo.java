package com.ld.sdk.account.api.result;

/** Server answer parsed by Gson. */
public class UploadFileInfo {
}
