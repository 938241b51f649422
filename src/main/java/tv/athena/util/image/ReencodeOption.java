package tv.athena.util.image;

import android.graphics.Bitmap;

/**
 * The options for re-encoding an image ({@link YYImageUtils#reencodeImage(String, boolean, ReencodeOption, int)}):
 * the size it is scaled down to ({@link Size}) and the format it is written in ({@link Format}).
 */
public class ReencodeOption {
    public final Size size;
    public final Format format;

    public ReencodeOption(Size size, Format format) {
        this.size = size;
        this.format = format;
    }

    /** The longest side an image is scaled down to. */
    public enum Size {
        LARGE(1920),
        MEDIUM(1280),
        SMALL(960);

        public final int maxSide;

        Size(int maxSide) {
            this.maxSide = maxSide;
        }
    }

    /** The format an image is written in. */
    public enum Format {
        PNG(Bitmap.CompressFormat.PNG),
        JPEG(Bitmap.CompressFormat.JPEG);

        public final Bitmap.CompressFormat compressFormat;

        Format(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
        }
    }
}
