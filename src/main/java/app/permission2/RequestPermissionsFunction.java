/*
 * Turns a fixed array of permission names into a stream of Permission results, one per name, in
 * array order, each time it is applied. Permissions that are already granted, and every permission
 * below Android M, resolve at once. Policy-revoked permissions resolve as denied. Each remaining
 * permission gets a PublishSubject kept in the fragment's map under n. The names that had no
 * subject yet are then requested from the RxPermissionsFragment in one batch, and the returned
 * stream waits on those subjects.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tbruyelle.rxpermissions3.RxPermissionsFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public final class RequestPermissionsFunction implements Function<Object, ObservableSource<Permission>> {
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public RequestPermissionsFunction(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Permission> apply(Object trigger) {
        RxPermissions.Lazy<RxPermissionsFragment> holder = rxPermissions.fragmentLazy;
        // There is one source per name, in the same order, so the concatenated stream emits
        // results in array order.
        List<ObservableSource<Permission>> list = new ArrayList<>(permissions.length);
        // Only names that have no pending subject are added here, so a permission already waiting
        // for a reply is not requested a second time.
        List<String> unrequestedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            holder.get().getClass();
            // Check if the permission could be missing
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Activity activity = holder.get().getActivity();
                if (activity == null) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                }
                // Is the permission not granted yet?
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    // Android M will not show a runtime permission dialog for a pre-revoked permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Fragment fragment = holder.get();
                        Context context = fragment.getActivity();
                        if (context == null) {
                            throw new IllegalStateException("This fragment must be attached to an activity.");
                        }
                        if (context.getPackageManager()
                                .isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName())) {
                            // Reported as denied with no rationale, and never added to the request
                            // batch.
                            list.add(Observable.just(new Permission(permission, false, false)));
                            continue;
                        }
                    }

                    // Reusing an existing subject lets this call share the reply to an earlier
                    // request for the same permission that is still pending.
                    PublishSubject<Permission> subject =
                            holder.get().n.get(permission);
                    // Create a new subject if not exists
                    if (subject == null) {
                        unrequestedPermissions.add(permission);
                        subject = PublishSubject.create();
                        holder.get().n.put(permission, subject);
                    }
                    list.add(subject);
                    continue;
                }
            }

            // Reached when the permission is already granted or the device is below Android M,
            // where permissions are granted at install time.
            list.add(Observable.just(new Permission(permission, true, false)));
        }

        if (!unrequestedPermissions.isEmpty()) {
            String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
            RxPermissionsFragment fragment = holder.get();
            TextUtils.join(", ", unrequestedPermissionsArray);
            fragment.getClass();
            // All unrequested names go out in a single requestPermissions call.
            holder.get().requestPermissions(unrequestedPermissionsArray, 42);
        }

        // concat subscribes to each source only after the previous one completes, so the result
        // for a later name waits until every earlier subject has completed.
        return Observable.concat(Observable.fromIterable(list));
    }
}
