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

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromArray(permissions)
                .all(name -> mActivity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED).toObservable();
    }
}
