/*
 * Routes list results either to onEmpty or to onValues.
 */
package ads.impl

class NullFilteredCallback(
    private val onEmpty: (() -> Unit)?,
    private val onValues: (List<Any>) -> Unit,
) : Function1<List<Any?>, Unit> {
    override fun invoke(list: List<Any?>) {
        if (list.isEmpty()) {
            onEmpty?.invoke()
            return
        }
        // A list holding only nulls reaches onValues as an empty list.
        onValues(list.filterNotNull())
    }
}
