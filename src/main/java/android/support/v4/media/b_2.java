package android.support.v4.media;

import app.log.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code b_2.e("getUid(...)")}: the logged-in user's uid, null-checked with the given expression
 *   text, passed with {@code a_2.c("getToken(...)")} to the API calls in FetchRecallListLambda,
 *   PaymentConfirmLauncher, ViewClickRouter, LogoutLambda, PhoneRecordFetchLambda, CloudPhoneApiViewModel,
 *   OrderViewModel, FetchGroupListCoroutine, PopChangeConfirmOrder and ChangeDeviceActivity. The uid comes
 *   from the login server, as in app.util.CancelOrderRetry for the same cancel-order call;</li>
 *   <li>{@code b_2.c(value, prefix)}: prefix + value, e.g. "invalid uncompress len:" + length in
 *   Decompressor and "camera on error code:" + error in DefaultCamera.</li>
 * </ul>
 * {@code b_2.b()} (a colour filter colour in the qiyukf views) is left out: its value is not clear from
 * the calls.
 */
public final class b_2 {

    private b_2() {
    }

    public static String c(int value, String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    /** The current uid; "" when nobody is logged in. */
    public static String e(String expression) {
        String uid = ServiceLocator.INSTANCE.getLoginServer().getUid();
        Intrinsics.checkNotNullExpressionValue(uid, expression);
        return uid;
    }
}
