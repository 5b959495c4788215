// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves: it reports
// the platform's permission state and asks the user nothing.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(name ->
                new Permission(name, mActivity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED));
    }
}
