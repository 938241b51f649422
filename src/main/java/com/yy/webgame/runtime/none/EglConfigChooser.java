/*
 * Builds an attribute list from the six sizes, restricted to OpenGL ES 2 renderable configs. It
 * calls eglChooseConfig once to count the matches and again to fill an array of that size. It then
 * scans the configs reading each size back, returning the first exact match as soon as it is
 * found. The first "at least" candidate and the list head are kept as fallbacks, and null is
 * returned only when nothing matches at all.
 */
package com.yy.webgame.runtime.none;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the EGL config for the game surface from the sizes {red, green, blue, alpha, depth,
 * stencil}: first a config matching every size exactly, else the first that offers at least the
 * requested colour and depth, else whatever the display offers first.
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * EGL10 has no constant for this bit, so it is defined here under EGL's name for it.
     */
    private static final int EGL_OPENGL_ES2_BIT = 0x04;

    private final int[] sizes;

    public EglConfigChooser(int[] sizes) {
        // Cloned, so later changes to the caller's array don't affect the choice. At least six
        // entries are read.
        this.sizes = sizes.clone();
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attribs = {
                EGL10.EGL_RED_SIZE, sizes[0],
                EGL10.EGL_GREEN_SIZE, sizes[1],
                EGL10.EGL_BLUE_SIZE, sizes[2],
                EGL10.EGL_ALPHA_SIZE, sizes[3],
                EGL10.EGL_DEPTH_SIZE, sizes[4],
                EGL10.EGL_STENCIL_SIZE, sizes[5],
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
        int[] count = new int[1];
        // With a null array this call only counts the matching configs. A failed call or a zero
        // count returns null.
        if (!egl.eglChooseConfig(display, attribs, null, 0, count) || count[0] <= 0) {
            return null;
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, attribs, configs, configs.length, count);
        EGLConfig atLeast = null;
        // EGL's list can put deeper formats first; for example, a 5-6-5 request may list 8-8-8
        // configs before it, so the list is scanned for an exact match.
        for (EGLConfig config : configs) {
            int r = attrib(egl, display, config, EGL10.EGL_RED_SIZE);
            int g = attrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
            int b = attrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
            int a = attrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
            int d = attrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            int s = attrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            if (r == sizes[0] && g == sizes[1] && b == sizes[2] && a == sizes[3] && d == sizes[4] && s == sizes[5]) {
                return config;
            }
            // Only the first qualifying config is kept, and stencil size is left out of this
            // looser test.
            if (atLeast == null && r >= sizes[0] && g >= sizes[1] && b >= sizes[2] && a >= sizes[3] && d >= sizes[4]) {
                atLeast = config;
            }
        }
        return atLeast != null ? atLeast : configs[0];
    }

    private static int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        // A failed query reads as 0, which still matches a requested size of 0.
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
    }
}
