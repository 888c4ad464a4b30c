package com.ld.smile.pay

/**
 * Pay channels available for one amount, as returned (keyed by amount) by the channel query.
 * No caller reads its fields, so none are declared; the JSON payload is passed through as is.
 */
class LDChannelQueryInfo
