package collection

/** Request parameters by name; a plain HashMap, kept as its own type for the request builders. */
open class ParamMap<K, V> : HashMap<K, V>()
