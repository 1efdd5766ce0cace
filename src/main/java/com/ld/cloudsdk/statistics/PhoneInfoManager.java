/*
 * Singleton, created through the nested holder class on first getInstance call, that supplies the
 * device model string from Android build properties for statistics reports.
 */
package com.ld.cloudsdk.statistics;

import android.os.Build;

import androidx.annotation.NonNull;

/**
 * 手机相关信息
 */
public class PhoneInfoManager {

    public static final String TAG = "PhoneInfoManager";

    public static @NonNull PhoneInfoManager getInstance(){
        return Holder.ins;
    }

    public  String getModel(){
        return Build.MODEL;
    }

    public static class Holder{
        public static final PhoneInfoManager ins = new PhoneInfoManager();
    }
    private PhoneInfoManager(){
    }
}
