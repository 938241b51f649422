/*
 * Requests Android runtime permissions through RxPermissions and passes each result to every
 * registered OnPermissionResult listener. The one shared instance holds the listener list, so a
 * listener must be registered before requestPermission is called. It then receives the results of
 * all requests and can tell them apart only by requestCode. On API levels below 23 no request is
 * made and every permission is reported granted at once. toSetting opens the app's system settings
 * page so the user can change permissions by hand.
 */
package com.yy.simpleui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.LinkedList;

public class PermissionUtil {

    /**
     * Request code that toSetting passes to startActivityForResult, so the activity can recognise
     * the return from the settings screen in onActivityResult.
     */
    public static final int REQUEST_PERMISSION_SETTING = 0x00cb;
    /**
     * Shared by all callers of the singleton, and listeners stay here until unregistered, so a
     * registered Activity or Fragment listener stays reachable until then.
     */
    private LinkedList<OnPermissionResult> mListeners = new LinkedList<>();

    private PermissionUtil(){}

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once, even across threads.
     */
    private static final class InternalPermission {
        private static final PermissionUtil instance = new PermissionUtil();
    }

    public static PermissionUtil getInstance(){
        return InternalPermission.instance;
    }

    public void registerPermission(OnPermissionResult listener){
        // contains uses equals, so registering the same listener twice adds it once, and it is
        // then notified once per result.
        if (!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    public void unRegisterPermission(OnPermissionResult listener){
        if (mListeners.contains(listener)){
            mListeners.remove(listener);
        }
    }

    /**
     * Null entries are skipped. When permission.granted is false, hasPermanentDenied is the negation of
     * permission.shouldShowRequestPermissionRationale.
     */
    private void notifyPermission(int requestCode, Permission permission){
        // Iterates over a copy, so a listener may register or unregister from inside its callback
        // without a ConcurrentModificationException on mListeners.
        Iterator<OnPermissionResult> iterator = new LinkedList<>(mListeners).iterator();
        while(iterator.hasNext()){
            OnPermissionResult result = iterator.next();
            if (result == null) {
                continue;
            }
            if (permission.granted){
                result.hasPermission(requestCode);
            } else {
                result.noPermission(requestCode, !permission.shouldShowRequestPermissionRationale);
            }
        }
    }

    public void requestPermission(final FragmentActivity activity, final int requestCode, boolean requestCombined, final String...permission){
        // Before Marshmallow, permissions are granted at install time, so granted results are
        // built here and delivered synchronously before this method returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            if (requestCombined) {
                notifyPermission(requestCode, new Permission(permission.toString(), true));
            } else {
                for (String p : permission) {
                    notifyPermission(requestCode, new Permission(p, true));
                }
            }
        } else {

            final RxPermissions rxPermissions = new RxPermissions(activity);
            // requestEachCombined emits one Permission for all the names, which is granted only if
            // all of them are. requestEach emits one Permission per name, so listeners are called
            // once per request or once per permission.
            final Observable<Permission> observable = requestCombined ? rxPermissions.requestEachCombined(permission) : rxPermissions.requestEach(permission);
            observable.subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission result) throws Exception {
                    notifyPermission(requestCode, result);
                }
            });
        }
    }

    /**
     * Same flow as the FragmentActivity overload, with RxPermissions bound to the fragment
     * instead.
     */
    public void requestPermission(final Fragment fragment, final int requestCode, boolean requestCombined, final String...permission){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            if (requestCombined) {
                notifyPermission(requestCode, new Permission(permission.toString(), true));
            } else {
                for (String p : permission) {
                    notifyPermission(requestCode, new Permission(p, true));
                }
            }
        } else {

            final RxPermissions rxPermissions = new RxPermissions(fragment);
            final Observable<Permission> observable = requestCombined ? rxPermissions.requestEachCombined(permission) : rxPermissions.requestEach(permission);
            observable.subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission result) throws Exception {
                    notifyPermission(requestCode, result);
                }
            });
        }
    }

    /**
     * 启动应用的设置
     *
     */
    public static void toSetting(Activity activity, String packageName) {
        // Opens the system app-details screen for packageName; when onActivityResult sees
        // REQUEST_PERMISSION_SETTING, the caller can check or request the permissions again.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, null));
        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    //Listen for authorization results
    public interface OnPermissionResult {
        void hasPermission(int requestCode);
        void noPermission(int requestCode, boolean hasPermanentDenied);
    }
}
