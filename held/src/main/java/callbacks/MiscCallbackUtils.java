/*
 * Static helpers sit next to one callback class that answers four listener interfaces. Each
 * callback passes its single argument to a static method in another library. The class has no
 * fields, so an instance keeps no state between callbacks.
 */
package callbacks;

import android.graphics.Color;
import android.widget.TextView;

import androidx.arch.core.util.Function;

import com.applovin.impl.tl_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.ld.mediation.loader.AdInstance;
import com.ld.mediation.util.LogUtil;
import com.ld.smile.login.bridge.GoogleManager;
import com.qiyukf.pe0;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import java.util.List;

import kotlin.UInt;

public final class MiscCallbackUtils implements FeatureManager.Callback, Function, OnFailureListener, INativeTokenGeneratorListener {
    /**
     * Adds to the raw 32-bit value, so overflow wraps modulo 2^32 just as unsigned addition does:
     * a raw 0xFFFFFFFF plus 1 gives 0.
     */
    public static int addUnsigned(UInt uInt, int i) {
        return UInt.constructor_impl(uInt.unbox_impl() + i);
    }

    /**
     * Counts back from the end: size 1 returns the last element and size 2 the one before it. Size
     * 0 asks for index list.size(), which List.get rejects with IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int size, List list) {
        return list.get(list.size() - size);
    }

    public static void applyTextColor(TextView textView) {
        // Color.parseColor throws IllegalArgumentException when the string it receives is not a
        // recognized color.
        textView.setTextColor(Color.parseColor(pe0.b().a().f()));
    }

    /**
     * Appends into the caller's builder, so any text it already holds is logged ahead of the
     * bidder and suffix. The builder keeps the appended text afterwards.
     */
    public static void logWithPrefix(AdInstance adInstance, StringBuilder sb, String str) {
        sb.append(adInstance.getBidder());
        sb.append(str);
        LogUtil.e(sb.toString());
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean b) {
        InstrumentManager.b(b);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object input) {
        // The input must be a tl_2, or the cast throws ClassCastException.
        return com.applovin.impl.sdk.ad.b_2.I((tl_2) input);
    }

    @Override
    public void onFailure(Exception e) {
        GoogleManager.reportOldLogoutFailure(e);
    }

    @Override
    public void onReady(String s) {
        InMemoryTokenStorage.a(s);
    }
}
