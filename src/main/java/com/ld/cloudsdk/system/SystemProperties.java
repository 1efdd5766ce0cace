/*
 * Process-wide cache of device capability checks. checkHWCodecSupport keeps the results of
 * CodecUtil.checkVideoCodecSupport in a list, keyed by the four query values and guarded by
 * listLock, so each distinct combination is probed once. checkSupportOES starts a background
 * thread that probes OES texture support through GLUtil and stores the answer in a volatile flag.
 * isSupportOES reads that flag, so a caller that reads it before the probe ends gets false.
 */
package com.ld.cloudsdk.system;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.gl.util.GLUtil;
import com.ld.cloudsdk.util.CodecUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统属性相关
 *   比如硬件编码是否支持 的检测
 */
public class SystemProperties {
  /**
   * 虚拟Codec
   */
  public static class VirtualCodec{
    public boolean isHardwareAccelerated ;
    public boolean isEncode;
    public int videoCodecId;
    public boolean isSupport = false;
    public String profileLevel = "";
  }


  /**
   * findVirtualCodec walks virtualCodecList without locking, so reads and additions to the list
   * happen only while this lock is held, as checkHWCodecSupport does.
   */
  public final Object listLock = new Object();
  public final List<VirtualCodec> virtualCodecList = new ArrayList<>();
  public volatile boolean isSupportOES = false;
  
  public static @NonNull SystemProperties getInstance(){
    return SystemProperties.Holder.ins;
  }


  @Nullable
  private VirtualCodec findVirtualCodec(boolean isHardwareAccelerated,
                                        boolean isEncode,
                                        int videoCodecId,
                                        String profileLevel){
    // Linear scan over the cached entries. An entry matches only when all four values agree, with
    // profileLevel compared by string content.
    for (VirtualCodec virtualCodec : virtualCodecList){
      if (isHardwareAccelerated == virtualCodec.isHardwareAccelerated &&
        isEncode == virtualCodec.isEncode &&
        videoCodecId == virtualCodec.videoCodecId &&
        virtualCodec.profileLevel.equals(profileLevel)){
        return virtualCodec;
      }
    }
    return null;
  }

  /**
   * 检查硬件编解码是否支持
   * @param isHardwareAccelerated 硬件
   * @param isEncode 编码
   * @param videoCodecId codec id
   * @param profileLevel profile level
   * @return 支持与否
   */
  public boolean checkHWCodecSupport(boolean isHardwareAccelerated,
                                     boolean isEncode,
                                     int videoCodecId,
                                     String profileLevel){
    synchronized(listLock) {
      VirtualCodec virtualCodec = findVirtualCodec(isHardwareAccelerated,isEncode,videoCodecId,profileLevel);
      // Cache miss: probe once and store the result, including false, so an unsupported
      // combination is not probed again. For example, a second call with (true, false, same id,
      // "") returns the stored isSupport without calling CodecUtil.
      if (virtualCodec == null){
        virtualCodec = new VirtualCodec();
        virtualCodec.isHardwareAccelerated = isHardwareAccelerated;
        virtualCodec.isEncode = isEncode;
        virtualCodec.videoCodecId = videoCodecId;
        virtualCodec.profileLevel = profileLevel;
        virtualCodec.isSupport = CodecUtil.checkVideoCodecSupport(isHardwareAccelerated,isEncode,videoCodecId,profileLevel);
        virtualCodecList.add(virtualCodec);
      }
      return virtualCodec.isSupport;
    }
  }

  public void checkSupportOES(Context context){
     // The probe runs off the calling thread. The volatile flag keeps its previous value, false at
     // first, until the thread assigns the result.
     new Thread(()->{
       isSupportOES = GLUtil.checkSupportOESTexture(context);
     }).start();
  }

  public boolean isSupportOES(){
    return isSupportOES;
  }

  public static class Holder{
    public static final SystemProperties ins = new SystemProperties();
  }
  private SystemProperties(){
  }
}
