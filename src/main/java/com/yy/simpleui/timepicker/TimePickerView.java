/*
 * Keeps one Calendar as the picked value, which the wheels write into and the ranges are computed
 * from. show builds the views once, sets each wheel's range and value, then either adds them over
 * the activity's decor view or puts them in a Dialog. Every wheel change runs readPickers and then
 * updatePickers, so the day count and the start/end bounds follow the other fields. Submit reads
 * the wheels once more, passes the Date to the listener and dismisses. Wheels are kept in an array
 * indexed like FIELDS, and fields that are switched off leave null slots.
 */
package com.yy.simpleui.timepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker shown at the bottom of the activity (or in a dialog): a title bar with
 * cancel and submit, and one wheel for each field that the type turns on (year, month, day, hour,
 * minute, second). Submit hands the picked date to the listener. Built by {@link Builder}.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Ordered coarsest to finest. An index here is also the index into Builder.type,
     * Builder.labels and pickers, and sameUpTo relies on this order when it compares the coarser
     * fields.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    /**
     * The single picked value: readPickers writes it, updatePickers reads it, and submit hands it
     * out.
     */
    private final Calendar selected = Calendar.getInstance();
    private FrameLayout overlay;
    private Dialog dialog;
    /**
     * Null where the type switches a field off; every loop over this array skips the nulls.
     */
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            // Copies the millis, so later changes to the caller's Calendar don't move the picker.
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
    }

    /** The date the wheels show next time; null for now. */
    public void setDate(Calendar date) {
        // Null means the current time. The wheels are refreshed only if they already exist;
        // otherwise show does it.
        selected.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        clampToRange();
        if (overlay != null) {
            updatePickers();
        }
    }

    private boolean isShowing() {
        // In dialog mode the dialog decides. In overlay mode the picker is showing while its root
        // is attached to a parent.
        return dialog != null ? dialog.isShowing() : overlay != null && overlay.getParent() != null;
    }

    public void show() {
        // Guards against adding the same root twice, which Android rejects for a view that already
        // has a parent.
        if (isShowing()) {
            return;
        }
        // Views are built once and reused on later shows, together with their listeners.
        if (overlay == null) {
            overlay = createViews();
        }
        // Refreshed on every show, so the wheels reflect setDate calls made while the picker was
        // hidden.
        updatePickers();
        // Overlay mode needs an Activity's decor view, so any other context falls back to a
        // Dialog.
        if (builder.isDialog || !(builder.context instanceof Activity)) {
            // A view can have only one parent, so the root is detached before it becomes the
            // dialog's content.
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            dialog = new Dialog(builder.context);
            // One flag controls both the back-press cancel and the tap-outside cancel of the
            // dialog.
            dialog.setCancelable(builder.outSideCancelable);
            dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
            dialog.setContentView(overlay);
            dialog.show();
        } else {
            ViewGroup decor = (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
            // The root fills the window and draws over the activity content; the panel sits at its
            // bottom through the gravity set at the end of createViews.
            decor.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // Nulled so that isShowing and show treat the next show as fresh and create a new
            // Dialog.
            dialog.dismiss();
            dialog = null;
        }
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /**
     * Snaps selected into [startDate, endDate]. Either bound may be null, which leaves that side
     * open.
     */
    private void clampToRange() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    private FrameLayout createViews() {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        // A dim scrim only in overlay mode; the dialog's root stays transparent.
        root.setBackgroundColor(builder.isDialog ? Color.TRANSPARENT : Color.parseColor("#60000000"));
        // A clickable root catches taps outside the panel, and those dismiss only when
        // outside-cancel is on.
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.outSideCancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(builder.bgColor);
        // A clickable panel consumes taps on its empty areas, so they don't fall through to the
        // root and dismiss it.
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        // 12 dp turned into pixels; for example, density 2.0 gives 24 px of padding on every side.
        int pad = (int) (12 * density);
        titleBar.setPadding(pad, pad, pad, pad);

        TextView cancel = textView(builder.cancelText, builder.cancelColor, builder.subCalSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = textView(builder.titleText, builder.titleColor, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        final TextView submit = textView(builder.submitText, builder.submitColor, builder.subCalSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels are read (and clamped) first, so the listener gets exactly what is
                // shown, along with the submit view. Dismiss follows the callback.
                readPickers();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(selected.getTime(), submit);
                }
                dismiss();
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Weight 1 with zero width lets the title take all the space between cancel and submit.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // fieldOrder only changes the visual order. index still points into FIELDS, so
        // pickers[index] stays aligned with its field.
        for (int index : fieldOrder()) {
            if (!builder.type[index]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            // Keeps NumberPicker's built-in text field from taking focus and raising the keyboard.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(builder.cyclic);
            // NumberPicker.setTextSize exists only from API 29 and takes pixels, so the sp size is
            // converted. Older devices keep the default size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, context.getResources().getDisplayMetrics()));
            }
            final String label = builder.labels[index];
            final boolean month = FIELDS[index] == Calendar.MONTH;
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Calendar months start at 0, so January is stored as 0 and shown as 1. The
                    // unit follows each value only when labels aren't centred.
                    return (month ? value + 1 : value) + (builder.centerLabel ? "" : label);
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    // A change in year or month can change the day count and whether range bounds
                    // apply, so all wheels are read and then every range is recomputed.
                    readPickers();
                    updatePickers();
                }
            });
            pickers[index] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The centred label is a separate TextView placed after its wheel, and an empty label
            // adds nothing.
            if (builder.centerLabel && label != null && !label.isEmpty()) {
                wheels.addView(textView(label, builder.titleColor, builder.contentSize));
            }
        }
        panel.addView(wheels);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        root.addView(panel, lp);
        return root;
    }

    /** Year-month-day, or day-month-year overseas. */
    private int[] fieldOrder() {
        // Indices into FIELDS: 2 is the day, 1 the month and 0 the year.
        return builder.oversea ? new int[]{2, 1, 0, 3, 4, 5} : new int[]{0, 1, 2, 3, 4, 5};
    }

    private TextView textView(String text, int color, int sizeSp) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private void readPickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                if (FIELDS[i] == Calendar.MONTH) {
                    // Setting the day to 1 before the month keeps the lenient Calendar from
                    // rolling over; the day wheel then sets the real day. Without it, Jan 31 moved
                    // to February would overflow into March.
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                }
                int value = pickers[i].getValue();
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    // Caps the day at the new month's length. Day wheel 31 with February 2023
                    // gives 28.
                    value = Math.min(value, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                selected.set(FIELDS[i], value);
            }
        }
        // Combinations outside the allowed range snap to the nearest bound.
        clampToRange();
    }

    /** Sets each wheel's range (within the start and end dates) and value from the selected date. */
    private void updatePickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            // Natural bounds for the current selected value, so the day wheel's maximum follows
            // the month, for example 30 in April.
            int min = selected.getActualMinimum(field);
            int max = selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                // The year has no natural bound, so 1900 to 2100 applies when there is no range.
                min = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
                max = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
            }
            // A bound narrows a wheel only when all coarser fields equal the bound's. With a start
            // of 2020-03-15, the day wheel starts at 15 in March 2020 but at 1 in April 2020.
            if (builder.startDate != null && sameUpTo(selected, builder.startDate, i)) {
                min = Math.max(min, builder.startDate.get(field));
            }
            if (builder.endDate != null && sameUpTo(selected, builder.endDate, i)) {
                max = Math.min(max, builder.endDate.get(field));
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            // Set after the range, so the value falls within the new bounds.
            picker.setValue(selected.get(field));
        }
    }

    /** True when a and b agree on every field before FIELDS[index]. */
    private static boolean sameUpTo(Calendar a, Calendar b, int index) {
        // With index 0 the loop is empty and the result is true, so the year wheel always takes
        // the range's years.
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds every option with its default: all six wheels, no range, overlay mode, labels centred
     * and empty. build only wraps it; views are made on the first show.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private String titleText = "";
        private int contentSize = 18;
        private int titleSize = 18;
        private int subCalSize = 17;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int titleColor = Color.BLACK;
        private int submitColor = Color.parseColor("#057dff");
        private int cancelColor = Color.parseColor("#057dff");
        private int titleBgColor = Color.parseColor("#f5f5f5");
        private int bgColor = Color.WHITE;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel = true;
        private boolean isDialog;
        private boolean oversea;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            // Indexed in FIELDS order and stored as given. An array shorter than six fails when
            // the views are built.
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Wheel text size, sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /** Cancel and submit text size, sp. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Either bound may be null, which leaves that side open. The bounds apply in clampToRange
         * and in the wheel ranges.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The unit shown after each wheel's value: year, month, day, hours, minutes, seconds. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // Always six entries in FIELDS order. Null entries add no centred label.
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** True: one label beside each wheel; false: the label after every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        /** Day before month before year. */
        public Builder setIsOversea(boolean oversea) {
            this.oversea = oversea;
            return this;
        }

        public TimePickerView build() {
            // No views are built here; show creates them on first use.
            return new TimePickerView(this);
        }
    }
}
