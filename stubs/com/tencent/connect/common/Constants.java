package com.tencent.connect.common;

/** Stand-in for the QQ open SDK: request codes. */
public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
