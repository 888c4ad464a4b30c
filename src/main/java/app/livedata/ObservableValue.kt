package app.livedata

/**
 * The page-state holder under the name the view models import it by; see [app.observable.ObservableValue].
 */
typealias ObservableValue<T> = app.observable.ObservableValue<T>
