// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions is not on Maven Central).
// It shows no system dialog: each permission is answered with what the Android permission check
// says right now (granted or not), and a denied one tells whether the rationale should be shown.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity host() {
        return activity != null ? activity : fragment.getActivity();
    }

    private Permission check(String permission) {
        Activity host = host();
        boolean granted = ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
        boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
        return new Permission(permission, granted, rationale);
    }

    /** One Permission per requested name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> results = new ArrayList<>();
            for (String permission : permissions) {
                results.add(check(permission));
            }
            return Observable.fromIterable(results);
        });
    }

    /** A single Permission for all names: granted only if every one is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (String permission : permissions) {
                Permission result = check(permission);
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(permission);
                granted &= result.granted;
                rationale |= result.shouldShowRequestPermissionRationale;
            }
            return Observable.just(new Permission(names.toString(), granted, rationale));
        });
    }
}
