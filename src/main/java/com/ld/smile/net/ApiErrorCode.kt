package com.ld.smile.net

/**
 * Codes of the user/pay centre that the SDK handles itself instead of passing them to the caller:
 * a captcha to answer, a frozen account, an expired token and an account in its deletion cooling-off
 * period (GsonResponseBodyConverter turns them into typed exceptions, LDApiOkCallback acts on them).
 */
enum class ApiErrorCode(val code: Int) {
    ERROR_TOKEN(401),
    ERROR_CAPTCHA(428),
    ERROR_FREEZING(423),
    ERROR_IN_COOLING_OFF_PERIOD(409);

    companion object {
        /**
         * true when [code] is one of the codes above.
         */
        @JvmStatic
        fun isSdkErrorCode(code: Int): Boolean = entries.any { it.code == code }
    }
}
