/*
 * Declares the callbacks for a video stream's lifecycle and health, with no device handle. The
 * events are readiness, error and status codes with optional messages, video-info changes,
 * frame-rate and network statistics, the first video frame, network stalls and a no-operation
 * event, and each method carries @Keep so its name survives code shrinking.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.FrameRateStatistic;
import com.ld.cloudsdk.entity.NetStatistic;
import com.ld.cloudsdk.entity.StreamVideoInfo;

public interface StreamNotifies {
    @Keep
    void onStreamReady();

    @Keep
    void onStreamError(long code, @Nullable String msg);

    @Keep
    void onStreamStatus(long status, @Nullable String msg);

    @Keep
    void onVideoInfoChange(@NonNull StreamVideoInfo videoInfo);

    @Keep
    void onFrameRate(@NonNull FrameRateStatistic frameRate);

    @Keep
    void onNetStatistic(@NonNull NetStatistic netStatistic);

    @Keep
    void onFirstVideoFrame();

    @Keep
    void onNetworkStuck();

    @Keep
    void onNoOperation();
}
