/*
 * A fixed-size array of disposable slots that is disposed as a whole. Slot 0 doubles as the
 * disposed flag, so the capacity must be at least one.
 */
package rx.disposables2;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DisposableArray extends AtomicReferenceArray<Disposable> implements Disposable {

    private static final long serialVersionUID = 2746389416410565408L;

    public DisposableArray(int capacity) {
        super(capacity);
    }

    /**
     * Swaps in d and disposes the old occupant, but once the slot holds DISPOSED, d is disposed at
     * once and false is returned. The loop retries when another thread changes the slot between
     * get and compareAndSet.
     */
    public final boolean replaceAt(int index, Disposable d) {
        Disposable c;
        do {
            c = get(index);
            if (c == DisposableHelper.DISPOSED) {
                d.dispose();
                return false;
            }
        } while (!compareAndSet(index, c, d));
        if (c != null) {
            c.dispose();
        }
        return true;
    }

    @Override
    public final void dispose() {
        if (get(0) == DisposableHelper.DISPOSED) {
            return;
        }
        for (int i = 0; i < length(); i++) {
            Disposable o = get(i);
            if (o != DisposableHelper.DISPOSED) {
                // getAndSet hands each stored resource to only one disposer, even when replaceAt
                // races with this loop.
                o = getAndSet(i, DisposableHelper.DISPOSED);
                if (o != DisposableHelper.DISPOSED && o != null) {
                    o.dispose();
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get(0) == DisposableHelper.DISPOSED;
    }


}
