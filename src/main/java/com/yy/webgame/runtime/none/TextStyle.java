/*
 * Plain holder of text and edit box styling values; numeric fields start at UNSET (-1000) to mark
 * a value that was not given, and string fields other than text start as null.
 */
package com.yy.webgame.runtime.none;

public class TextStyle {
	
	public static final int UNSET = -1000;
	
	public String text = "";
	
	public float letterSpacing = UNSET;
	
	public String fontFamily = null;
	
	public float fontSize = UNSET;
	
	public int color = 0xff888888;
	
	public int backgroundColor = android.graphics.Color.WHITE;
	
	public int marginLeft = UNSET;
	
	public int marginTop= UNSET;
	
	public int marginRight = UNSET;

	/** The edit box this style belongs to. */
	public int index = UNSET;

	public String fontName = null;

	public int fontColor = android.graphics.Color.WHITE;

	public String placeholderText = null;

	public int placeholderTextColor = 0xff888888;

	public int returnType = UNSET;

	public int inputMode = UNSET;

	public int textHorizontalAlignment = UNSET;
}
