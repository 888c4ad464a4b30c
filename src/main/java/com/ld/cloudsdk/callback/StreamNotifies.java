package com.ld.cloudsdk.callback;

import com.ld.cloudsdk.entity.FrameRateStatistic;
import com.ld.cloudsdk.entity.NetStatistic;
import com.ld.cloudsdk.entity.StreamVideoInfo;

/**
 * Stream events of a real-time play (ready, first frame, statistics, errors, status, idle,
 * video changes). The native streaming library is not part of this build: nothing calls these
 * here; every method does nothing by default so listeners override only what they need.
 */
public interface StreamNotifies {

    default void onStreamReady() {
    }

    default void onFirstVideoFrame() {
    }

    default void onNetStatistic(NetStatistic statistic) {
    }

    default void onFrameRate(FrameRateStatistic statistic) {
    }

    /** Video frames have stopped arriving for a while. */
    default void onNetworkStuck() {
    }

    default void onStreamError(long code, String msg) {
    }

    default void onStreamStatus(long status, String msg) {
    }

    /** No input for RealPlayParam.noOperationTimeoutMs. */
    default void onNoOperation() {
    }

    default void onVideoInfoChange(StreamVideoInfo info) {
    }
}
