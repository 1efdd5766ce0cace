package com.ld.sdk_api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.ld.sdk_api.record.LdCamera;
import com.ld.sdk_api.record.LdRecoder;
import com.ld.sdk_api.utils.Loggable;
import com.ld.sdk_api.utils.Logging;
import com.ld.sdk_api.video.VideoDetectionUtil;

import java.nio.ByteBuffer;

/**
 * Java facade over the native core-client library: owns the single recorder and camera pusher, the
 * clipboard bridge, the cached screen size and the hardware decoder flags. Obtain it through
 * instance(); the fields are public and unsynchronized.
 */
public class LdCloudSdkApi implements Loggable {
   public final String TAG = "sdk-LdCloudSdkApi";
   static {
      // Runs once when the class loads. Every native_ method below fails with UnsatisfiedLinkError
      // unless this library is loaded.
      System.loadLibrary("core-client");
   }

   // Starts pushing recorded audio to the given ip and port.
   // uid is uid
   // token is device id
   // ip is player's ip
   // port is player port
   // bitrate
   public void StartPushRecoder(
         String uid, String token, String ip, int port, int bitrate) {
      // Only one recorder is kept; any running one is stopped before it is replaced, so calling
      // this twice never leaves two streams pushing.
      StopPushRecoder();
      mLdRecoder_ = new LdRecoder();
      // Fixed audio format for this overload: 44100 Hz, 2 channels, 16-bit samples. The ip and
      // port are used exactly as given.
      mLdRecoder_.startRecoder(ip, port, 44100, 2, 16, bitrate);
   }

   // Starts pushing recorded audio to the address resolved from uid and token.
   // uid is uid
   // token is device id
   // sample rate
   // channels
   // sample bits
   // bitrate
   // return -1 is failed
   // return 0 is success to start push stream
   public int StartPushRecoder(
         String uid, String token, int sample_rate, int channels,
         int sample_bits, int bitrate) {
      String ip = native_get_ip_tob(uid, token);
      int port = native_get_port_tob(uid, token);
      // A resolved ip must have at least two characters and the port must be positive; otherwise
      // nothing is stopped or started and -1 is returned. The previous recorder keeps running on
      // failure.
      if (ip.length() > 1 && port > 0) {
         StopPushRecoder();
         mLdRecoder_ = new LdRecoder();
         // Audio goes to the resolved port plus one, e.g. a resolved port 9000 pushes to 9001. The
         // overloads taking an explicit ip and port apply no offset.
         mLdRecoder_.startRecoder(
               ip, port+1, sample_rate, channels, sample_bits, bitrate);
         return 0;
      }
      return -1;
   }

   // Starts pushing recorded audio to the address resolved from uid and token.
   // uid is uid
   // token is device id
   // bitrate
   // return -1 is failed
   // return 0 is success to start push stream
   public int StartPushRecoder(String uid, String token, int bitrate) {
      String ip = native_get_ip_tob(uid, token);
      int port = native_get_port_tob(uid, token);
      if (ip.length() > 1 && port > 0) {
         StopPushRecoder();
         mLdRecoder_ = new LdRecoder();
         // Same port-plus-one rule and the same fixed 44100 Hz, stereo, 16-bit format as the
         // explicit overload.
         mLdRecoder_.startRecoder(ip, port + 1, 44100, 2, 16, bitrate);
         return 0;
      }
      return -1;
   }

   /**
    * Explicit-address overload with a caller-chosen format. uid and token are not used; ip and
    * port are passed through unchanged.
    */
   public void StartPushRecoder(String uid, String token, String ip, int port,
         int sample_rate, int channels, int sample_bits, int bitrate) {
      StopPushRecoder();
      mLdRecoder_ = new LdRecoder();
      mLdRecoder_.startRecoder(ip, port, sample_rate, channels, sample_bits,
            bitrate);
   }

   /**
    * Safe to call when nothing is running. The field is cleared so a later start creates a new
    * recorder.
    */
   public void StopPushRecoder() {
      if (null != mLdRecoder_) {
         mLdRecoder_.stopRecoder();
         mLdRecoder_ = null;
      }
   }

   // Starts pushing the camera stream to the address resolved from uid and token.
   // uid is uid
   // token is device id
   // use_front is use front camera
   // video_width is camera preview width
   // video_height is camera preview height
   // bitrate
   // return true is success to start push stream
   public boolean StartPushCamera(String uid, String token, boolean use_front,
         int video_width, int video_height, int bitrate) {
      String ip = native_get_ip_tob(uid, token);
      int port = native_get_port_tob(uid, token);
      if (ip.length() > 1 && port > 0) {
         // Delegates with the resolved port plus one and empty uid and token. The explicit
         // overload ignores those two values, so the empty strings are harmless.
         return StartPushCamera("", "", ip, port + 1, use_front, video_width,
               video_height, bitrate);
      }
      return false;
   }

   public boolean StartPushCamera(String uid, String token, String ip, int port,
         boolean use_front, int video_width, int video_height, int bitrate) {
      // Any running capture is stopped before a new camera is created, so only one camera stream
      // exists at a time. The return value is startCapture's result.
      StopPushCamera();
      mLdCamera_ = new LdCamera();
      return mLdCamera_.startCapture(
            ip, port, use_front, video_width, video_height, bitrate);
   }

   public void StopPushCamera() {
      if (null != mLdCamera_) {
         mLdCamera_.stopCapture();
         mLdCamera_ = null;
      }
   }

   public static interface BSCallBack {
      public void onResult(String uid, String device_id, String cmd,
                           String event, int error, ByteBuffer data);
   }

   /**
    * Connection request. The int constants are wire codes, not ordinals: video quality codes are
    * not in resolution order (540p is 1, 480p is 4), and device types skip values. Always use the
    * named constants.
    */
   public static class ConnectInfo extends RequestInfo {
      public static final int Locale_Unknow = 0;
      public static final int Locale_zh_cn = 1;
      public static final int Locale_en_us = 2;
      public static final int Locale_zh_hant_hk = 3;

      public static final int Android = 0;
      public static final int Simulator = 3;
      public static final int AndroidEx = 6;

      public static final int vq_360p = 0;
      public static final int vq_480p = 4;
      public static final int vq_540p = 1;
      public static final int vq_720p = 2;
      public static final int vq_240p = 5;
      public static final int vq_1080p = 3;

      public static final int Audio_Silence = 1;
      public static final int View_Mode = 1;

      /**
       * Defaults to 540p, code 1.
       */
      public int VideoQuality = vq_540p;

      public int DeviceType = Android;
      public int Locale = Locale_Unknow;

      // 0 = default, 1 = silence
      public int Silence = 0;

      // 0 = stream mode, 1 = view mode
      public int Viewmode = 0;

      // The application uses the system languages value.
      public String SysLocal = "";

      // Timeout without operation.
      public int TimeoutNoperated = 0;

      // BGP Flag
      public boolean IsBGP = false;

      // Force Software Decode
      public boolean Force_Software = false;

      // Is support h265 codec
      public boolean IsSupportH265 = false;

      public boolean isEnableEnhancement = false;
   }

   /**
    * Base request fields shared by every request. An Ip set here needs a nonzero Port with it.
    */
   public static class RequestInfo {
      // uid with some cloud phone related credentials
      public String Uid = null;

      // token of cloud phone
      public String Token = null;

      // ip addr of the cloud phone; if has ip, must has a port
      public String Ip = null;
      public int Port = 0;

      // user id
      public String Ucid = null;

      // device id
      public String DeviceId = null;

      // Cloudphone:{"login_ticket":"<login_ticket>","uid":"<uid>","token":"<token>","tenantId":1,"tenantType":0,"uc_id":"<uc_id>","user_id":"<user_id>"}
      public String AuthParams = "";

      // to identify if account and cloudphone are in oversea or not
      public boolean IsOversea = false;
   }

   public enum SensorType {
      GRAVITY, GYRO
   };

   // For file transfer api
   public enum TransferFileExecType { none, install }

   // For initialization
   public Context mApplicationContext = null;
   // For get clipdata
   public ClipboardManager mClipboardManager = null;
   /**
    * Receives clipboard text from the native side and places it on the system clipboard. Text that
    * arrives before Init sets mClipboardManager is dropped.
    */
   public class ClipCb implements JniCallBack.ClipCallback {
      @Override
      public void clipData(String text) {
         if (null != mClipboardManager) {
             ClipData clip = ClipData.newPlainText("Label", text);
             mClipboardManager.setPrimaryClip(clip);
         }
      }
   }
   // For get screen width/height
   public int mScreenWidth = 0;
   public int mScreenHeight = 0;
   public boolean mIsSupportAVCHardDec = false;
   public boolean mIsSupportHEVCHardDec = false;
   // For start video/record recorder
   public LdCamera mLdCamera_ = null;
   public LdRecoder mLdRecoder_ = null;

   public static class MoveEventData {
      public int Index;
      public float Xratio;
      public float Yratio;
   }

   public static class DownUpEventData {
      public final static int NONE = -1;
      public final static int UP = 0;
      public final static int DOWN = 1;
      public int Code;
      public int UpDown;
   }

   // Enables global TCP proxy
   public void enableGlobalTCPProxy(boolean enableProxy) {
      native_enable_global_tcp_proxy(enableProxy);
   }

   // Game save info
   public static class GameInfo {
      public int Playing_Times = 0;
      public int Game_Id = 0;
      public String PackageName = "";
      public String GameSavePath = "";
      public String GameSaveName = "";
      public String GameSaveObsName = "";
      public int GameSaveIdCover = 0;
      public int GameSaveType;
   }

   /**
    * Lazy singleton without synchronization. Concurrent first calls can create two instances, so
    * call instance() first from a single thread, normally the main thread.
    */
   public static LdCloudSdkApi sInstance = null;

   public static LdCloudSdkApi instance() {
      if (null == sInstance) {
         sInstance = new LdCloudSdkApi();
      }
      return sInstance;
   }

   public Context getApplicationContext() {
      return mApplicationContext;
   }

   public boolean isSupportAVCHardDec() {
      return mIsSupportAVCHardDec;
   }

   public boolean isSupportHEVCHardDec() {
      return mIsSupportHEVCHardDec;
   }

   /**
    * Call after Init. Enabling AVC is only kept when a hardware decoder name is found; otherwise
    * AVC is forced back to disabled. Disabling never resets mIsSupportAVCHardDec to false.
    */
   public void setDisableAVC(boolean disable) {
      Logging.i(TAG, "setDisableAVC: " + disable);
      JniCallBack.setDisableAVC(disable);
      if (!disable) {
         String decoder_name =
               JniCallBack.jniCallGetHardwareDecoderName("video/avc");
         if (decoder_name.isEmpty()) {
            Logging.i(TAG, "avc decoder name is empty, set disable!");
            JniCallBack.setDisableAVC(true);
         } else {
            mIsSupportAVCHardDec = true;
         }
      }
      Logging.i(TAG, "setDisableAVC is supportAVCHardDec: " + mIsSupportAVCHardDec);
   }

   public VideoDetectionUtil mVideoDetectionUtil = null;

   /**
    * Blocks the calling thread until the detection latch is released, so avoid calling this on the
    * UI thread. The support flag comes from an actual first-frame decode test, not just from a
    * decoder being present.
    */
   public void setDisableHEVC(boolean disable) {
      Logging.i(TAG, "setDisableHEVC: " + disable);
      JniCallBack.setDisableHEVC(disable);
      if (!disable) {
         String decoder_name =
             JniCallBack.jniCallGetHardwareDecoderName("video/hevc");
         if (decoder_name.isEmpty()) {
            Logging.i(TAG, "hevc decoder name is empty, set disable!");
            JniCallBack.setDisableHEVC(true);
         } else {
            // Needs mApplicationContext, so call Init first. A new detector replaces any earlier
            // one, and getVideoAvgCostTime reads from the latest.
            mVideoDetectionUtil =
                new VideoDetectionUtil(mApplicationContext);
            if (null != mVideoDetectionUtil) {
               mVideoDetectionUtil.start();
               long startTime = System.currentTimeMillis();
               try{
                  // If the wait is interrupted, the result is read anyway and may reflect an
                  // unfinished detection.
                  mVideoDetectionUtil.getCountDownLatch().await();
               } catch(InterruptedException e) {
                  e.printStackTrace();
               }
               long costTime = System.currentTimeMillis() - startTime;
               Logging.i(TAG, "hevc hard decode first frame cost time: " + costTime);
               mIsSupportHEVCHardDec = mVideoDetectionUtil.getDecFrameResult();
               if (!mIsSupportHEVCHardDec) {
                  Logging.i(TAG, "hevc decoder detection failed, set disable!");
                  JniCallBack.setDisableHEVC(true);
               }
            }
         }
      }
      Logging.i(TAG, "setDisableHEVC is supportHEVCHardDec: " + mIsSupportHEVCHardDec);
   }

   /**
    * Order matters. The context and clipboard are set before native_init so that clipboard
    * callbacks arriving during initialization can be delivered. Native logging is hooked only
    * after the native side is initialized.
    */
   public void Init(final String app_info, final Context app_context) {
      mApplicationContext = app_context;
      JniCallBack.setClipCallback(new ClipCb());
      mClipboardManager = (ClipboardManager)mApplicationContext
                             .getSystemService(Context.CLIPBOARD_SERVICE);
      // Get Screen Width/Height
      Point p = getScreenPoint(app_context);
      mScreenWidth = p.x;
      mScreenHeight = p.y;
      // init sdk
      native_init(app_info);
      // Java log messages from here on are forwarded to the native log through onLogMessage.
      Logging.injectLoggable(this, Logging.SeverityLevel.TRACE);
   }

   public void UnInit() {
      native_uninit();
   }

   // Get screen Point
   public static Point getScreenPoint(Context context) {
      Point point = new Point();
      WindowManager wm =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

      // getRealSize on API 17 and above includes system decorations. The older getSize excludes
      // them, so results differ across versions.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         wm.getDefaultDisplay().getRealSize(point);
      } else {
         wm.getDefaultDisplay().getSize(point);
      }
      return point;
   }

   public int getScreenWidth() { return mScreenWidth; }
   public int getScreenHeight() { return mScreenHeight; }
   public int getVideoAvgCostTime() {
      return null != mVideoDetectionUtil ? mVideoDetectionUtil.getVideoAvgCostTime() : 0;
   }

   // Restarts the game in tob mode.
   // uid is uid
   // token is device id
   // client_ip is player's ip
   // port is player port
   // is_oversea is oversea flag
   public void RestartGameTob(String uid, String token, String client_ip,
         int port, boolean is_oversea) {
      native_restart_game_tob(uid, token, client_ip, port, is_oversea);
   }

   // Sends sensor data in tob mode.
   // uid is uid
   // token is device id
   // x,y,z
   // is_gravity
   public void SendSensorDataTob(String uid, String token, SensorType type,
         float x, float y, float z, float is_gravity, boolean is_oversea) {
      // The sensor type is sent as its ordinal: GRAVITY is 0 and GYRO is 1. Reordering SensorType
      // changes the wire value.
      native_send_sensordata_tob(
            uid, token, type.ordinal(), x, y, z, is_gravity, is_oversea);
   }

   /**
    * Only the first clip item is sent, and only when it has text. Throws if called before Init,
    * because mClipboardManager is null until then.
    */
   public void SendClipData(LdCloudRenderManager lcrm) {
      ClipData clipData = mClipboardManager.getPrimaryClip();
      if (mClipboardManager.hasPrimaryClip() && clipData != null) {
         if (clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (null != item) {
               CharSequence szText = item.getText();
               if (null != szText) {
                  native_send_clip_data(szText.toString(), lcrm);
               }
            }
         }
      }
   }

   public void SendDownUpEventData(DownUpEventData data, LdCloudRenderManager lcrm) {
      native_send_down_up_event(data.Code, data.UpDown, lcrm);
   }

   /**
    * count must not exceed data.length. The parallel arrays give the native side one entry per
    * pointer, e.g. count 2 sends Index, Xratio and Yratio for two pointers.
    */
   public void SendMoveEventData(MoveEventData[] data, int count,
         LdCloudRenderManager lcrm) {
      int[] index = new int[count];
      float[] xr = new float[count];
      float[] yr = new float[count];
      for (int i = 0; i < count; ++i) {
         index[i] = data[i].Index;
         xr[i] = data[i].Xratio;
         yr[i]= data[i].Yratio;
      }
      native_send_move_event(index, xr, yr, count, lcrm);
   }

   // UpdateGameConfigTob
   // uid is uid
   // token is device id
   // game_id
   // apk_name 包名 string
   // net_type 网络分流 int 0:使用所有网络 1:使用WIFI 2:使用蜂窝数据
   // global_mode 是否全局代理, true 使用, false 不使用
   public void UpdateGameConfigTob(String uid, String token, final int game_id,
         String apk_name, final int net_type, final boolean global_mode) {
      native_update_game_config_tob(
            uid, token, game_id, apk_name, net_type, global_mode);
  }

   @Override
   public void onLogMessage(
         Logging.SeverityLevel log_level, String component, String message) {
      // The severity is passed as its ordinal, so native levels follow the order of
      // Logging.SeverityLevel.
      _nativeWriteLog(log_level.ordinal(), component, message);
   }

   // NDK API
   private native void _nativeWriteLog(
         int level, java.lang.String component, java.lang.String message);

   private native void native_init(final java.lang.String appInfo);
   private native void native_uninit();

   private native void native_restart_game_tob(String uid, String token,
         String client_ip, int port, boolean is_oversea);

   private native void native_send_sensordata_tob(String uid, String token,
         int p0, float p1, float p2, float p3, float is_gravity,
         boolean is_oversea);
   private native void native_update_game_config_tob(String uid, String token, final int gameId, final java.lang.String apkName, final int netType, final boolean globalMode);

   private native void native_send_clip_data(String text, Object lcrm);
   private native void native_send_down_up_event(int code, int up_down, Object lcrm);
   private native void native_send_move_event(int[] index, float[] xr,
         float[] yr, int count, Object lcrm);

   // Tob mode
   public native void native_start_client_tob(final java.lang.String ucid, final java.lang.String deviceId, final java.lang.Object renderManager, final int videoQuality, final int deviceType, final int locale, final int silence, final boolean forceSoftware, final java.lang.String sysLocal, final java.lang.String authParams, final boolean isOversea, final int p11, final java.lang.String p12, final int p13);

   public native String native_get_ip_tob(String uid, String token);
   public native int native_get_port_tob(String uid, String token);
   public native int native_get_server_ping(String ip, int port);

   // 获取预览图
   public native void native_req_preview_tob(String token_prefix,
         String[] hostips, int idc_type, int width, int height, Object cb);
   public native void native_req_previewex(String uid, String token,
         String[] hostips, int[] hostports, int pkg_type, int width,
         int height, Object cb);
   // 发送adb指令
   public native void native_send_adbcmd_tob(String prefix,
         String[] key_sec_arr, int func_type, String cmd, Object cb);
   public native void native_send_adbcmd(String uid, String token,
         String[] hostips, int[] hostports, int pkg_type, String cmd,
         Object cb);
   // TransferFile指令
   public native void native_send_transfer_file_tob(String prefix,
         String[] key_secs, int module_type, String src_path, int pkg_type,
         Object cb);
   public native void native_send_transfer_file(String uid, String token,
         String[] hostips, int[] hostports, int pkg_type, String src_path,
         int pkg_type2, Object cb);
   public native void native_get_resource_detal(String uid, int video_port,
         Object cb);
   public native void native_get_network_detal(String uid, int video_port,
         Object cb);
   public native void native_get_device_status(String uid, int video_port,
         Object cb);
   public native void native_get_resource_detal_tob(String prefix,
         String key_sec, Object cb);
   public native void native_get_network_detal_tob(String prefix,
         String key_sec, Object cb);
   public native void native_get_device_status_tob(String prefix,
         String key_sec, Object cb);

   public native void native_send_authorize_cancel_msg(
         final LdCloudSdkApi.RequestInfo requestInfo, final Object p1);

   /**
    * Key codes passed to native_send_function_key.
    */
   public static short KEY_VOLUMEDOWN = 114;
   public static short KEY_VOLUMEUP = 115;
   public static short KEY_BACK = 158;
   public static short KEY_HOMEPAGE = 172;
   public static short KEY_APPSELECT = 580;

   /**
    * Key names that are expected to match the cmd strings reported to BSCallBack.onResult.
    */
   public static String PREVIEW_KEYNAME = "Preview";
   public static String TRANSFER_FILE_KEYNAME = "TransferFile";
   public static String ADB_CMD_KEYNAME = "AdbCmd";
   public static String RESOURCE_KEYNAME = "ResourceDetal";
   public static String NETWORK_KEYNAME = "NetWorkDetal";
   public static String DEVICE_STATUS_KEYNAME = "DeviceStatus";
   public static String AUTHORIZE_CANCEL = "AuthorizeCancel";
   public static String TOMBSTONES_OBSERVATION =
         "ConfigTombstonesObservation";

   // ConfigTombstonesObservation指令
   public native void native_config_tombstones_observation(
         final LdCloudSdkApi.RequestInfo requestInfo, final int p1,
         final Object cb);

   public native void native_send_recorddata(final java.lang.String ip, final int port, final byte[] data, final int length, final int sampleRate, final int channels, final int bitsPerSample, final int devType);

   public native void native_stop_record(final java.lang.String ip, final int port);
   public native void native_send_cameradata(final java.lang.String ip, final int port, final int previewWidth, final int previewHeight, final int bitrate, final byte[] data, final int frameSize);
   public native void native_stop_camera(final java.lang.String ip, final int port);

   /** To send function key
    *
    * @param pFunKey, function key name
    * @param pCbMgr, CbManager
    */
   public native void native_send_function_key(final short pFunKey, final java.lang.Object pCbMgr);
   /** To send canvas key event
    *
    * @param keyCode, key code on key event
    * @param renderManager, CbManager
    */
   public native void native_send_keyevent(final int keyCode, final java.lang.Object renderManager);

   /** To use IME input text message
    *
    * @param text, text to input
    * @param renderManager, CbManager
    */
    public native void native_send_text(final java.lang.String text, final java.lang.Object renderManager);
    /** To use IME clear input text message
     *
     * @param renderManager, CbManager
     */
    public native void native_clear_text(final java.lang.Object renderManager);

   // 是否设置境外Tob
   public native void native_set_tob_oversea(final boolean isOversea);
   public native void native_switch_video_quality(final int quality, final java.lang.Object renderManager);
   // 设置静音, is_silence
   public native void native_set_slience(final java.lang.Object p0, final boolean p1);

   /** To start client with Android
    *
    * @param uid account info
    * @param token cloudphone info
    * @param tag tag
    * @param timeout play timeout
    * @param drawing_surface UI and render manager
    * @param width_screen client screen width
    * @param height_screen client screen height
    * @param server_id_hint server id hint
    * @param device_type client device type
    * @param is_oversea_tob client oversea flag
    * @param sys_lang language info
    */
   public native void native_start_client(final String uid, final String token,
         final String tag, final int timeout, final Object drawing_surface,
         final int width_screen, final int height_screen,
         final int server_id_hint, final int device_type,
         final boolean is_oversea_tob, final String sys_lang);
   /** To start client with Android
    *
    * @param uid account info
    * @param token cloudphone info
    * @param tag tag
    * @param timeout play timeout
    * @param drawing_surface UI and render manager
    * @param width_screen client screen width
    * @param height_screen client screen height
    * @param server_id_hint server id hint
    * @param device_type client device type
    * @param is_oversea_tob client oversea flag
    * @param sys_lang language info
    * @param option_param optional value if needed
    */
   public native void native_start_client_ex(final String uid, final String token,
         final String tag, final int timeout, final Object drawing_surface,
         final int width_screen, final int height_screen,
         final int server_id_hint, final int device_type,
         final boolean is_oversea_tob, final String sys_lang, final String option_param);
   public native void native_start_client_game(final LdCloudSdkApi.ConnectInfo p0,
         final LdCloudSdkApi.GameInfo p1, final Object p2);
   /** To close client
    *
    * @param pCbMgr, CbManager
    */
    public native void native_close_client(final Object pCbMgr);
    public native void native_simulate_shake(final Object pCbMgr);
    public native void native_set_player_delay(final Object pCbMgr, final int value);
   public native void native_client_game_save(final LdCloudSdkApi.GameInfo p0, final Object p1);
   public native void native_client_game_load_save(final LdCloudSdkApi.GameInfo p0, final Object p1);


   // Enable global TCP proxy
   public native void native_enable_global_tcp_proxy(final boolean enable_tcp);

   // Enable new platform;
   public native void native_enable_new_platform();
}
