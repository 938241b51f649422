/*
 * Static helpers for the VR player: turning a rotation-vector sensor event into a 4x4 matrix that
 * follows the display rotation, remapping a point with a radial barrel distortion, asserting the
 * calling thread by its Looper, and guarding matrix inversion. The sensor path writes into static
 * scratch arrays and a sticky truncation flag, so concurrent calls would share those buffers.
 */
package com.yy.videoplayer.vr.util;

import android.graphics.PointF;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.os.Looper;
import android.view.Surface;

import com.yy.videoplayer.utils.YMFLog;

public class VRUtil {
    private static final String TAG = "VRUtil";

    public static final float sNotHit = Float.MAX_VALUE;

    /**
     * Scratch output for the sensor conversion; it is overwritten on each call and never returned.
     */
    private static float[] sUIThreadTmp = new float[16];
    private static float[] sGLThreadTmp = new float[16];

    private static float[] sTruncatedVector = new float[4];
    /**
     * Once set, this stays true for the process lifetime, so every later call reads only the first
     * four sensor values copied into sTruncatedVector.
     */
    private static boolean sIsTruncated = false;

    //将sensor数据转为矩阵数据
    public static void sensorRotationVector2Matrix(SensorEvent sensorEvent,
                                                   int screenOri, float[] matrix) {

        // The full sensor vector is tried as a probe; if that throws, the code switches for good
        // to the four-value copy below.
        if (!sIsTruncated) {
            try {
                SensorManager.getRotationMatrixFromVector(sUIThreadTmp,
                        sensorEvent.values);
            } catch (Exception e) {
                YMFLog.error(TAG, "maybe SamSung Android 4.3 bug , will truncate vector");
                sIsTruncated = true;
            }
        }

        float[] sourceVal = sensorEvent.values;
        if (sIsTruncated) {
            System.arraycopy(sensorEvent.values, 0, sTruncatedVector, 0, 4);
            SensorManager.getRotationMatrixFromVector(sUIThreadTmp,
                    sTruncatedVector);
            sourceVal = sTruncatedVector;
        }

        try {
            // Rotations 0 and 180 use the device matrix as is. Rotations 90 and 270 remap axes so
            // the matrix follows the landscape screen; for example, at 90 the new X axis is device
            // Y. Any other value leaves matrix unchanged before the rotation below.
            switch (screenOri) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    SensorManager.getRotationMatrixFromVector(matrix, sourceVal);
                    break;
                case Surface.ROTATION_90:
                    SensorManager
                            .getRotationMatrixFromVector(sUIThreadTmp,
                                    sourceVal);
                    SensorManager.remapCoordinateSystem(sUIThreadTmp,
                            SensorManager.AXIS_Y,
                            (SensorManager.AXIS_MINUS_X | 128), matrix);
                    break;
                case Surface.ROTATION_270:
                    SensorManager
                            .getRotationMatrixFromVector(sUIThreadTmp,
                                    sourceVal);
                    SensorManager.remapCoordinateSystem(sUIThreadTmp,
                            (SensorManager.AXIS_MINUS_Y | 128),
                            SensorManager.AXIS_X, matrix);
                    break;
            }

            // matrix修改让相机正向为原来的向上,rotate顺时针方向
            Matrix.rotateM(matrix, 0, 90, 1, 0, 0);
        } catch (Exception e) {
            // Failures are only logged; the caller's matrix is not reset.
            YMFLog.error(TAG, "[VR] SensorManager.getRotationMatrixFromVector occurred exception!!!!!!!!");
        }
    }

    public static void notNull(Object obj, String msg) {
        if (obj == null) throw new RuntimeException(msg);
    }

    public static void checkMainThread(String msg) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException(msg);
        }
    }

    public static void checkGLThread(String msg) {
        // This passes on any non-main thread, including one without a Looper, since myLooper()
        // then returns null.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(msg);
        }
    }

    public static void barrelDistortion(double k1, double k2, double k3,
                                        PointF point) {
        // k4 makes the polynomial equal 1 at r = 1, so the unit circle stays fixed. With k1 = k2 =
        // 0 and k3 = 0.5, k4 is 0.5; at r = 0.5, reversedR = 0.375 and zoomScale is about 1.333,
        // pushing the point out to about 0.667.
        double k4 = 1 - k1 - k2 - k3;
        // With limit 0 and scale 1, the offset and scaling steps below change nothing.
        double limit = 0;
        double scale = 1;

        // The origin returns early because r = 0 would make zoomScale 0/0.
        if (point.x == 0 && point.y == 0) {
            return;
        }

        double x = point.x - limit;
        x /= scale;
        double y = point.y - limit;
        y /= scale;

        double r = Math.sqrt(x * x + y * y);

        double reversedR = (k1 * r * r * r + k2 * r * r + k3 * r + k4) * r;
        double zoomScale = Math.abs(r / reversedR);

        x *= zoomScale;
        y *= zoomScale;
        x *= scale;
        y *= scale;

        x += limit;
        y += limit;
        point.set((float) x, (float) y);

    }

    // simple wrapper for check
    public static boolean invertM(float[] out, float[] source) {
        // A same-array call returns false without calling Matrix.invertM, so out is left
        // unchanged.
        if (source == out) {
            return false;
        } else {
            return Matrix.invertM(out, 0, source, 0);
        }
    }
}
