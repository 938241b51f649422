/*
 * Panel with a checkbox that switches the measuring overlay on and off for the activity given by
 * setCurrentActivity. Checking calls MeasureLayout.installMeasure with a listener that writes the
 * chosen info's toString, with spaces stripped and reformatted by formatJson, into the text view;
 * unchecking uninstalls it and hides the text. setCurrentActivity must come before toggling, as
 * changes made while it is null are ignored.
 */
package com.yy.simpleui.measure;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.simpleui.R;
import com.yy.simpleui.measure.bean.BaseViewInfo;
import com.yy.simpleui.util.SpannableUtil;

public class MeasureResultView extends RelativeLayout {

    private Activity currentActivity;

    public MeasureResultView(Context context) {
        super(context);
        init(context);
    }

    public MeasureResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeasureResultView(Context context, AttributeSet atts, int style) {
        super(context, atts, style);
        init(context);
    }

    public void setCurrentActivity(Activity activity){
        currentActivity = activity;
    }

    private void init(Context context){
        // Inflates the layout with this view as its parent, so the findViewById calls below find
        // its children.
        inflate(context,R.layout.layout_measure_result_view,this);
        CheckBox switcher = (CheckBox) findViewById(R.id.openMeasure);
        final TextView tvContent = (TextView) findViewById(R.id.tv_content);
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A null activity leaves the checkbox state and the overlay out of step, and a
                // later setCurrentActivity does not replay it.
                if(currentActivity != null){
                    if(isChecked){
                        MeasureLayout.installMeasure(currentActivity, new MeasureLayout.OnChooseListener() {
                            @Override
                            public void chooseInfo(BaseViewInfo info) {
                                String content = info.toString();
                                tvContent.setText(formatJson(content.replaceAll(" ","")));
                                tvContent.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void clearChoose() {
                                tvContent.setText("");
                                tvContent.setVisibility(View.GONE);
                            }
                        });
                    }else{
                        MeasureLayout.unInstallMeasure(currentActivity);
                        tvContent.setText("");
                        tvContent.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Walks the string one char at a time: an opener goes deeper onto a new line, a closer goes
     * back out onto its own line, commas break lines, and chars after an opener or comma are red
     * until '=', a digit or '-'. Example: "{a=1,b=x}" becomes "{\n\t\ta=1,\n\t\tb=x\n}" with only
     * a and b colored.
     */
    public static SpannableStringBuilder formatJson(String json){
        SpannableUtil builder = SpannableUtil.newInstance();
        int level = 0;
        // whether the following characters are highlighted
        boolean specialNeedSpace = false;
        // The NUL start value keeps a leading comma from counting as preceded by a backslash.
        char latestChar = '\0';
        for(int index = 0;index < json.length();index++){
            char ch = json.charAt(index);
            if(ch == '[' || ch == '{'){
                builder.append(ch);
                builder.append('\n');
                level++;
                addIndentBlank(builder,level);
                specialNeedSpace = true;
            } else if(ch == ']' || ch == '}'){
                builder.append('\n');
                // Extra closers push level below zero; addIndentBlank then writes no indent.
                level--;
                addIndentBlank(builder,level);
                builder.append(ch);
            } else if(ch == ','){
                builder.append(ch);
                // A comma right after a backslash stays on the same line.
                if(latestChar != '\\'){
                    builder.append('\n');
                    addIndentBlank(builder,level);
                }
                specialNeedSpace = true;
            } else if(ch == '='){
                builder.append(ch);
                specialNeedSpace = false;
            } else{
                // Digits and '-' end the coloring, so values like -5 after a comma stay plain.
                if((ch >= '0' && ch <= '9') || ch == '-'){
                    specialNeedSpace = false;
                }
                if(specialNeedSpace){
                    builder.append(ch, new ForegroundColorSpan(Color.parseColor("#B22222")));
                }else{
                    builder.append(ch);
                }
            }
            latestChar = ch;
        }
        return builder.build();
    }

    private static void addIndentBlank(SpannableUtil builder, int level) {
        for (int i = 0; i < level; i++) {
            // Two tabs per level, matching the increments done at each opener.
            builder.append("\t\t");
        }
    }
}
