/*
 * One object answers several callback interfaces by delegating each call to a static method
 * elsewhere, and also provides static string, range and map helpers. The construction mode decides
 * only which factory builds an o2_2 from a Bundle. The success continuation ignores its input and
 * completes at once.
 */
package callbacks;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.impl.fo_2;
import com.applovin.impl.k8_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.o8_2;
import com.applovin.impl.of_2;
import com.applovin.impl.oy;
import com.applovin.impl.td_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager$Internal;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.qiyukf.ht;
import com.qiyukf.k6_2;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;

import kotlin.ranges.IntRange;

public final class LogFormatter implements FeatureManager.Callback, o2_2.a_2, o8_2, SuccessContinuation, k6_2.a_2 {

    public final int mode;
    public LogFormatter(int i) {
        this.mode = i;
    }

    /**
     * Adds to the inclusive end, wrapping on int overflow: the range 1..5 with 3 gives 8.
     */
    public static int addToRangeEnd(IntRange intRange, int i) {
        return intRange.getEndInclusive().intValue() + i;
    }

    /**
     * If str and str3 are equal keys, the second put replaces the first, leaving one entry mapped
     * to str4.
     */
    public static HashMap createMap(String str, String str2, String str3, String str4) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        hashMap.put(str3, str4);
        return hashMap;
    }

    /**
     * The order is str, str2, i, str3: appendAll(7, "a", "b", "c") appends ab7c to the builder.
     */
    public static void appendAll(int i, String str, String str2, String str3, StringBuilder sb) {
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        sb.append(str3);
    }

    @Override
    public void onCompleted(boolean b) {
        InstrumentManager$Internal.c(b);
    }

    /**
     * The incoming value is ignored, and the returned task is already complete with a null result,
     * so work chained after it runs without waiting.
     */
    @Override
    // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return Tasks.forResult(null); // Remote Config stand-in: a fetch completes with no change
    }

    @Override
    // com.applovin.impl.o2_2.a_2
    public o2_2 a(Bundle bundle) {
        // Mode 2 uses fo_2.b, and all other modes use td_2.f_2.b.
        switch (this.mode) {
            case 2:
                return fo_2.b(bundle);
            default:
                return td_2.f_2.b(bundle);
        }
    }

    @Override
    public Object a_5(Object object) {
        // The argument must be a RecentContact, or the cast throws ClassCastException.
        return ht.d((RecentContact) object);
    }

    @Override
    public k8_2[] a() {
        return of_2.e();
    }

    @Override
    public k8_2[] a(Uri uri, Map map) {
        // Hands this instance on, so the callee receives the same mode-bearing object.
        return oy.a(this, uri, map);
    }
}
