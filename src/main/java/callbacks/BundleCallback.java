/*
 * One object serves as the callback for several interfaces and also carries static helpers. Each
 * interface method forwards to a static factory or handler elsewhere. The mode fixed at
 * construction changes only which factory turns a Bundle into an o2_2. The Uri-and-Map lookup
 * passes this same object on, so the callee can reach its other methods.
 */
package callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import androidx.arch.core.util.Function;

import com.applovin.impl.gh_2;
import com.applovin.impl.k8_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.o8_2;
import com.applovin.impl.oy;
import com.applovin.impl.pc_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl$Internal;
import com.applovin.impl.td_2;
import com.applovin.impl.tl_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager$Internal;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.tasks.OnFailureListener;
import com.ld.smile.login.bridge.GoogleManager;

import java.util.ArrayList;
import java.util.Map;

public final class BundleCallback implements FeatureManager.Callback, o2_2.a_2, o8_2, Function, OnFailureListener {

    public final int mode;
    public BundleCallback(int i) {
        this.mode = i;
    }

    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        // The parcel is recycled right after the binder is read, so callers must not use it once
        // this returns.
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    /**
     * Puts a fresh empty list under the key, replacing any earlier value, and returns that same
     * list. Entries the caller adds to it therefore show up in the map.
     */
    public static ArrayList createListEntry(Map map, Object obj) {
        ArrayList arrayList = new ArrayList();
        map.put(obj, arrayList);
        return arrayList;
    }

    /**
     * The first two strings are joined into one message, while the third string is passed to
     * pc_2.d as its first argument.
     */
    public static void logConcat(String str, String str2, String str3) {
        pc_2.d(str3, new StringBuilder(str).append(str2).toString());
    }

    @Override
    public void onCompleted(boolean b) {
        InstrumentManager$Internal.a(b);
    }

    @Override
    // com.applovin.impl.o2_2.a_2
    public o2_2 a(Bundle bundle) {
        // Mode 2 selects gh_2.d. Every other mode, including 0 and 1, uses td_2.d_2.b.
        switch (this.mode) {
            case 2:
                return gh_2.d(bundle);
            default:
                return td_2.d_2.b(bundle);
        }
    }

    @Override
    public Object apply(Object input) {
        // The input must be a tl_2, or the cast throws ClassCastException.
        return AppLovinNativeAdImpl$Internal.x((tl_2) input);
    }

    @Override
    public void onFailure(Exception e) {
        GoogleManager.logRevokeAccessFailure(e);
    }

    @Override
    public k8_2[] a() {
        return oy.b();
    }

    @Override
    public k8_2[] a(Uri uri, Map map) {
        // Passes this instance along, so the callee gets back the same mode-bearing callback.
        return oy.a(this, uri, map);
    }
}
