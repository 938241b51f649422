/*
 * Holds the vertex data for a textured OpenGL quad and rescales it so a video frame fits a
 * surface. Vertices are four groups of five floats (x, y, z, then u, v), as FULL_RECTANGLE_COORDS
 * shows; rotation and scaling change only x and y, plus the u of two vertices to trim row padding.
 * setSize records the surface size and setOrientation records the rotation rules. applyRatioIfNeed
 * combines these with the frame size into a new direct buffer in mVertexBuffer, and skips the work
 * when nothing has changed. applyRatioIfNeedMultiVideo is a separate path that ignores orientation
 * and the cached state.
 */
package com.yy.videoplayer.decoder;

import com.yy.videoplayer.utils.YMFLog;
import com.yy.videoplayer.videoview.YSpVideoView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public class Coordinate {
    private static final int FLOAT_SIZE = 4;
    /**
     * Replaced by a new direct, native-order buffer on each recompute, so readers should fetch the
     * field again afterwards rather than keep an old reference.
     */
    protected FloatBuffer mVertexBuffer;
    /**
     * Base vertices as passed in; nothing here writes to them, and every recompute starts from
     * them, so scaling never accumulates.
     */
    private float[] mVertex;
    /**
     * Scratch copy of mVertex with the current rotation applied to x and y.
     */
    private float[] mVertexRotate;

    /**
     * Surface size set by setSize; while either value is zero, applyRatioIfNeed returns false.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Frame width, frame height and image width from the last successful applyRatioIfNeed,
     * compared on the next call to detect a change.
     */
    private int mCurrentWidth = 0;
    private int mCurrentHeight = 0;
    private int mCurrentImageWidth = 0;
    YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
    int mRotateAngle = 0;
    /**
     * Cache flag: true means the buffer matches the current inputs. setOrientation and a changed
     * size clear it to force a recompute, and setSize sets it when the size is unchanged.
     */
    private boolean mUnReSized = false;
    VideoConstant.ScaleMode mScaleMode = VideoConstant.ScaleMode.AspectFit;

    float[] FULL_RECTANGLE_COORDS = {
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f
    };
    /**
     * The array is kept, not copied, and must hold at least 20 floats, because rotateInDegree
     * reads four five-float vertices.
     */
    protected Coordinate(float[] vertex) {
        mVertex = vertex;
        mVertexRotate = new float[mVertex.length];
        rotateInDegree(0, mVertex, mVertexRotate);
        // Direct, native-order memory lets OpenGL read the floats in place, at 4 bytes per float.
        ByteBuffer bb = ByteBuffer.allocateDirect(mVertex.length * FLOAT_SIZE);
        bb.order(ByteOrder.nativeOrder());
        mVertexBuffer = bb.asFloatBuffer();
        mVertexBuffer.put(mVertex);
        ((Buffer) mVertexBuffer).position(0);
    }

    /**
     * Byte size of the base vertex data; for example, 20 floats give 80 bytes.
     */
    protected int getBufferSize() {
        return mVertex.length * FLOAT_SIZE;
    }

    protected void setSize(int width, int height, VideoConstant.ScaleMode scaleMode){
        // An unchanged size only marks the state clean and returns, so a scaleMode passed along
        // with it is not stored.
        if (width == mWidth && height == mHeight) {
            mUnReSized = true;
            return;
        }
        mUnReSized = false;
        mWidth = width;
        mHeight = height;
        mScaleMode = scaleMode;
    }

    public void setOrientation(YSpVideoView.OrientationType orientationType, int rotateAngle, boolean needRefresh){
        mOrientationType = orientationType;
        mRotateAngle = rotateAngle;
        // Clearing the flag makes applyRatioIfNeed rebuild from the last frame size. Before any
        // frame has been applied those values are zero, so it returns false.
        mUnReSized = false;
        applyRatioIfNeed(mCurrentWidth, mCurrentHeight, mCurrentImageWidth, mScaleMode);
    }

    /**
     * Copies src whole, then turns each vertex's x and y counter-clockwise by degree: x' = x cos d
     * - y sin d and y' = x sin d + y cos d. For 90, (1, 0) becomes about (0, 1); z, u and v keep
     * their copied values.
     */
    private void rotateInDegree(int degree, float[] src, float[] dest) {
        System.arraycopy(src, 0, dest, 0, src.length);

        int xIndex = 0;
        int yIndex = 1;
        // rotates the x/y of the four 5-float vertices
        for (int i = 0; i < 20; i += 5){
            dest[xIndex] = src[xIndex] * (float)Math.cos((-degree) * Math.PI / 180.0f) + src[yIndex] * (float)Math.sin((-degree) * Math.PI / 180.0f);
            dest[yIndex] = (-src[xIndex]) * (float)Math.sin((-degree) * Math.PI / 180.0f) + src[yIndex] * (float)Math.cos((-degree) * Math.PI / 180.0f);
            xIndex += 5;
            yIndex += 5;
        }
    }

    /**
     * Reapplies the stored frame size and scale mode; returns false when nothing has changed or a
     * size is zero.
     */
    protected boolean applySizeRatio(){
        return applyRatioIfNeed(mCurrentWidth, mCurrentHeight, mCurrentImageWidth, mScaleMode);
    }

    /**
     * Always starts from the full-screen quad, not mVertex, and applies no rotation. Both ratios
     * are height over width. AspectFit example: a square canvas with 16:9 video gives ratio 0.5625
     * and narrows y to ±0.5625. FillParent leaves the full quad.
     */
    protected boolean applyRatioIfNeedMultiVideo(int width, int height, int videoWidth, int videoHeight, VideoConstant.ScaleMode scaleMode) {
        float ratioCanvas = 1.0f * height / width;
        float ratioVideo = 1.0f * videoHeight / videoWidth;

        // Sized like mVertex but filled from the fixed quad, so any floats beyond the first 20
        // stay zero.
        float[] vertex = new float[mVertex.length];
        System.arraycopy(FULL_RECTANGLE_COORDS, 0, vertex, 0, FULL_RECTANGLE_COORDS.length);

        if (scaleMode == VideoConstant.ScaleMode.ClipToBounds) {
            // ClipToBounds stretches the axis that would otherwise leave bars. For example, a
            // square canvas with 16:9 video has ratioCanvas 1 above ratioVideo 0.5625, so x grows
            // to about ±1.778 and the sides are cropped.
            if (ratioCanvas < ratioVideo) {
                float ratio = 1.0f * ratioVideo/ratioCanvas;
                vertex[1] = vertex[1] * ratio;
                vertex[6] = vertex[6] * ratio;
                vertex[11] = vertex[11] * ratio;
                vertex[16] = vertex[16] * ratio;
            } else {
                float ratio = 1.0f * ratioCanvas/ratioVideo;
                vertex[0] = vertex[0] * ratio;
                vertex[5] = vertex[5] * ratio;
                vertex[10] = vertex[10] * ratio;
                vertex[15] = vertex[15] * ratio;
            }
        }  else if (scaleMode == VideoConstant.ScaleMode.AspectFit) {
            // Video taller than the canvas, so x shrinks. For example, 9:16 video in a square
            // canvas gives ratio 1 / 1.778 ≈ 0.5625.
            if (ratioCanvas < ratioVideo) {
                float ratio = 1.0f * ratioCanvas/ratioVideo;
                vertex[0] = vertex[0] * ratio;
                vertex[5] = vertex[5] * ratio;
                vertex[10] = vertex[10] * ratio;
                vertex[15] = vertex[15] * ratio;
            } else {
                float ratio = 1.0f * ratioVideo/ratioCanvas;
                vertex[1] = vertex[1] * ratio;
                vertex[6] = vertex[6] * ratio;
                vertex[11] = vertex[11] * ratio;
                vertex[16] = vertex[16] * ratio;
            }
        }

        ((Buffer) mVertexBuffer).clear();
        // Unlike applyRatioIfNeed, this path changes none of the cached sizes and leaves
        // mUnReSized as it was.
        ByteBuffer bb = ByteBuffer.allocateDirect(vertex.length * FLOAT_SIZE);
        bb.order(ByteOrder.nativeOrder());
        mVertexBuffer = bb.asFloatBuffer();
        mVertexBuffer.put(vertex);
        ((Buffer) mVertexBuffer).position(0);
        return true;
    }

    protected boolean applyRatioIfNeed(int width, int height, int imageWidth, VideoConstant.ScaleMode scaleMode) {
        Size size = null;
        // Recomputes when the flag is clear or any input differs from the last applied one;
        // otherwise the buffer is kept and false is returned.
        if (!mUnReSized || width != mCurrentWidth || height != mCurrentHeight || imageWidth != mCurrentImageWidth || mScaleMode != scaleMode) {
            // Both checks return before any state changes, so the next call tries the same inputs
            // again.
            if (mWidth == 0 || mHeight == 0) {
                YMFLog.info("GLVideo_size", "width %d height %d", mWidth, mHeight);
                return false;
            }
            if (imageWidth == 0 || height == 0 || width == 0) {
                YMFLog.info("GLVideo_size", "imageWidth %d width %d height %d zero", imageWidth, width, height);
                return false;
            }
            YMFLog.info(this, "adjustScale: orientationType = " + mOrientationType + ", scaleMode = " + mScaleMode + ", picHeight = %d, picWidth = %d, " +
                    "surfaceHeight = %d, surfaceWidth = %d", height, imageWidth, mHeight, mWidth);
            mUnReSized = true;
            mCurrentWidth = width;
            mCurrentHeight = height;
            mCurrentImageWidth = imageWidth;
            mScaleMode = scaleMode;
            // CalcFitSize and the padding ratio below use the decremented width, while
            // mCurrentImageWidth keeps the value as passed in.
            imageWidth--;
            float new_scalex = 1.0f;
            float new_scaley = 1.0f;
            float[] vertex = new float[mVertex.length];
            // The quad is rotated only when the mode is Force, or when it is Auto and the image
            // and surface differ in orientation (one portrait, one landscape).
            if (mOrientationType != YSpVideoView.OrientationType.Force && (mOrientationType != YSpVideoView.OrientationType.Auto || ((imageWidth < height) == (mWidth < mHeight)))
                ) {
                rotateInDegree(0, mVertex, mVertexRotate);
                size = CalcFitSize(imageWidth, height, mWidth, mHeight, mScaleMode);
                new_scalex = size.getWidth() * 1.0f / mWidth;
                new_scaley = size.getHeight() * 1.0f / mHeight;
            } else {
                rotateInDegree(mRotateAngle, mVertex, mVertexRotate);
                // For quarter turns, the fit is computed against the surface with width and height
                // swapped, and the result axes are swapped back. Example: a 1080x1920 surface, a
                // 1280x720 image (1279 after decrement), AspectFit and angle 90 give
                // CalcFitSize(1279, 720, 1920, 1080) = 1918x1080. So x scales by 1080 / 1080 = 1
                // and y by 1918 / 1920 ≈ 0.999.
                if (mRotateAngle != 0 && mRotateAngle != 180) {
                    size = CalcFitSize(imageWidth, height, mHeight, mWidth, mScaleMode);
                    new_scalex = size.getHeight() * 1.0f / mWidth;
                    new_scaley = size.getWidth() * 1.0f / mHeight;
                } else {
                    size = CalcFitSize(imageWidth, height, mWidth, mHeight, mScaleMode);
                    new_scalex = size.getWidth() * 1.0f / mWidth;
                    new_scaley = size.getHeight() * 1.0f / mHeight;
                }
            }
            System.arraycopy(mVertexRotate, 0, vertex, 0, mVertexRotate.length);
            // After rotation, scales x at indices 0, 5, 10 and 15 and y at indices 1, 6, 11 and
            // 16, about the centre of the quad.
            vertex[0] *= new_scalex;
            vertex[5] *= new_scalex;
            vertex[10] *= new_scalex;
            vertex[15] *= new_scalex;
            vertex[1] *= new_scaley;
            vertex[6] *= new_scaley;
            vertex[11] *= new_scaley;
            vertex[16] *= new_scaley;
            // Lowers the u values at indices 13 and 18 so sampling stops before the extra columns.
            // With width 1024 and image width 1000 (999 after decrement), the ratio is 25 / 1024 ≈
            // 0.0244.
            if (mCurrentImageWidth != mCurrentWidth) {
                // YUV数据的填充存在右侧可能会有填充的行，当做有效数据的话会导致纹理混乱，

                float size_ratio = 1.0f * (mCurrentWidth - imageWidth) / mCurrentWidth;

                vertex[13] -= size_ratio;
                vertex[18] -= size_ratio;
            }

            ((Buffer) mVertexBuffer).clear();
            ByteBuffer bb = ByteBuffer.allocateDirect(vertex.length * FLOAT_SIZE);
            bb.order(ByteOrder.nativeOrder());
            mVertexBuffer = bb.asFloatBuffer();
            mVertexBuffer.put(vertex);
            ((Buffer) mVertexBuffer).position(0);
            YMFLog.info("GLVideo_size", "renderWidth " + size.getWidth() + " renderHeight " + size.getHeight() + " array " + Arrays.toString(vertex));
            return true;
        }

        return false;
    }

    /**
     * Cross-multiplies to compare the two axes' scale factors. AspectFit uses the smaller one and
     * ClipToBounds the larger, and fractional sizes are truncated. For a 1280x720 video in a
     * 1440x1440 layout, AspectFit gives 1440x810 and ClipToBounds gives 2560x1440. FillParent
     * returns the layout size, and any other mode returns the video size.
     */
    Size CalcFitSize(int video_width, int video_height, int layout_width, int layout_height, VideoConstant.ScaleMode scaleMode) {
        Size retSize = new Size(video_width, video_height);

        if (VideoConstant.ScaleMode.AspectFit == scaleMode) {
            double ratio = layout_height * video_width < layout_width * video_height ? (double) layout_height * 1.0 / video_height : (double) layout_width * 1.0 / video_width;
            retSize = new Size((int) (video_width * ratio), (int) (video_height * ratio));
        } else if (VideoConstant.ScaleMode.ClipToBounds == scaleMode) {
            double ratio = layout_height * video_width < layout_width * video_height ? (double) layout_width * 1.0 / video_width : (double) layout_height * 1.0 / video_height;
            retSize = new Size((int) (video_width * ratio), (int) (video_height * ratio));
        } else if (VideoConstant.ScaleMode.FillParent == scaleMode) {
            retSize = new Size(layout_width, layout_height);
        }
        return retSize;
    }

    /**
     * Mutable width and height pair, returned by CalcFitSize.
     */
    public static class Size{
        private int width = 0;
        private int height = 0;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
        public Size() {
            this.width = 0;
            this.height = 0;
        }
        public int getWidth() {
            return width;
        }
        public void setWidth(int width) {
            this.width = width;
        }
        public int getHeight() {
            return height;
        }
        public void setHeight(int height) {
            this.height = height;
        }
    }
}
