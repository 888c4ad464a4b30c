/*
 * An atomic single-slot holder whose dispose() and isDisposed() delegate to DisposableHelper,
 * passing the reference itself for disposal and its current value for the check.
 */
package rx.disposables2;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference extends AtomicReference<Disposable> implements Disposable {

	private static final long serialVersionUID = -754898800686245608L;

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

}
