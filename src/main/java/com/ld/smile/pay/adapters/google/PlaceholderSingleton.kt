/*
 * Declares an empty internal singleton object with no members.
 */
package com.ld.smile.pay.adapters.google

internal object PlaceholderSingleton
