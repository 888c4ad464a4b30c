// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3), written for this project from its callers.
package com.tbruyelle.rxpermissions3;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.permission2.Permission;
import app.permission2.RequestPermissionsFunction;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Runtime permission requests as rxjava3 streams. The system request goes through a headless
 * {@link RxPermissionsFragment} added to the activity (or to the fragment's child manager).
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    /** The value emitted to start a request (the name "b" is the one the app's code uses). */
    public static final Object b = new Object();

    /** Supplies a value on first use. */
    public interface Lazy<V> {
        V get();
    }

    /** The headless fragment, added on first use. */
    public final Lazy<RxPermissionsFragment> fragmentLazy;

    public RxPermissions(FragmentActivity activity) {
        fragmentLazy = lazyFragment(activity.getSupportFragmentManager());
    }

    public RxPermissions(Fragment fragment) {
        fragmentLazy = lazyFragment(fragment.getChildFragmentManager());
    }

    private static Lazy<RxPermissionsFragment> lazyFragment(final FragmentManager fm) {
        return new Lazy<RxPermissionsFragment>() {
            private RxPermissionsFragment mFragment;

            @Override
            public synchronized RxPermissionsFragment get() {
                if (mFragment == null) {
                    Fragment found = fm.findFragmentByTag(TAG);
                    if (found instanceof RxPermissionsFragment) {
                        mFragment = (RxPermissionsFragment) found;
                    } else {
                        mFragment = new RxPermissionsFragment();
                        fm.beginTransaction().add(mFragment, TAG).commitNowAllowingStateLoss();
                    }
                }
                return mFragment;
            }
        };
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return a(this, Observable.just(b), permissions)
                .buffer(Math.max(1, permissions.length))
                .flatMap(new Function<List<Permission>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<Permission> results) {
                        if (results.isEmpty()) {
                            return Observable.empty();
                        }
                        for (Permission p : results) {
                            if (!p.granted) {
                                return Observable.just(false);
                            }
                        }
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Emits once: one permission combining all results (granted if all are, rationale if any
     * has it).
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return a(this, Observable.just(b), permissions)
                .buffer(Math.max(1, permissions.length))
                .flatMap(new Function<List<Permission>, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(List<Permission> results) {
                        if (results.isEmpty()) {
                            return Observable.empty();
                        }
                        return Observable.just(new Permission(results));
                    }
                });
    }

    /**
     * For each value of trigger, requests the permissions and emits one result per permission, in
     * order (the name "a" is the one the app's code uses).
     */
    public static Observable<Permission> a(final RxPermissions rxPermissions, Observable<?> trigger,
                                           final String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        Observable<?> source = trigger != null ? trigger : Observable.just(b);
        return source.flatMap(new RequestPermissionsFunction(rxPermissions, permissions));
    }
}
