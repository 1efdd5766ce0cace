// Stand-in for Walle's com.meituan.android.walle.ChannelInfo (Walle is not served by Maven Central):
// the channel and extra key-values read from the APK Signing Block; only the members the project calls.
package com.meituan.android.walle;

import java.util.Map;

public final class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    /** Every key of the stored JSON object except "channel". */
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
