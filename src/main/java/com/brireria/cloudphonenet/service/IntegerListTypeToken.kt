/*
 * Captures List<Int> as a Gson TypeToken subclass, so the element type survives erasure when
 * parsing.
 */
package com.brireria.cloudphonenet.service

import com.google.gson.reflect.TypeToken

class IntegerListTypeToken : TypeToken<List<Int>>()
