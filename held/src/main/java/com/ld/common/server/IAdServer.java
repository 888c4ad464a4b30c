/*
 * Defines what an ad provider must offer: setup, caching and showing rewarded video, loading
 * banner and native views, splash rules and privacy consent. Results come back through callbacks.
 * The nested helper sets left-out optional callbacks to null and then forwards the call to the
 * real implementation.
 */
package com.ld.common.server;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import callbacks.Callback2;
import callbacks.UnitCallback;
import callbacks.ViewFloatCallback;

import nullability.NonNull2;
import nullability.Nullable2;

public interface IAdServer {

    void cacheVideo(@NonNull2 Context context,@Nullable2 UnitCallback<Unit> onLoadSuccess, @Nullable2 UnitCallback<Unit> onLoadFailed);
    
    void destroy();
    
    @NonNull2
    String getAdapterName();
    
    boolean hasRewardVideo();
    
    boolean hasSplashAd();
    
    void init(@NonNull2 Context application);
    
    boolean isReady();
    
    void loadBanner(@NonNull2 Context activity, @NonNull2 LifecycleOwner lifecycleOwner, @NonNull2 ViewFloatCallback<? super View, ? super Float, Unit> onLoadSuccess, @NonNull2 UnitCallback<Unit> onLoadFailed);
    
    void loadNativeAd(@NonNull2 Context context, @NonNull2 LifecycleOwner lifecycleOwner, @NonNull2 Callback2<? super View, Unit> onLoadSuccess, @NonNull2 UnitCallback<Unit> onLoadFailed);
    
    void setPrivacyAgreed(boolean agreed);
    
    void setSplashMode(@NonNull2 SplashCondMode mode, boolean enabled);
    
    void showRewardVideo(@NonNull2 Activity activity, @NonNull2 UnitCallback<Unit> onRewardSuccess, @Nullable2 UnitCallback<Unit> onClose);

    /**
     * Each splash condition carries a fixed key (1, 2 or 3), read through getKey().
     */
    enum SplashCondMode {
        NEW_USER(1),
        DEVICE(2),
        WALLET(3);

        private final int key;

        SplashCondMode(int i) {
            this.key = i;
        }

        public final int getKey() {
            return this.key;
        }
    }

    final  class IAdServerDefaults {
        /**
         * The int is a mask of left-out arguments: bit value 2 drops onLoadSuccess and bit value 4
         * drops onLoadFailed. For example, i = 6 forwards cacheVideo(context, null, null), while i
         * = 2 keeps only the failure callback.
         */
        public static void cacheVideo(IAdServer iAdServer, Context context, UnitCallback unitCallback, UnitCallback unitCallback2, int i, Object obj) {
            if ((i & 2) != 0) {
                unitCallback = null;
            }
            if ((i & 4) != 0) {
                unitCallback2 = null;
            }
            // A non-null last argument throws UnsupportedOperationException instead of forwarding,
            // so callers pass null.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cacheVideo");
            } else {
                iAdServer.cacheVideo(context, unitCallback, unitCallback2);
            }
        }

        public static void showRewardVideo(IAdServer iAdServer, Activity activity, UnitCallback unitCallback, UnitCallback unitCallback2, int i, Object obj) {
            // Only bit value 4, for onClose, can be dropped, and onRewardSuccess is forwarded as
            // given, so i = 4 gives showRewardVideo(activity, onRewardSuccess, null).
            if ((i & 4) != 0) {
                unitCallback2 = null;
            }
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showRewardVideo");
            } else {
                iAdServer.showRewardVideo(activity, unitCallback, unitCallback2);
            }
        }
    }
}
