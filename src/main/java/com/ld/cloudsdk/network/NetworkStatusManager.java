/*
 * Tracks whether the device has a usable network and what kind it is, and reports each change to
 * native code through networkChange. One shared instance is reached through getInstance; init must
 * be called with the application before anything is reported, and destroy undoes the registration.
 * On API 24 and later a ConnectivityManager.NetworkCallback keeps a list of available networks
 * keyed by handle and classifies each one by its transports. On older versions a connectivity
 * broadcast receiver re-reads the active network instead. Both paths write the shared netType
 * field, which getNetType returns.
 */
package com.ld.cloudsdk.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkStatusManager {

    /**
     * The holder class is loaded only when getInstance first touches it, so the instance is
     * created lazily and once, with class loading making that creation thread-safe.
     */
    public static class Holder {
        public static final NetworkStatusManager ins = new NetworkStatusManager();
    }

    public static @NonNull NetworkStatusManager getInstance() {
        return Holder.ins;
    }

    /**
     * Set by init and cleared by destroy; destroy treats null as nothing registered.
     */
    public Context context;
    public BroadcastReceiver broadcastReceiver;
    public ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Last reported type; it stays NET_TYPE_UNKNOWN until the first classification and is not
     * reset when every network is lost.
     */
    public int netType = NET_TYPE_UNKNOWN;

    public static final int NET_TYPE_UNKNOWN = 1;
    public static final int NET_TYPE_WIFI = 2;
    public static final int NET_TYPE_MOBILE = 3;
    public static final int NET_TYPE_OTHER = 4;

    private NetworkStatusManager() {

    }

    public void init(Application context) {
        this.context = context;
        // This version test must match the one in destroy, which uses the same test to choose
        // between unregistering the callback and the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                // 是否有网络可用
                public final AtomicBoolean isConnected = new AtomicBoolean(false);
                // Serializes the three callbacks so the list, the connected flag and netType
                // change together.
                public final Object lock = new Object();
                // 可用的网络
                public final List<NetWorkInfo> availableNetworks = new ArrayList<>();

                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    synchronized (lock) {
                        // Only the first available network sets the flag; later ones leave it
                        // true. No report is sent here; a new network is first reported from
                        // onCapabilitiesChanged.
                        if (availableNetworks.isEmpty()) {
                            isConnected.set(true);
                        }
                        int index = find(availableNetworks, network.getNetworkHandle());
                        // A repeated onAvailable for a known handle is ignored, so each handle
                        // appears at most once and remove needs only the first match. A new
                        // entry's type is 0, which matches no NET_TYPE constant, so its first
                        // capabilities update always counts as a change.
                        if (index == -1) {
                            NetWorkInfo info = new NetWorkInfo();
                            info.handle = network.getNetworkHandle();
                            availableNetworks.add(info);
                        }
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    synchronized (lock) {
                        remove(availableNetworks, network.getNetworkHandle());
                        // Losing the last network reports disconnected whatever its type; netType
                        // keeps its old value.
                        if (availableNetworks.isEmpty()) {
                            isConnected.set(false);
                            networkChange(isConnected.get());
                        } else {
                            // 有其他的在线网络，使用最后一个
                            NetWorkInfo info = availableNetworks.get(availableNetworks.size() - 1);

                            // Example: wifi and mobile are both up and wifi is lost, leaving
                            // mobile as the last entry with NET_TYPE_MOBILE. If netType was
                            // already MOBILE nothing is reported; otherwise netType becomes MOBILE
                            // and a report is sent.
                            if (info.type == netType) return;

                            Logger.info("network", "network " + info.typeName);
                            netType = info.type;
                            networkChange(isConnected.get());
                        }
                    }
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    synchronized (lock) {
                        int index = find(availableNetworks, network.getNetworkHandle());
                        // Updates for handles not in the list, such as one already removed by
                        // onLost, are dropped so lost networks are not re-added.
                        if (index == -1) {
                            // 找不到已经可用的网络
                            return;
                        }

                        // Wi-Fi is tested before cellular, so a network with both transports
                        // counts as wifi; any other transport counts as other.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            // A report is sent only when this network's own stored type changes,
                            // and netType then takes that type even if the network is not the last
                            // entry in the list.
                            if (availableNetworks.get(index).type == NET_TYPE_WIFI) return;

                            Logger.info("network", "network wifi");
                            availableNetworks.get(index).type = NET_TYPE_WIFI;
                            availableNetworks.get(index).typeName = "wifi";

                            netType = NET_TYPE_WIFI;
                            networkChange(isConnected.get());
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            if (availableNetworks.get(index).type == NET_TYPE_MOBILE) return;

                            Logger.info("network", "network mobile");
                            availableNetworks.get(index).type = NET_TYPE_MOBILE;
                            availableNetworks.get(index).typeName = "mobile";

                            netType = NET_TYPE_MOBILE;
                            networkChange(isConnected.get());
                        } else {
                            if (availableNetworks.get(index).type == NET_TYPE_OTHER) return;

                            Logger.info("network", "network other");
                            availableNetworks.get(index).type = NET_TYPE_OTHER;
                            availableNetworks.get(index).typeName = "other";

                            netType = NET_TYPE_OTHER;
                            networkChange(isConnected.get());
                        }
                    }
                }

                // Linear scan by handle; returns the list index, or -1 when absent.
                private int find(List<NetWorkInfo> nets, long handle) {
                    for (int i = 0; i < nets.size(); i++) {
                        if (nets.get(i).handle == handle) {
                            return i;
                        }
                    }

                    return -1;
                }

                private void remove(List<NetWorkInfo> nets, long handle) {
                    for (int i = 0; i < nets.size(); i++) {
                        if (nets.get(i).handle == handle) {
                            nets.remove(i);
                            return;
                        }
                    }
                }

                public class NetWorkInfo {
                    public long handle;
                    public int type;
                    public String typeName;
                }
            };
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Built with no added criteria, so the callback hears about networks matching the
            // builder's default capabilities.
            NetworkRequest networkRequest = new NetworkRequest.Builder().build();
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
            return;
        }

        // Pre-API-24 path: each connectivity broadcast re-reads the active network and compares it
        // with the previous type and connected state.
        broadcastReceiver = new BroadcastReceiver() {
            // 是否有网络可用
            public final AtomicBoolean isConnected = new AtomicBoolean(false);

            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // No active network clears the flag and reports disconnected if it was connected.
                boolean wasConnected = isConnected.get();
                if (info == null) {
                    isConnected.set(false);
                    if (wasConnected) networkChange(false);
                    return;
                } else {
                    // The flag can be false while info is non-null, for example while the active
                    // network is still connecting.
                    isConnected.set(info.isConnected());
                }

                int type = info.getType();
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    // Notifications fire only when the type or the connected state changes.
                    if (netType == NET_TYPE_MOBILE && wasConnected == isConnected.get()) return;

                    Logger.info("network", "network mobile, type:" + type);
                    netType = NET_TYPE_MOBILE;
                    networkChange(isConnected.get());
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    // Example: wifi connected, then a broadcast with wifi disconnected; netType is
                    // WIFI but wasConnected true differs from false, so false is reported.
                    if (netType == NET_TYPE_WIFI && wasConnected == isConnected.get()) return;

                    Logger.info("network", "network wifi, type:" + type);
                    netType = NET_TYPE_WIFI;
                    networkChange(isConnected.get());
                } else {
                    if (netType == NET_TYPE_OTHER && wasConnected == isConnected.get()) return;

                    Logger.info("network", "network other, type:" + type);
                    netType = NET_TYPE_OTHER;
                    networkChange(isConnected.get());
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Does nothing if init never ran or destroy already ran, because context is null in both
     * cases.
     */
    public void destroy() {
        if (context == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.unregisterNetworkCallback(networkCallback);
        } else {
            context.unregisterReceiver(broadcastReceiver);
        }

        context = null;
    }

    public int getNetType() {
        return netType;
    }

    /**
     * Native; receives the current connected flag after each reported change, on whichever thread
     * delivered the callback or broadcast.
     */
    private native void networkChange(boolean isConnected);
}
