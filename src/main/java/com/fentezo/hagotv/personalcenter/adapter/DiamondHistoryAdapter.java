/*
 * Shows revenue records as rows in a RecyclerView, one layout per row. Records sit in one list
 * that updateRecords either replaces or extends before asking the view to redraw. RecyclerView
 * creates rows through inflateViewHolder and binds them through fillViewHolder, which looks up the
 * record by position and fills an icon, title, signed amount, balance and timestamp.
 * getLastRecordId reports the id of the last loaded record, or 0 when nothing is loaded.
 */
package com.fentezo.hagotv.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.hagotv.personalcenter.R;
import com.yy.mobile.framework.revenuesdk.payapi.bean.RevenueRecord;
import com.yy.mobile.framework.util.TypeFaceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DiamondHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order, so position n binds records.get(n); within this class only
     * updateRecords changes it.
     */
    final List<RevenueRecord> records = new ArrayList<>();

    /**
     * Looks up each child view once, when the holder is created, so binding only has to set
     * content.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView title;
        TextView balance;
        TextView amount;
        ImageView icon;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_gp_icon);
            title = itemView.findViewById(R.id.tv_gp_title);
            date = itemView.findViewById(R.id.tv_gp_date);
            amount = itemView.findViewById(R.id.tv_gp_record);
            balance = itemView.findViewById(R.id.tv_gp_balance);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a HistoryViewHolder.
        fillViewHolder((HistoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted; every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public HistoryViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the view
        // RecyclerView.LayoutParams without attaching it, and the cast in fillViewHolder relies on
        // those params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_diamonds_history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    public void fillViewHolder(@NonNull HistoryViewHolder holder, int position) {
        RevenueRecord record = getRecord(position);
        // getRecord returns null for an out-of-range position, and the row is then left unbound.
        if (record == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first row gets the divider gap above it; other rows must be reset to 0 because
        // a recycled view may have been row 0 before.
        if (position == 0) {
            layoutParams.topMargin = holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.divider_history_height);
        } else {
            layoutParams.topMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
        // Zero and negative changes both get the consume icon.
        if(record.amountChange > 0){
            holder.icon.setImageResource(R.drawable.icon_recharge);
        }else{
            holder.icon.setImageResource(R.drawable.icon_consume);
        }
        holder.title.setText(record.optName);
        holder.balance.setText(formatBalance(holder.itemView.getContext(), record));
        holder.amount.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
        // Forces a sign and thousands grouping: 1500 shows as "+1,500", -20 as "-20" and 0 as
        // "+0".
        holder.amount.setText(String.format(Locale.ENGLISH, "%+,d", record.amountChange));
        holder.date.setText(formatDate(record));
    }

    private String formatDate(RevenueRecord record) {
        if (record == null) {
            return "-";
        }
        // optTime is read as epoch milliseconds and shown in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return sdf.format(new Date(record.optTime));
    }

    private String formatBalance(Context context, RevenueRecord record) {
        if (record == null) {
            return context.getString(R.string.balance) + " -";
        }
        // Shows the remaining amount minus the frozen amount, appended straight after the label:
        // remain 100 and frozen 30 give the label followed by "70".
        return context.getString(R.string.balance) + String.valueOf(record.amountRemain - record.freezedRemain);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private RevenueRecord getRecord(int position) {
        if (position >= 0 && position < getItemCount()) {
            return records.get(position);
        }
        return null;
    }

    /**
     * isUpdate true replaces the list and false appends to it; list must not be null, or addAll
     * throws. notifyDataSetChanged rebinds every row in either case.
     */
    public void updateRecords(List<RevenueRecord> list, boolean isUpdate) {
        if (!records.isEmpty() && isUpdate) {
            records.clear();
        }
        records.addAll(list);
        notifyDataSetChanged();
    }

    public int getLastRecordId() {
        // With no records the index is -1, getRecord returns null, and 0 is returned.
        RevenueRecord record = getRecord(getItemCount() - 1);
        if (record == null) {
            return 0;
        }
        return record.id;
    }
}
