// Stand-in for the media framework's texture hook: returns the texture to draw next.
package com.yy.mediaframework;

public interface ITextureListener {
    int onTextureCallback(int textureId, int width, int height);
}
