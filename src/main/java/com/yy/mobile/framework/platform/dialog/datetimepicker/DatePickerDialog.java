/*
 * A DialogFragment wraps the platform date picker. newInstance puts the start date into the
 * fragment arguments and keeps the listener in a field. onCreateDialog reads the date back and
 * forwards each pick to that listener, with this fragment as the source.
 */
package com.yy.mobile.framework.platform.dialog.datetimepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Lets the user pick a date; the chosen year, month (0-based) and day go to the listener.
 */
public class DatePickerDialog extends DialogFragment {

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener mListener;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);
        dialog.setArguments(args);
        // The listener is a plain field and is not written to the arguments, so only this object
        // in memory holds it.
        dialog.mListener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments an empty Bundle is used, and Bundle.getInt then returns 0 for each of
        // the three keys.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new android.app.DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            // When no listener is set, the picked date is dropped.
            if (mListener != null) {
                mListener.onDateSet(DatePickerDialog.this, year, month, dayOfMonth);
            }
        }, args.getInt(KEY_YEAR), args.getInt(KEY_MONTH), args.getInt(KEY_DAY));
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int month, int day);
    }
}
