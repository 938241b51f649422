/*
 * Overlay that measures an activity's views on touch, with one instance kept per activity class
 * simple name in a static map. Each ACTION_DOWN re-measures the activity's first content child
 * through MeasureUtil, places a MeasureView at each result's rect, and looks up the infos under
 * the touch point. A single hit is shown at once; several open a dialog to pick one; release or
 * cancel hides it. The OnChooseListener hears each choice through chooseInfo and each reset
 * through clearChoose.
 */
package com.yy.simpleui.measure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.simpleui.measure.bean.BaseViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeasureLayout extends RelativeLayout {
    /**
     * Rebuilt from scratch on every ACTION_DOWN; each entry's measureView is the child added for
     * it here.
     */
    public List<BaseViewInfo> mData = new ArrayList<>();
    /**
     * The info whose MeasureView content is showing, or null when nothing is shown;
     * hideMeasureView resets it.
     */
    private BaseViewInfo currentTouchInfo = null;
    private ViewGroup rootView;

    private OnChooseListener onChooseListener;

    /**
     * Keyed by getSimpleName, so a second instance of an activity class already present gets no
     * new overlay until unInstallMeasure removes the entry.
     */
    private static final HashMap<String,MeasureLayout> installMeasureLayout = new HashMap<>();

    public MeasureLayout(Context context) {
        super(context);
        init(context);
    }

    public MeasureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeasureLayout(Context context, AttributeSet atts, int style) {
        super(context, atts, style);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity or this cast throws; rootView is read before
        // installMeasure adds this overlay, so child 0 is the activity's own layout.
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = (ViewGroup) viewGroup.getChildAt(0);
        setClickable(true);
    }

    public void setOnChooseListener(OnChooseListener listener){
        onChooseListener = listener;
    }

    private void addContent(BaseViewInfo baseViewInfo){
        // An info already in mData by List.contains is skipped, so it gets no second MeasureView.
        if(mData.contains(baseViewInfo))return;
        mData.add(baseViewInfo);
        MeasureView view = new MeasureView(getContext());
        baseViewInfo.measureView = view;
        view.setContent(baseViewInfo);
        // Size comes from the info's px values and position from rect left/top as margins from
        // this layout's origin.
        LayoutParams layoutParams = new LayoutParams(baseViewInfo.width.px,baseViewInfo.height.px);
        layoutParams.leftMargin = baseViewInfo.rect.left;
        layoutParams.topMargin = baseViewInfo.rect.top;
        addView(view,layoutParams);
    }

    public static void installMeasure(Activity activity,OnChooseListener onChooseListener){
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (viewGroup == null){
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        if(!installMeasureLayout.containsKey(activityName)){
            MeasureLayout measureLayout = new MeasureLayout(activity);
            measureLayout.setOnChooseListener(onChooseListener);
            installMeasureLayout.put(activityName,measureLayout);
            // Added last at full size, so it sits above the existing content and receives touches
            // first.
            viewGroup.addView(measureLayout,LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
    }

    public static void unInstallMeasure(Activity activity){
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (viewGroup == null){
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        if(installMeasureLayout.containsKey(activityName)){
            // Detach, clear children and drop the key, so a later installMeasure builds a fresh
            // layout.
            viewGroup.removeView(installMeasureLayout.get(activityName));
            installMeasureLayout.get(activityName).removeAllViews();
            installMeasureLayout.remove(activityName);
        }
    }

    private void measureView(ViewGroup viewGroup){
        // Clearing first removes the previous touch's overlays before the new ones are added.
        mData.clear();
        removeAllViews();
        for(BaseViewInfo baseViewInfo : MeasureUtil.measureViewGroup(viewGroup)){
            addContent(baseViewInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Re-measuring on each press picks up layout changes since the last touch.
            measureView(rootView);
            hideMeasureView();
            List<BaseViewInfo> infos = MeasureUtil.getTouchInfos(mData,event.getX(),event.getY());
            // Zero hits show nothing; one is shown directly; several go to the dialog.
            if(infos.size() == 1){
                currentTouchInfo = infos.get(0);
                showMeasureView();
            }else if(infos.size() > 1){
                showListDialog(infos);
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL){
            // With a dialog open, currentTouchInfo is still null here, so a pick made later stays
            // shown until the next press or a cancel.
            hideMeasureView();
        }
        // Every event is consumed, so touches never reach the views beneath the overlay.
        return true;
    }

    private void hideMeasureView(){
        if(currentTouchInfo != null){
            currentTouchInfo.measureView.hideContent();
            currentTouchInfo = null;
        }
        // The listener is cleared even when nothing was showing.
        if(onChooseListener != null){
            onChooseListener.clearChoose();
        }
    }

    private void showMeasureView(){
        currentTouchInfo.measureView.showContent();
        if(onChooseListener != null){
            onChooseListener.chooseInfo(currentTouchInfo);
        }
    }

        /**
         * show a list dlg, when found more than one View(ImageView/TextView...etc) that can be measured
         * @param infoList
         */
    private void showListDialog(final List<BaseViewInfo> infoList){
        CharSequence[] charSequences = new CharSequence[infoList.size()];
        for(int i = 0;i < infoList.size();i++){
            // Labels follow infoList order, so the dialog's which index maps straight back to
            // infoList.
            charSequences[i] = infoList.get(i).className;
        }
        AlertDialog.Builder listDlg = new AlertDialog.Builder(getContext());
        listDlg.setTitle("选择测量的View");
        listDlg.setItems(charSequences,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentTouchInfo = infoList.get(which);
                showMeasureView();
            }
        });
        // Back or an outside touch cancels, since the dialog is cancelable, and clears the shown
        // view.
        listDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideMeasureView();
            }
        });
        listDlg.setCancelable(true);
        listDlg.create().show();
    }

    public interface OnChooseListener{
        public void chooseInfo(BaseViewInfo info);

        public void clearChoose();
    }
}
