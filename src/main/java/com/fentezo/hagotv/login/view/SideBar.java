/*
 * Vertical A-Z index strip that sizes itself to fit all letters, draws them centered in equal rows
 * and maps touches to letters. onSizeChanged derives row height, baseline and center from the
 * final size, and both onDraw and dispatchTouchEvent rely on those values and on selectedIndex.
 * While a finger moves, each change of row calls the listener and shows the letter in an optional
 * TextView. ACTION_UP clears the highlight and hides that TextView.
 */
package com.fentezo.hagotv.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import tv.athena.util.DensityUtils;

public class SideBar extends View {
    // 触摸事件

    private OnTouchingLetterChangedListener listener;

    // A-Z

    public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z" };

    /**
     * -1 means no letter is highlighted; any other value is an index into LETTERS.
     */
    private int selectedIndex = -1;

    private static final int TEXT_COLOR = Color.parseColor("#7f1d1d1d");

    /**
     * Computed once at class load from dp; the setters can later override the margin and text size
     * per instance.
     */
    private static final int DEFAULT_MARGIN = DensityUtils.dpToPx(5f);

    private static final int TEXT_SIZE = DensityUtils.dpToPx(11f);

    private Paint paint;

    private int centerX;

    /**
     * letterHeight, baselineY and centerX stay 0 until onSizeChanged runs.
     */
    private int letterHeight;

    private int baselineY;

    private TextView textView;

    private int itemMargin = 0;

    public SideBar(Context context) {

        super(context);

        initPaint();

    }

    public SideBar(Context context, AttributeSet attrs) {

        super(context, attrs);

        initPaint();

    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initPaint();

    }

    public void setTextView(TextView mTextDialog) {

        this.textView = mTextDialog;

    }

    private void initPaint() {

        paint = new Paint();

        paint.setColor(TEXT_COLOR);

        paint.setTextSize(TEXT_SIZE);

        paint.setAntiAlias(true);

        paint.setTextAlign(Paint.Align.CENTER);

        itemMargin = DEFAULT_MARGIN;

    }

    public void setItemMargin(int margin) {
        itemMargin = margin;
        // When the view is detached, no layout is requested; the new value is used at the next
        // measure.
        if (isAttachedToWindow()) {
            requestLayout();
        }
    }

    public void setTextSize(int size) {

        paint.setTextSize(size);
        if (isAttachedToWindow()) {
            requestLayout();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view always asks for exactly its content
        // size.
        setMeasuredDimension(getRequestWidth(), getRequestHeight());
    }

    public int getRequestHeight() {
        // Example: a font height of 15 and a margin of 5 give 26 * 20 = 520 px, plus vertical
        // padding.
        return LETTERS.length*(getFontHeight()+itemMargin) + + getPaddingBottom() + getPaddingTop();
    }

    public int getFontHeight() {
        // Ascent is negative, so descent minus ascent is the full glyph height, truncated to int.
        return (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
    }

    public int getRequestWidth() {
        // Width is the measured width of the glyph W plus horizontal padding.
        return (int) (getPaddingLeft() + getPaddingRight() + paint.measureText("W"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division over the whole height, padding included; for example, h = 520 gives
        // rows of 20 px.
        letterHeight = h/LETTERS.length;
        int fontHeight = getFontHeight();
        // Places the baseline at the row bottom minus half the spare space. With a row of 20 and a
        // font of 15, (20-15)/2 = 2, so the baseline is 18 and letter i is drawn at y = 20*i + 18.
        baselineY = letterHeight - (letterHeight-fontHeight)/2;
        // Horizontal middle of the padded content area, matching the CENTER alignment set in
        // initPaint.
        centerX = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        for (int i = 0; i < LETTERS.length; i++) {
            // The paint is shared across all letters, so color and bold are set again for each
            // one.
            if (i == selectedIndex) {
                paint.setColor(Color.WHITE);
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(TEXT_COLOR);
                paint.setFakeBoldText(false);
            }
            float y = letterHeight * i + baselineY;
            canvas.drawText(LETTERS[i], centerX, y, paint);
        }
        Log.i("xxd", "SideBar ondraw");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();

        final float y = event.getY();

        int oldIndex = selectedIndex;

        final OnTouchingLetterChangedListener listener = this.listener;

        // Example: a height of 520 and y = 130 give 130/520*26 = 6.5, truncated to 6, the letter
        // G. Truncation toward zero also maps a small negative y, such as -10 (-0.5), to 0.
        int newIndex = (int) (y / getHeight() * LETTERS.length);

        switch (action) {

            // Only ACTION_UP clears the highlight; DOWN, MOVE and every other action take the
            // default branch.
            case MotionEvent.ACTION_UP:

                selectedIndex = -1;

                invalidate();

                if (null != textView) {

                    textView.setVisibility(View.INVISIBLE);

                }



                break;
            default:

                // The listener fires only when the row changes, so moving within one letter calls
                // it once.
                if (oldIndex != newIndex) {

                    // A y far enough past either end gives an index outside the array; such
                    // touches are ignored and the previous highlight stays.
                    if (newIndex >= 0 && newIndex < LETTERS.length) {

                        if (null != listener) {

                            listener.onTouchingLetterChanged(LETTERS[newIndex]);

                        }

                        if (null != textView) {

                            textView.setText(LETTERS[newIndex]);

                            textView.setVisibility(View.VISIBLE);

                        }

                        selectedIndex = newIndex;

                        invalidate();

                    }
                }
                break;
        }
        // Returning true consumes the gesture from DOWN on, so the strip keeps receiving MOVE and
        // UP events.
        return true;
    }

    public void setOnTouchingLetterChangedListener(

    OnTouchingLetterChangedListener listener) {

        this.listener = listener;

    }

    public interface OnTouchingLetterChangedListener {

        public void onTouchingLetterChanged(String s);

    }

}
