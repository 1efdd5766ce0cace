/*
 * Returns the received signal strength of the current Wi-Fi connection in dBm, taken from
 * WifiManager's connection info.
 */
package app.network2;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * wifi 信号
 */
public class WifiSignal {

  public static int getWifiRssi(Application application) {
    WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    return wifiInfo.getRssi();
  }

}
