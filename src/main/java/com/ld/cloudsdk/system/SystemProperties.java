package com.ld.cloudsdk.system;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.VideoCodecType;
import com.ld.cloudsdk.gl.util.GLUtil;

/**
 * What this phone can do for the player: whether OES textures work (checked once in
 * ClientAPI.init) and which codecs have a decoder or encoder.
 */
public class SystemProperties {
    private static final String TAG = "SystemProperties";
    private static final SystemProperties INSTANCE = new SystemProperties();

    /**
     * Assumed true until checkSupportOES has run.
     */
    private volatile boolean supportOES = true;

    public static SystemProperties getInstance() {
        return INSTANCE;
    }

    public void checkSupportOES(Context context) {
        supportOES = GLUtil.checkSupportOESTexture(context);
        Logger.info(TAG, "support oes:" + supportOES);
    }

    public boolean isSupportOES() {
        return supportOES;
    }

    /**
     * Whether a codec for codecId exists: a decoder when isDecoder is set, otherwise an encoder;
     * a software one when isSoftware is set, otherwise a hardware one. A non-empty codecName must
     * also match the codec's name.
     */
    public boolean checkHWCodecSupport(boolean isDecoder, boolean isSoftware, int codecId, String codecName) {
        String mime;
        if (codecId == VideoCodecType.kH264.value) {
            mime = "video/avc";
        } else if (codecId == VideoCodecType.kH265.value) {
            mime = "video/hevc";
        } else {
            return false;
        }
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder() == isDecoder) {
                continue;
            }
            if (isSoftware(info) != isSoftware) {
                continue;
            }
            if (!TextUtils.isEmpty(codecName) && !codecName.equalsIgnoreCase(info.getName())) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (mime.equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isSoftware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isSoftwareOnly();
        }
        String name = info.getName().toLowerCase();
        return name.startsWith("omx.google.") || name.startsWith("c2.android.") || !name.startsWith("omx.") && !name.startsWith("c2.");
    }
}
