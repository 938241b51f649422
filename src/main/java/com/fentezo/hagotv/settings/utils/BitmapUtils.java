package com.fentezo.hagotv.settings.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.yy.mobile.framework.config.BasicConfig;

import java.io.File;

import tv.athena.util.DimensUtils;

public class BitmapUtils {

    /**
     * Decodes a reduced bitmap for preview. Returns null for a null or empty path, a missing file,
     * or a failed decode.
     */
    public static Bitmap decodeSampledBitmap(String pathName, boolean detectOrientation) {
        Bitmap bitmap = null;
        if (null == pathName || pathName.length() == 0) {
            return null;
        }
        File file = new File(pathName);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and carries no alpha.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // This first pass only fills outWidth and outHeight.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        // The target box is 30% of each screen side, truncated to int. For example, 1080x1920
        // gives 324x576.
        int screenWidth = DimensUtils.getScreenWidth(BasicConfig.getInstance().getAppContext());
        screenWidth *= 0.3f;
        int screenHeight = DimensUtils.getScreenHeight(BasicConfig.getInstance().getAppContext());
        screenHeight *= 0.3f;
        opts.inSampleSize = calculateInSampleSize(opts, screenWidth, screenHeight);
        opts.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        } catch (OutOfMemoryError e) {
            // After an OutOfMemoryError the bitmap stays null, and rotateByExif then returns that
            // null.
            System.gc();
        }

        if (detectOrientation) {
            return rotateByExif(pathName, bitmap);
        } else {
            return bitmap;
        }
    }

    /**
     * Returns 1 when the image fits the box. For 4000x3000 into 324x576, the ratios are 12 and 5,
     * so 5 is taken. The pixel cap of 373248 then raises it to 6.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            // Rounding gives 0 when a side is under half the requested size, so the value is
            // clamped to 1.
            if (inSampleSize > 0) {
            } else {
                inSampleSize = 1;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory of the device.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // The value grows by 1, not by powers of two.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap ||
                    isOversized(inSampleSize, width, height)) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    /**
     * The 90, 180 and 270 orientations rotate, and transpose (5) mirrors and rotates. Flip and
     * transverse values leave the bitmap unrotated. Any exception, including a null input, returns
     * the input unchanged.
     */
    public static Bitmap rotateByExif(String pathName, Bitmap input) {
        try {
            ExifInterface exif = new ExifInterface(pathName);
            int value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int dgr = 0;
            Matrix matrix = new Matrix();
            switch (value) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    dgr = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    dgr = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    dgr = 270;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                case 5:
                    // Transpose: mirrored left to right, then turned by 270 degrees.
                    matrix.setScale(-1, 1);
                    dgr = 270;
                    break;
            }
            matrix.postRotate(dgr);
            return Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, false);
        } catch (Exception e) {
            return input;
        }
    }

    /**
     * Sizes above 2 are rounded down to even first, so 5 counts as 4. For example, width 9000 with
     * sample 3 gives 4500, which is oversized.
     */
    public static boolean isOversized(int sampleSize, int width, int height) {
        if (sampleSize > 2) {
            sampleSize = (sampleSize / 2) * 2;
        }

        // Maximum size of 4096x4096
        if (width / sampleSize > 4096 || height / sampleSize > 4096) {
            return true;
        }

        return false;
    }
}
