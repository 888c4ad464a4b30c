package handlers

/** A handler that takes one value (the Qiyu callbacks hand their value on through it). */
typealias ValueHandler = (Any?) -> Unit
