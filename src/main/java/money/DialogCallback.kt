package money

/**
 * Button actions of the plain notice dialogs, selected by [kind]. The dialog dismisses itself on
 * any button, so kind 3 (the only button of the cloud-disk-space notice) has nothing more to do.
 */
class DialogCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> Unit
        }
    }
}
