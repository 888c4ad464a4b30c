/*
 * Logs in by phone and password with the stored referrer, then tags the LoginBean with type 6,
 * phone and country code.
 */
package app.account

suspend fun LoginViewModel.PhoneLoginCoroutine(
    phone: String,
    countryCode: String,
    password: String,
    locale: String,
) {
    loginResult.value =
        mModel?.loginWithPhoneCode(phone, countryCode, password, locale, referrer)?.apply {
            data?.loginByType = 6
            data?.phone = phone
            data?.countryCode = countryCode
        }
}
