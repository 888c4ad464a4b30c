package android.support.v4.media;

import app.log.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code a_2.c("getToken(...)")}: the logged-in user's token, null-checked with the given
 *   expression text, as passed next to {@code b_2.e("getUid(...)")} to the API calls in
 *   PaymentConfirmLauncher, LogoutLambda, PhoneRecordFetchLambda, CloudPhoneApiViewModel, OrderViewModel,
 *   FetchGroupListCoroutine, PopChangeConfirmOrder and ChangeDeviceActivity. The token comes from the login
 *   server, as in app.util.CancelOrderRetry for the same cancel-order call;</li>
 *   <li>{@code a_2.e(delay, "... delay=", ", reconnectCounter=")}: a builder holding
 *   first + value + second, which ReconnectTask continues with more appends.</li>
 * </ul>
 * {@code a_2.b(errorCode, "", "", message)}: the text first + value + second + third, in the order of
 * {@code e}; MultiCaseCallback shows it when an LDException's message does not already hold its code.
 */
public final class a_2 {

    private a_2() {
    }

    /** The current token; "" when nobody is logged in. */
    public static String c(String expression) {
        String token = ServiceLocator.INSTANCE.getLoginServer().getToken();
        Intrinsics.checkNotNullExpressionValue(token, expression);
        return token;
    }

    public static String b(int value, String first, String second, String third) {
        return first + value + second + third;
    }

    public static StringBuilder e(int value, String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(value);
        sb.append(second);
        return sb;
    }
}
