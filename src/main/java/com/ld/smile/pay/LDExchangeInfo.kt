package com.ld.smile.pay

/**
 * Result of the currency exchange query.
 * No caller reads its fields, so none are declared; the JSON payload is passed through as is.
 */
class LDExchangeInfo
