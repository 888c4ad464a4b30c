package app.phonenumber

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * Holds the phone number util that parses and formats numbers; it is set once by its owner
 * (e.g. with metadata read from the app's assets) before first use.
 */
class PhoneParser {
    lateinit var util: PhoneNumberUtil
}
