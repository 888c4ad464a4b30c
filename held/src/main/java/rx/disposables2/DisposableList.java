/*
 * A thread-safe growable set of disposables in which the first dispose() closes the container and
 * disposes everything it held, while later adds are disposed immediately. Membership changes
 * happen under the object's monitor, and the volatile disposed flag gives an early exit before the
 * monitor is taken.
 */
package rx.disposables2;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.check.ObjectHelper;
import exceptions.CancellationException2;
import exceptions.ErrorHandler;
import errors.ExceptionHelper;

public final class DisposableList implements Disposable, DisposableContainer {

    public volatile boolean disposed;

    /**
     * Created on the first successful add and set to null by dispose().
     */
    public LinkedList resources;

    @Override
    public final boolean add(final Disposable resource) {
        ObjectHelper.requireNonNull(resource, "d is null");
        // Rechecked inside the lock because dispose() may run between the first check and
        // acquiring the monitor.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList list = resources;
                    if (list == null) {
                        list = new LinkedList<>();
                        resources = list;
                    }
                    list.add(resource);
                    return true;
                }
            }
        }
        // Reached only after disposal, so a late resource is disposed rather than kept.
        resource.dispose();
        return false;
    }


    @Override
    public final boolean remove(final Disposable resource) {
        if (delete(resource)) {
            resource.dispose();
            return true;
        }
        return false;
    }


    /**
     * Removes without disposing, unlike remove(). Returns false when the container is disposed,
     * when nothing was ever added, or when the resource is absent; a resource added twice needs
     * two calls.
     */
    @Override
    public final boolean delete(final Disposable resource) {
        ObjectHelper.requireNonNull(resource,
                "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList list = resources;
            if (list == null || !list.remove(resource)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Disposes all items, collecting the exceptions thrown by their {@code dispose()}:
     * a single one is rethrown wrapped, several are thrown as a {@link CancellationException2}.
     */
    @Override
    public final void dispose() {
        if (!disposed) {
            List<Disposable> set;
            synchronized (this) {
                if (disposed) {
                    return;
                }
                // The list is detached under the lock but disposed after the lock is released, so
                // concurrent add and delete calls see disposed set and return without waiting on
                // those dispose calls.
                disposed = true;
                set = resources;
                resources = null;
            }

            if (set != null) {
                List<Throwable> errors = null;
                // One failure does not stop the loop: with three items where the second throws,
                // the first and third are still disposed and the error is thrown afterwards.
                for (Disposable o : set) {
                    try {
                        o.dispose();
                    } catch (Throwable ex) {
                        ErrorHandler.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow(errors.get(0));
                    }
                    throw new CancellationException2(errors);
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

}
