/*
 * Static empty bodies for the StreamNotifies callbacks, so an implementation can forward stream
 * events it ignores. Unlike the device bodies, these take no id, only the listener and the event's
 * payload. @Keep keeps them through code shrinking.
 */
package app.notify;

import androidx.annotation.Keep;

import com.ld.cloudsdk.callback.StreamNotifies;
import com.ld.cloudsdk.entity.FrameRateStatistic;
import com.ld.cloudsdk.entity.NetStatistic;
import com.ld.cloudsdk.entity.StreamVideoInfo;

public final class StreamNotifiesDefaults {
    @Keep
    public static void $default$onFirstVideoFrame(StreamNotifies streamNotifies) {
    }

    @Keep
    public static void $default$onVideoInfoChange(StreamNotifies streamNotifies, StreamVideoInfo streamVideoInfo) {
    }

    @Keep
    public static void $default$onStreamReady(StreamNotifies streamNotifies) {
    }

    /**
     * The error code and message are dropped, so stream failures go unnoticed unless overridden.
     */
    @Keep
    public static void $default$onStreamError(StreamNotifies streamNotifies, long code, String message) {
    }

    @Keep
    public static void $default$onStreamStatus(StreamNotifies streamNotifies, long code, String message) {
    }

    @Keep
    public static void $default$onNetworkStuck(StreamNotifies streamNotifies) {
    }

    @Keep
    public static void $default$onNoOperation(StreamNotifies streamNotifies) {
    }

    @Keep
    public static void $default$onNetStatistic(StreamNotifies streamNotifies, NetStatistic netStatistic) {
    }

    @Keep
    public static void $default$onFrameRate(StreamNotifies streamNotifies, FrameRateStatistic frameRateStatistic) {
    }
}
