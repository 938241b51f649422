/*
 * Shows a menu dialog anchored to the bottom of the screen. The Builder collects ButtonItems and
 * an optional cancel item, and build passes them to the private constructor. onCreate then
 * inflates one TextView row per item and wires up the layout's cancel row. The constructor keeps
 * the Builder's own items list by reference, so items added to the Builder after build still
 * appear if the dialog has not yet been shown.
 */
package com.yy.mobile.framework.platform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.platform.dialog.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu at the bottom of the screen: one row per ButtonItem, then a cancel row. A tap on a row
 * dismisses the dialog and runs the item's listener.
 */
public class CommonBottomDialog extends Dialog {

    private final List<ButtonItem> items;
    private final ButtonItem cancelItem;

    private CommonBottomDialog(@NonNull Context context, List<ButtonItem> items, ButtonItem cancelItem) {
        super(context, R.style.Dialog_Fullscreen);
        this.items = items;
        this.cancelItem = cancelItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_bottom_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Full width with content height and bottom gravity keeps the menu pinned across the
            // lower edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        LinearLayout container = findViewById(R.id.bottom_dialog_items);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rows are inflated with attachToRoot false so each one gets the container's layout
        // params, then added in list order. An empty list leaves only the cancel row.
        for (final ButtonItem item : items) {
            TextView row = (TextView) inflater.inflate(R.layout.layout_common_bottom_dialog_item, container, false);
            row.setText(item.getText());
            row.setOnClickListener(v -> {
                // The dialog is dismissed before the item's listener runs, so the listener always
                // sees this dialog already closing.
                dismiss();
                if (item.getListener() != null) {
                    item.getListener().onClick();
                }
            });
            container.addView(row);
        }
        TextView cancel = findViewById(R.id.bottom_dialog_cancel);
        // With no cancel item, or a cancel item whose text is null, the layout's own cancel label
        // stays.
        if (cancelItem != null && cancelItem.getText() != null) {
            cancel.setText(cancelItem.getText());
        }
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelItem != null && cancelItem.getListener() != null) {
                cancelItem.getListener().onClick();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final List<ButtonItem> items = new ArrayList<>();
        private ButtonItem cancelItem;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A null item is skipped here, while items adds a list's contents exactly as they are.
         */
        public Builder item(ButtonItem item) {
            if (item != null) {
                items.add(item);
            }
            return this;
        }

        public Builder items(List<ButtonItem> list) {
            if (list != null) {
                items.addAll(list);
            }
            return this;
        }

        /** Label and listener of the cancel row; the row dismisses the dialog either way. */
        public Builder cancel(String text, ButtonItem.OnClickListener listener) {
            cancelItem = new ButtonItem(text, listener);
            return this;
        }

        public CommonBottomDialog build() {
            return new CommonBottomDialog(context, items, cancelItem);
        }
    }
}
