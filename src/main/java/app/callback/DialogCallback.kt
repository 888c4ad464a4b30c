package app.callback

/** Action a dialog runs when one of its buttons is tapped, before it dismisses. */
typealias DialogCallback = () -> Unit
