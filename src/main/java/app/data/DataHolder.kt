package app.data

/**
 * A mutable holder for one value; ServiceFactory(3) hands out a new, empty one per call.
 */
class DataHolder {
    @Volatile
    var data: Any? = null
}
