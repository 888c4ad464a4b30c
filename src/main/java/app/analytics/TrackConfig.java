package app.analytics;

import android.content.Context;

import com.ld.track.LDTrackConfig;
import com.ld.track.task.SendEventInterceptor;
import com.ld.track.task.TrackEventInterceptor;

/**
 * Runtime state of one tracker: the context it runs in, the (cloned) SDK configuration and the
 * hooks the host app set.
 */
public final class TrackConfig {

    /**
     * The context given to init; replaced by the application context once setup is done.
     */
    public Context context;

    /**
     * 埋点 SDK 配置（上报地址、appId、flush 间隔等）
     */
    public LDTrackConfig config;

    /**
     * True when the LD SDK (LDApi) is present, so channel and debug values are read from it.
     */
    public boolean ldApiAvailable;

    public SendEventInterceptor sendEventInterceptor;

    public TrackEventInterceptor trackEventInterceptor;
}
