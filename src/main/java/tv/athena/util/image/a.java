package tv.athena.util.image;

import android.graphics.Bitmap;

/**
 * Short name of the options for re-encoding an image ({@link YYImageUtils#a(String, boolean, a, int)}):
 * the size it is scaled down to ({@link b}) and the format it is written in ({@link c}).
 */
public class a {
    public final b size;
    public final c format;

    public a(b size, c format) {
        this.size = size;
        this.format = format;
    }

    /** The longest side an image is scaled down to. */
    public enum b {
        a_4(1920),
        b(1280),
        c(960);

        public final int maxSide;

        b(int maxSide) {
            this.maxSide = maxSide;
        }
    }

    /** The format an image is written in. */
    public enum c {
        a_4(Bitmap.CompressFormat.PNG),
        b(Bitmap.CompressFormat.JPEG);

        public final Bitmap.CompressFormat compressFormat;

        c(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
        }
    }
}
