/*
 * Holds a set of disposables that are torn down together: add stores each one until the container
 * is disposed, delete drops one without disposing it, remove drops and disposes it, and dispose
 * empties the set and disposes everything it held. The disposed flag is read once without the lock
 * and checked again inside the synchronized block, and the list is only created on the first add.
 */
package disposables;

import util.ExceptionHelper;

import exceptions.CompositeException;
import exceptions.ErrorReporter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer{

    public LinkedList tasks;

    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return ;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return ;
            }
            disposed = true;
            list = tasks;
            // Detaching the list under the lock means later add or delete calls see it as
            // disposed, and the items are then disposed outside the lock.
            tasks = null;
        }
        if(list!=null){
            List errors = null;
           for(Object disposable : list){
               // Failures are collected so one throwing item does not stop the rest from being
               // disposed; a single failure is rethrown through ExceptionHelper, two or more as a
               // CompositeException.
               try {
                   ((Disposable)disposable).dispose();
               } catch (Throwable ex) {
                   ErrorReporter.throwIfFatal(ex);
                   if (errors == null) {
                       errors = new ArrayList();
                   }
                   errors.add(ex);
               }
           }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final boolean add(Disposable d) {
        Objects.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList<Disposable> tasks = this.tasks;
                    if (tasks == null) {
                        tasks = new LinkedList<Disposable>();
                        this.tasks = tasks;
                    }

                    tasks.add(d);

                    return true;
                }
            }
        }
        // Once the container is disposed, an added item is disposed at once and add reports false.
        d.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean delete(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList<Disposable> tasks = this.tasks;
            // Only the first equal occurrence is removed, so an item added twice stays in once.
            if (tasks == null || !tasks.remove(d)) {
                return false;
            }
            return true;
        }
    }
}
