// Stand-in for the media framework's hook that lets app code draw an effect pass on the GL thread.
package com.yy.mediaframework.gpuimage.custom;

import com.orangefilter.OrangeFilter;
import com.yy.mediaframework.gpuimage.util.GLTexture;

public interface IOrangeFilterRenderDelegate {
    boolean needFace();

    int renderIndex();

    void prepareInOpenglThread(int contextId);

    void applyBuffer(GLTexture inputTexture, GLTexture outputTexture, int width, int height,
                     OrangeFilter.OF_FrameData frameData, boolean hasFace);

    void tearDown();
}
