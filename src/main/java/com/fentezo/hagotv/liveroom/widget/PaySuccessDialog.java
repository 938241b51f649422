/*
 * Small dialog with a payment-success layout, shown as a centered 235 by 180dp window. It closes
 * on the back key, on an outside touch, or when the close area is tapped.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fentezo.hagotv.liveroom.R;

public class PaySuccessDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created.
        this.setDialogStyle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When no dialog exists yet, onGetLayoutInflater is called first, so the dialog is
        // requested before super.onActivityCreated runs.
        if (this.getDialog() == null) {
            this.onGetLayoutInflater(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void setDialogStyle() {
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Sizes are pixels from dpToPx, which truncates; 235dp at density 3 is 705px.
            dialog.getWindow().setLayout(this.dpToPx(235), this.dpToPx(180));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_pay_success, container, false);
        this.initViews(view);

        return view;
    }

    private void initViews(View view) {
        LinearLayout closeLayout = view.findViewById(R.id.ll_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessDialog.this.dismissAllowingStateLoss();
            }
        });
    }
}
