/*
 * Base activity that blocks startup when internal storage is low and plays enter and exit
 * animations that follow the layout direction. Startup is a two-way handshake:
 * ensureInitializeService runs on a background coroutine while a decor-view post waits for the
 * window, and onUIReady runs on the main thread only after both have reported through
 * onSynchronize. Permission requests go through a stored callback; when a permission is denied
 * with no rationale to show, a dialog offers the app's settings page and the request is retried on
 * return. On destroy, queued main-thread work is dropped and reflection nulls framework fields
 * that still hold views of this activity.
 */
package com.yy.mobile.framework.platform.basecomponent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.platform.dialog.OkDialog;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.util.ShakeFeedbackUtil;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.immersion.SimpleImmersion;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.platform.components.AeFragmentActivity;
import tv.athena.util.ContextHolder;
import tv.athena.util.NetworkUtil;
import tv.athena.util.taskexecutor.CoroutineTask;

public class BaseActivity extends AeFragmentActivity {

    public static final String TAG = "BaseActivity";
    protected static final String NO_TRANSITION = "NO_TRANSITION";
    /**
     * Bytes of free internal storage that onCreate requires: 512 × 1024 = 524,288.
     */
    public static final long REQUIRED_ROM_SIZE = 512 * 1024;  //512K
    /**
     * Bytes of free external storage that isExternalStorageReady requires: 64 × 1024 × 1024 =
     * 67,108,864.
     */
    public static final long REQUIRED_SDCARD_SIZE = 64 * 1024 * 1024;  //64M

    /**
     * Main-thread handler; onSynchronize reports are posted through it, and onDestroy removes
     * everything still queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean serviceInitializedBeforeOnCreate = false;
    private Context mContext;
    private long uid;


    private Toast mToast;
    /**
     * True between onResume and onPause.
     */
    public boolean isResume = false;
    protected SimpleImmersion simpleImmersion;

    private ShareSuccessCallback mShareCallback;

    //动态权限申请
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Default set of storage permissions that callers can pass to withPermission.
     */
    public static final String[] REQUEST_PERMISSIONS = {
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for runtime permission requests; onRequestPermissionsResult handles only this
     * code and passes any other code to the superclass.
     */
    public static final int PERMISSION_CODE = 202;
    /**
     * Request code for the app-settings screen opened from the denial dialog; onActivityResult
     * retries the saved request when this code comes back.
     */
    public static final int REQUEST_PERMISSION_SETTING = 203;
    private RecordPermissionCallBack recordPermissionCallBack;
    /**
     * Callback saved when the settings dialog is shown, so the cancel button or the return from
     * settings can still reach it after permissionRunnable has been cleared.
     */
    public PermissionCallback permissionRunnableCopy;
    /**
     * Callback for the request in flight; a new withPermission call replaces it, and it is set to
     * null once hasPermission or noPermission has been delivered.
     */
    public PermissionCallback permissionRunnable;
    /**
     * Permissions of the request that led to the settings dialog, reused by onActivityResult.
     */
    public String[] permissionStringsCopy;

    private CompositeDisposable compositeDisposable;

    /**
     * 设置分享成功回调
     */
    public void registerShareSuccessCallback(ShareSuccessCallback callback) {
        this.mShareCallback = callback;
    }

    ///同步ensureInitializeService，onSynchronize和CountDownLatch来达到多个异步逻辑同步协同的处理的方式
    CountDownLatch sync;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.simpleImmersion = SimpleImmersion.with(this);

        // Checked before anything else is set up: with under 524,288 free bytes a warning is shown
        // and the activity finishes, so the registry, the handshake and the enter animation below
        // never run.
        if (!isInternalStorageReady()) {
            Toast.makeText(getApplicationContext(), getString(R.string.low_space_warning), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mContext = this;
        // Caches the reflective handles that fixHuaWeiMemoryLeak uses in onDestroy.
        initHuaWeiGestureBoostManagerClassContextField();
        // Runs on the main thread before background initialization starts, a hook for UI work that
        // must come first.
        uiBeforeInitializeService();
        SlyRegistry.register(this);
        // The latch counts two events: the background ensureInitializeService finishing and the
        // decor-view post below. Each reports through onSynchronize on the main thread, and
        // whichever reports second triggers onUIReady.
        sync = new CountDownLatch(2);
        new CoroutineTask<>(new Function1<CoroutineScope, Object>() {
            @Override
            public Object invoke(CoroutineScope coroutineScope) {
                ensureInitializeService();
                // Posted back to the main thread so onSynchronize, and through it onUIReady, never
                // runs on the coroutine's thread.
                mHandler.post(() -> BaseActivity.this.onSynchronize());
                return null;
            }
        }).execute();
        final BaseActivity self = this;
        // The decor-view post runs once the view is attached to the window; re-posting through
        // mHandler makes this the second reporter and sends it through the same handler that
        // onDestroy clears.
        getWindow().getDecorView().post(() -> mHandler.post(() -> self.onSynchronize()));
        // An intent extra NO_TRANSITION set to true skips the enter animation; with no intent or
        // no extras the animation plays.
        boolean noTransition = false;
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                noTransition = bundle.getBoolean(NO_TRANSITION, false);
            }
        }
        if (!noTransition) {
            // In right-to-left layouts the enter animation comes from the left, mirroring the
            // default right-in animation.
            if (RtlUtil.isRtl()) {
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        }


        ScreenUtils.getInstance().init(this);

        setShakeFeedbackUtil();
    }

    private void setShakeFeedbackUtil() {
        // Added as a lifecycle observer only when the global flag is on; its responses to
        // lifecycle events are defined in ShakeFeedbackUtil.
        if (ContextHolder.shakeFeedbackEnabled) {

            ShakeFeedbackUtil shakeFeedbackUtil = new ShakeFeedbackUtil(this);
            getLifecycle().addObserver(shakeFeedbackUtil);
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one from the low-storage check in onCreate, plays the exit
        // animation, mirrored for right-to-left layouts.
        super.finish();
        if (RtlUtil.isRtl()) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    protected void finishNoTransition() {
        // Calls the superclass directly to bypass the animated finish override; the 0, 0 arguments
        // disable the system animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 重启app
     */
    protected void restartNow() {
        // Builds a launcher intent for the recording activity in a fresh task and schedules it
        // with an RTC alarm at the current time through a one-shot PendingIntent, then kills this
        // process so the alarm relaunches the app from scratch.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClassName(getPackageName(), "com.fentezo.hagotv.main.camera.record.RecordActivity");

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        AlarmManager restartService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        restartService.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        System.gc();
    }

    protected void fixInputMethodLeak() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // releaseFieldsAsNull nulls each of these only if it holds a View whose context is this
        // activity.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        releaseFieldsAsNull(inputMethodManager, Arrays.asList(arr));
        FixMemLeak.fixLeak(inputMethodManager);
    }


    /**
     * Reflective handles kept in statics, so once both are found the lookup is skipped in later
     * onCreate calls in this process.
     */
    private static Object gestureBoostManager;
    private static Field contextField;

    private void initHuaWeiGestureBoostManagerClassContextField() {
        // Runs only on devices reporting HUAWEI as manufacturer at API 24 or later;
        // fixHuaWeiMemoryLeak uses the same guard.
        if (!"HUAWEI".equals(Build.MANUFACTURER)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (contextField != null && gestureBoostManager != null) {
            return;
        }

        try {

            Class gestureBoostManagerClass = Class.forName("android.gestureboost.GestureBoostManager");
            Field sGestureBoostManagerField = gestureBoostManagerClass.getDeclaredField("sGestureBoostManager");
            sGestureBoostManagerField.setAccessible(true);
            // The field is static, so the argument passed to get is ignored and the shared manager
            // instance is returned.
            gestureBoostManager = sGestureBoostManagerField.get(gestureBoostManagerClass);

            contextField = gestureBoostManagerClass.getDeclaredField("mContext");
            contextField.setAccessible(true);

        } catch (Throwable t) {
            KLog.error(TAG, "initHuaWeiGestureBoostManagerClassContextField t:", t);
        }
    }

    protected void fixHuaWeiMemoryLeak() {
        if (!"HUAWEI".equals(Build.MANUFACTURER)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            // Clears the manager's context reference only when it is set; if the handles were
            // never found, the access throws and the catch logs it.
            if (contextField.get(gestureBoostManager) != null) {
                contextField.set(gestureBoostManager, null);
            }
        } catch (Throwable t) {
            KLog.error(TAG, "fixHuaWeiMemoryLeak t:", t);
        }
    }

    /**
     * @param fieldNamesWantToSetNull 求求你不要把基础类型(int string 等,整数和字符串)filed放进去了,求你了
     */
    protected void releaseFieldsAsNull(Object obj, List<String> fieldNamesWantToSetNull) {
        // A null object, a null list or an empty list does nothing.
        if (obj == null || fieldNamesWantToSetNull == null || fieldNamesWantToSetNull.isEmpty()) {
            return;
        }
        Field[] fields = null;
        if (obj.getClass() != null) {
            // Only fields declared by the object's own runtime class are scanned, not inherited
            // ones.
            fields = obj.getClass().getDeclaredFields();
        }

        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                if (fieldNamesWantToSetNull.contains(field.getName())) {
                    try {
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                        Object o = field.get(obj);
                        // A field is nulled only when it holds a View whose context is this
                        // activity, either directly or as the base context of a single
                        // ContextWrapper; views of other activities, deeper wrapper chains and
                        // non-View values are left alone.
                        if (o != null && o instanceof View) {
                            View v = (View) o;
                            if (v.getContext() == this) {
                                field.set(obj, null);
                            } else if (v.getContext() instanceof ContextWrapper) {
                                if (((ContextWrapper) v.getContext()).getBaseContext() == this) {
                                    field.set(obj, null);
                                }
                            }
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Clears the input method manager's last served view field; the Field handle is cached in a
     * static after the first successful lookup.
     */
    public static class FixMemLeak {
        private static Field field = null;
        private static boolean hasField = true;

        // 通过反射把 InputMethodManager 持有的 mLastSrvView 置空
        public static void fixLeak(InputMethodManager imm) {
            if (!hasField) {
                return;
            }
            String[] arr = new String[]{"mLastSrvView"};
            if (imm == null) {
                return;
            }
            for (String param : arr) {
                try {
                    // Looked up from the first manager passed in and reused for later calls.
                    if (field == null) {
                        field = imm.getClass().getDeclaredField(param);
                    }
                    if (field == null) {
                        hasField = false;
                    }
                    if (field != null) {
                        field.setAccessible(true);
                        // Unlike releaseFieldsAsNull, this clears the value without checking which
                        // activity the view belongs to.
                        field.set(imm, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // The callback is not cleared here, so onSuccess fires on every resume until the callback
        // is replaced or onDestroy clears it.
        if (mShareCallback != null) {
            mShareCallback.onSuccess();
        }
    }

    @Override
    public void onPause() {
        isResume = false;
        super.onPause();
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public boolean isResume() {
        return isResume;
    }

    private void setYBug() {
    }


    /**
     * 子类重载该方法来获得基类的初始化
     */
    protected void ensureInitializeService() {
    }

    protected boolean needFinish() {
        return true;
    }


    /**
     * 子类可以实现同步逻辑，选择性对uireadyl逻辑进行重载
     */
    @CallSuper
    public void onUIReady() {
    }


    public void uiBeforeInitializeService() {

    }


    /**
     * 同步的触发，更加业务要求，自己修改
     */
    private synchronized void onSynchronize() {
        // Both reporters post through the main-thread handler, so the calls run one at a time; the
        // first takes the count from 2 to 1, and the second reaches 0 and runs onUIReady.
        sync.countDown();
        if (sync.getCount() <= 0) {
            onUIReady();
        }
    }



    /**
     * 外部存储是否已挂载且可用空间足够
     *
     * @return 外部存储是否可用
     */
    public boolean isExternalStorageReady() {
        boolean isReady = false;
        long availableSize = 0;

        // External storage must be mounted; otherwise the result is false and the logged size is
        // 0.
        boolean existSdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (existSdCard) {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = fs.getBlockSizeLong();
            long availCount = fs.getAvailableBlocksLong();
            // Free bytes are block size times available blocks; for example, 4096-byte blocks with
            // 20,000 free give 81,920,000, which meets the 67,108,864 requirement.
            availableSize = blockSize * availCount;
            isReady = availableSize >= REQUIRED_SDCARD_SIZE;
        }
        KLog.info(TAG, "isExternalStorageReady():" + isReady + ", availableStorage = " + availableSize);
        return isReady;

    }

    protected boolean isInternalStorageReady() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        long availableSize = 0;
        long blockSize = fs.getBlockSizeLong();
        long availCount = fs.getAvailableBlocksLong();
        // Same block arithmetic on the data partition: 4096-byte blocks with 100 free give
        // 409,600, below 524,288, so onCreate finishes the activity.
        availableSize = blockSize * availCount;
        boolean isReady = availableSize >= REQUIRED_ROM_SIZE;
        KLog.info(TAG, "isInternalStorageReady():" + isReady + ", availableStorage = " + availableSize);
        return isReady;
    }

    /**
     * 获取并返回当前进程名
     *
     * @param context 设备上下文
     * @return 当前进程名
     */
    public String getProcessName(Context context) {
        // Returns the empty string when the activity manager or its process list is unavailable,
        // or when no entry matches this process id.
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager processManager =
                (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (processManager == null) {
            return processName;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = processManager.getRunningAppProcesses();
        if (processes == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    public void setImmersiveSticky() {
        // The fullscreen window flag is set on every version; the sticky immersive system UI
        // flags, which also hide the navigation bar, are applied only on API 19 and later.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // hide nav bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    public interface ShareSuccessCallback {
        /**
         * 分享成功
         */
        void onSuccess();
    }

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    public void withPermission(PermissionCallback permissionHandler, @NonNull String... permissions) {
        // With no permissions, neither callback method is invoked.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        permissionRunnable = permissionHandler;
        // Below API 23 there are no runtime grants, so the callback runs at once; from API 23 it
        // runs at once only if every permission is already granted, and otherwise the answer comes
        // through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkPermissionGranted(permissions)) {
            if (permissionRunnable != null) {
                permissionRunnable.hasPermission();
                permissionRunnable = null;
            }
        } else {
            requestPermissions(permissions);
        }
    }

    public interface RecordPermissionCallBack {
        void hasPermission();

        void noPermission();
    }



    public void showConfirmDialog(String text, boolean canceledOnTouchOutside, OkDialog.Builder.OnOkListener onOkClickListener) {
        OkDialog build = new OkDialog.Builder()
                .message(text)
                .cancelable(canceledOnTouchOutside)
                .outSideCancelable(canceledOnTouchOutside)
                .okLabel(getString(R.string.btn_confirm))
                .okListener(onOkClickListener)
                .build(this);
        build.show();
    }



    /**
     * True only if every listed permission is granted; an empty list gives true.
     */
    protected boolean checkPermissionGranted(String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public void requestPermissions(String... permissions) {
        try {
            // The result arrives in onRequestPermissionsResult under PERMISSION_CODE; if this
            // throws, the error is logged and the stored callback is not called.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_CODE);
        } catch (Exception e) {
            KLog.error(TAG, "requestPermissions error", e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODE) {
            // When every permission is granted, the callback gets hasPermission and is cleared.
            if (verifyPermissions(grantResults)) {
                if (permissionRunnable != null) {
                    permissionRunnable.hasPermission();
                    permissionRunnable = null;
                }
            } else {
                if (permissionRunnable != null) {
                    boolean isDialogShow = false;
                    // A denied permission with no rationale to show makes the loop save the
                    // callback and permission list, open the settings dialog instead of reporting
                    // noPermission, and stop at that first such permission. If every denial can
                    // still show a rationale, noPermission is reported at once.
                    for (String permission : permissions) {
                        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            continue;
                        } else {
                            isDialogShow = true;
                            permissionRunnableCopy = permissionRunnable;
                            permissionStringsCopy = permissions;
                            toPermissionSettings();
                            break;
                        }
                    }
                    if (!isDialogShow) {
                        permissionRunnable.noPermission();
                    }
                    // Cleared in both branches; after the settings dialog is shown, any later
                    // report goes through permissionRunnableCopy.
                    permissionRunnable = null;
                }
            }
        }else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void toPermissionSettings() {
        ConfirmDialog cancelListener = new ConfirmDialog.Builder()
                .content(getString(R.string.all_noaccess))
                .cancelText(getString(R.string.allow_permission_in_setting_cancel))
                .cancelListener(new ConfirmDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling reports noPermission through the saved copy and drops it.
                        if (permissionRunnableCopy != null) {
                            permissionRunnableCopy.noPermission();
                            permissionRunnableCopy = null;
                        }
                    }
                })
                .confirmText(getString(R.string.allow_permission_in_setting_confirm))
                .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Opens this app's details page in system settings; the result returns
                            // to onActivityResult under REQUEST_PERMISSION_SETTING, where the
                            // saved request is retried.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        } catch (Throwable e) {
                            KLog.warn(TAG, "activity not exit e =" + e.toString());
                        }
                    }
                })
                .canceledOnTouchOutside(false)
                .build();
        cancelListener.show(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            // Re-running withPermission reports hasPermission if everything was granted in
            // settings, or requests again otherwise, which can lead back to the settings dialog.
            if (permissionRunnableCopy != null && permissionStringsCopy.length > 0) {
                withPermission(permissionRunnableCopy, permissionStringsCopy);
            }
        }
    }

    public boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as denied.
        if (grantResults.length < 1) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }


    @Override
    @CallSuper
    protected void onDestroy() {
        // Drops queued main-thread work, including onSynchronize reports that have not run yet.
        mHandler.removeCallbacksAndMessages(null);
        // Clears framework references to this activity's views before the superclass teardown
        // runs.
        fixInputMethodLeak();
        fixHuaWeiMemoryLeak();
        mShareCallback = null;

        SlyRegistry.unregister(this);
        if (simpleImmersion != null) {
            simpleImmersion.destroy();
        }
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        // False once finishing; on API 17 and later also false once destroyed, a state that older
        // versions cannot query.
        if (isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !isDestroyed();
        }
        return true;
    }

    public Handler getHandler() {
        return mHandler;
    }


    public Context getContext() {
        return mContext;
    }

    public boolean isServiceInitializedBeforeOnCreate() {
        return serviceInitializedBeforeOnCreate;
    }
}
