/*
 * Inflates a settings row layout into this RelativeLayout and shows a left-hand title, taken from
 * the XML attribute or set later from code. All constructors end in the three-argument one, which
 * reads the attributes before inflating so the title is known once the TextView is found.
 */
package com.fentezo.hagotv.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentezo.hagotv.settings.R;

public class SettingItemLayout extends RelativeLayout {

    private String leftTitle;
    private TextView titleView;

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes has to run before initView, because initView applies leftTitle; in the
        // other order the XML title would never be shown.
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // When the view is built from code, attrs is null and leftTitle stays null, so the
        // layout's own text is kept.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.SettingItemLayout, 0, 0);
            leftTitle = typedArray.getString(R.styleable.SettingItemLayout_leftTitle);
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.main_setting_item_layout, this);
        titleView = (TextView) view.findViewById(R.id.item_left_title);
        // A missing or empty attribute leaves whatever text the inflated layout defines.
        if (!TextUtils.isEmpty(leftTitle)) {
            titleView.setText(leftTitle);
        }
    }

    /**
     * Can only be called after construction, because titleView is assigned in initView; it
     * replaces any title that came from XML.
     */
    public void setLeftTitle(String title) {
        titleView.setText(title);
    }
}
