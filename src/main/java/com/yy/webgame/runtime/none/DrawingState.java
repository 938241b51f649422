/*
 * Holds every setting a 2D canvas context draws with, as public mutable fields: transform, current
 * path, fill and stroke styles, alpha, line, shadow, compositing, font and text layout values. The
 * copy constructor builds a snapshot whose transform, path and styles are new objects, so later
 * edits to the source do not change it. reset() puts the defaults back on the same instance.
 */
package com.yy.webgame.runtime.none;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;

/**
 * Drawing state of a 2D canvas context.
 *
 */
public class DrawingState {
	public Matrix transform;
	/**
	 * Null until a path is set; the default constructor leaves it null and reset() clears it, so
	 * readers must check before use.
	 */
	public Path currentPath;
    public FillStyle fillStyle;
    public FillStyle strokeStyle;

    public float globalAlpha;
    public float strokeAlpha;

    public Paint.Cap lineCap;
    public Paint.Join lineJoin;
    public float miterLimit;
    public float shadowOffsetX;
    public float shadowOffsetY;
    public float shadowBlur;
    public float lineDashOffset;

    /**
     * Kept next to compositeOperation; both are copied and reset together, and by default 0 is
     * paired with SRC_OVER.
     */
    public int compositeMode;
    public PorterDuff.Mode compositeOperation;

    public String fontFamily;
    public float fontSize;
    public boolean dashEnabled;

    public int textAlign;
    public int textBaseline;
    public int wrapMode;

    public boolean smoothingEnabled;

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    public static final int BASELINE_TOP = 0;
    public static final int BASELINE_MIDDLE = 1;
    public static final int BASELINE_BOTTOM = 2;

    /**
     * These constants are the values that wrapMode takes.
     */
    public static final int DIRECTION_INHERIT = 0;
    public static final int DIRECTION_LTR = 1;
    public static final int DIRECTION_RTL = 2;

    /**
     * These defaults are repeated in reset(); change both lists together so a fresh state and a
     * reset state match.
     */
    public DrawingState() {
    	transform = new Matrix();
        fillStyle = new FillStyle();
        strokeStyle = new FillStyle();
        globalAlpha = 1.0f;
        strokeAlpha = 1.0f;
        lineCap = Paint.Cap.BUTT;
        lineJoin = Paint.Join.MITER;
        miterLimit = 10f;
        shadowOffsetX = 0f;
        shadowOffsetY = 0f;
        shadowBlur = 0f;
        lineDashOffset = 0f;
        compositeMode = 0;
        compositeOperation = PorterDuff.Mode.SRC_OVER;
        fontFamily = "sans-serif";
        fontSize = 10f;
        dashEnabled = false;
        textAlign = ALIGN_LEFT;
        textBaseline = BASELINE_BOTTOM;
        wrapMode = DIRECTION_RTL;
        smoothingEnabled = true;
    }

    /**
     * Matrix and Path are copied through their copy constructors, and the styles through
     * FillStyle's, so edits to this copy do not reach the source; strings and enums are immutable
     * and are shared as they are.
     */
    public DrawingState(DrawingState state) {
    	transform = new Matrix(state.transform);
    	if (state.currentPath != null) {
    		currentPath = new Path(state.currentPath);
    	}
        fillStyle = new FillStyle(state.fillStyle);
        strokeStyle = new FillStyle(state.strokeStyle);
        globalAlpha = state.globalAlpha;
        strokeAlpha = state.strokeAlpha;
        lineCap = state.lineCap;
        lineJoin = state.lineJoin;
        miterLimit = state.miterLimit;
        shadowOffsetX = state.shadowOffsetX;
        shadowOffsetY = state.shadowOffsetY;
        shadowBlur = state.shadowBlur;
        lineDashOffset = state.lineDashOffset;
        compositeMode = state.compositeMode;
        compositeOperation = state.compositeOperation;
        fontFamily = state.fontFamily;
        fontSize = state.fontSize;
        dashEnabled = state.dashEnabled;
        textAlign = state.textAlign;
        textBaseline = state.textBaseline;
        wrapMode = state.wrapMode;
        smoothingEnabled = state.smoothingEnabled;
    }

    /**
     * Unlike the constructor, this keeps the existing Matrix and FillStyle objects and clears
     * them, so anyone holding those references sees the reset values.
     */
    public void reset() {
    	transform.reset();
    	currentPath = null;
        fillStyle.clear();
        strokeStyle.clear();
        globalAlpha = 1.0f;
        strokeAlpha = 1.0f;
        lineCap = Paint.Cap.BUTT;
        lineJoin = Paint.Join.MITER;
        miterLimit = 10f;
        shadowOffsetX = 0f;
        shadowOffsetY = 0f;
        shadowBlur = 0f;
        lineDashOffset = 0f;
        compositeMode = 0;
        compositeOperation = PorterDuff.Mode.SRC_OVER;
        fontFamily = "sans-serif";
        fontSize = 10f;
        dashEnabled = false;
        textAlign = ALIGN_LEFT;
        textBaseline = BASELINE_BOTTOM;
        wrapMode = DIRECTION_RTL; 
        smoothingEnabled = true;
    }
}
