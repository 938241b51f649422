/*
 * Combines one inflated layout with styled attributes: init reads every RedPointView attribute
 * into fields, and onFinishInflate turns those fields into visibility, sizes, paddings and margins
 * on the child views. The text attribute decides the mode: a non-empty text shows only the
 * TextView, otherwise only the ImageView. The marker's size, top margin, right margin and
 * background come from the red* attributes. notify and the text setters act only on views that
 * onFinishInflate has already found.
 */
package com.yy.simpleui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.simpleui.R;

/**
 * Shows either an image or a text label, with a small marker view in the corner. The layout is
 * inflated in init and the children are looked up in onFinishInflate, so the getters return null
 * until inflation has finished. A view created in code with the context alone runs
 * onFinishInflate from its constructor.
 */
public class RedPointView extends ConstraintLayout {

    private FrameLayout flContainer;
    /**
     * Pixel size from the viewSize attribute; 0 keeps the image size given by the layout.
     */
    private float viewSize;
    /**
     * Image resource for the main view; -1 means no attribute was given, so the layout's image is
     * kept.
     */
    private int viewDrawableId;
    /**
     * Pixel width and height for the marker; 0 leaves the layout's marker size unchanged.
     */
    private float redSize;
    /**
     * Background resource for the marker; -1 keeps the layout's background.
     */
    private int redDrawableId;

    //用于定义小圆点显示的位置
    private float redPaddingTop;
    /**
     * Used only as the marker's right margin; the bottom and left values also pad the container
     * and enlarge the image.
     */
    private float redPaddingRight;
    private float redPaddingBottom;
    private float redPaddingLeft;

    //文本
    private String viewText;
    //文本字体颜色
    private int viewTextColor;
    //文本字体大小
    private float viewTextSize;

    private ImageView sourceView;//显示原图的imageview
    private ImageView redView;//显示的new tips imageview
    private TextView sourceTextView;//显示文本

    /**
     * This is the only constructor that calls onFinishInflate itself; the other two rely on the
     * layout inflater calling it after the children have been added.
     */
    public RedPointView(@NonNull Context context) {
        super(context);
        init(context, null);
        onFinishInflate();
    }

    public RedPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RedPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The layout must be inflated before the attributes are read, because onFinishInflate later
     * looks up its child ids. Dimension values arrive in pixels.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_red_point_view, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedPointView);

        viewSize = a.getDimension(R.styleable.RedPointView_viewSize, 0);
        // getResourceId returns the -1 default when the attribute is absent; later code uses -1 to
        // mean that nothing was set.
        viewDrawableId = a.getResourceId(R.styleable.RedPointView_viewDrawable, -1);
        redSize = a.getDimension(R.styleable.RedPointView_redSize, 0);
        redDrawableId = a.getResourceId(R.styleable.RedPointView_redDrawable, -1);
        redPaddingTop = a.getDimension(R.styleable.RedPointView_redPaddingTop, 0);
        redPaddingRight = a.getDimension(R.styleable.RedPointView_redPaddingRight, 0);
        redPaddingBottom = a.getDimension(R.styleable.RedPointView_redPaddingBottom, 0);
        redPaddingLeft = a.getDimension(R.styleable.RedPointView_redPaddingLeft, 0);
        viewText = a.getString(R.styleable.RedPointView_viewText);
        // Color 0 is passed straight to setTextColor when no viewTextColor attribute is set.
        viewTextColor = a.getColor(R.styleable.RedPointView_viewTextColor, 0);
        // The default of 15 is a raw pixel value, because it is later applied with
        // COMPLEX_UNIT_PX.
        viewTextSize = a.getDimension(R.styleable.RedPointView_viewTextSize, 15);

        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sourceView = (ImageView) findViewById(R.id.iv_notify_icon);
        redView = (ImageView) findViewById(R.id.view_new_tips);
        sourceTextView = (TextView) findViewById(R.id.tv_notify);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);

        // A null or empty viewText selects image mode, so the default is an image with the text
        // view GONE.
        if (TextUtils.isEmpty(viewText)) {
            sourceTextView.setVisibility(GONE);
            sourceView.setVisibility(VISIBLE);

            if (viewDrawableId != -1) {
                sourceView.setImageResource(viewDrawableId);
            }
            
            FrameLayout.LayoutParams sourceViewLayoutParams = (FrameLayout.LayoutParams) sourceView.getLayoutParams();
            if (viewSize != 0) {
                // The image box grows by the left and bottom paddings, and each sum is truncated
                // to an int. For example, viewSize 40, redPaddingLeft 6 and redPaddingBottom 8
                // give 46 by 48 pixels.
                sourceViewLayoutParams.width = (int) (viewSize + redPaddingLeft);
                sourceViewLayoutParams.height = (int) (viewSize + redPaddingBottom);
                sourceView.setLayoutParams(sourceViewLayoutParams);
            }
        } else {
            sourceTextView.setVisibility(VISIBLE);
            sourceView.setVisibility(GONE);

            // Text, size and color are applied only when the size is non-zero. With the default of
            // 15 they are applied unless the attribute is explicitly 0.
            if (viewTextSize != 0){
                sourceTextView.setText(viewText);
                sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewTextSize);
                sourceTextView.setTextColor(viewTextColor);
            }
        }

        // The padding order is left, top, right, bottom. The container gets top padding equal to
        // redPaddingBottom and right padding equal to redPaddingLeft, for example 0, 8, 6, 0 with
        // the values above.
        flContainer.setPadding(0, (int) redPaddingBottom, (int) redPaddingLeft, 0);

        if (redSize != 0) {
            ViewGroup.LayoutParams rawParams = redView.getLayoutParams(); // 获取对应的旧的布局参数
            // LayoutParams here is ConstraintLayout.LayoutParams. If the marker has any other kind
            // of params, its size and margins are left unchanged.
            if (rawParams instanceof LayoutParams) {
                LayoutParams layoutParams = (LayoutParams) rawParams;

                layoutParams.width = (int) redSize;
                layoutParams.height = (int) redSize;
                layoutParams.topMargin = (int) redPaddingTop;
                layoutParams.rightMargin = (int) redPaddingRight;

                redView.setLayoutParams(layoutParams);// 设置布局参数
            }
        }

        if (redDrawableId != -1) {
            // The drawable becomes the marker's background, not its image source, so it stretches
            // to the marker size.
            redView.setBackgroundResource(redDrawableId);
        }
    }

    /**
     * 设置显示小圆点
     *
     * @param isShowing 是否显示
     */
    public void notify(boolean isShowing) {
        if (isShowing) {
            // GONE removes the marker from layout entirely, rather than leaving an empty slot as
            // INVISIBLE would.
            redView.setVisibility(VISIBLE);
        } else {
            redView.setVisibility(GONE);
        }
    }

    public ImageView getSourceView() {
        return sourceView;
    }

    public ImageView getRedView() {
        return redView;
    }

    public TextView getSourceTextView() {
        return sourceTextView;
    }

    public void setTextColor(int textColor) {
        this.sourceTextView.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        // The one-argument TextView.setTextSize reads the value as scaled pixels, whereas the XML
        // attribute is applied as raw pixels.
        this.sourceTextView.setTextSize(textSize);
    }

}
