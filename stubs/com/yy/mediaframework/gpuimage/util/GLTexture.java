// Stand-in for the media framework's GL texture handle.
package com.yy.mediaframework.gpuimage.util;

public class GLTexture {
    public int textureId;
    public int width;
    public int height;

    public GLTexture(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public int getTextureId() {
        return textureId;
    }
}
