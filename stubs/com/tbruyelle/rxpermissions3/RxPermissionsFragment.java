// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3), written for this project from its callers.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.permission2.Permission;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Headless fragment that makes the system permission request and publishes each result to the
 * subject waiting for that permission.
 */
public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;

    /** Pending results, by permission name (the name "n" is the one the app's code uses). */
    public final Map<String, PublishSubject<Permission>> n = new HashMap<>();

    public RxPermissionsFragment() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = n.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
            subject.onNext(new Permission(permissions[i], granted, rationale));
            subject.onComplete();
        }
    }
}
