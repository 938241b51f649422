/*
 * Shows one list that mixes letter-heading rows and country rows, picking each row's kind from
 * CountryInfo.isIndex. Heading rows use CountryNameHolder and take no clicks. Country rows use
 * CountryItemHolder, configured with sectionIndex when the holder is built, and they report taps
 * with their CountryInfo through the base adapter's item-click listener. findPositionByLetter lets
 * a caller find the first row for a letter.
 */
package com.fentezo.hagotv.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.login.R;
import com.fentezo.hagotv.login.holder.CountryItemHolder;
import com.fentezo.hagotv.login.holder.CountryNameHolder;
import com.fentezo.hagotv.login.utils.CountryHelper;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseViewHolder;

import java.util.List;

/**
 * @description: 国家列表适配器，包含字母标题和国家数据两种条目
 */
public class CountryAdapter extends BaseRecycleAdapter<CountryHelper.CountryInfo> {

    /**
     * Passed to each CountryItemHolder through setMode when that holder is created. Holders built
     * earlier keep the old value, so set it before the list first creates its rows.
     */
    private int sectionIndex;

    public CountryAdapter(Context context, List<CountryHelper.CountryInfo> data) {
        super(context, data);
    }

    public void setSectionIndex(int section) {
        sectionIndex = section;
    }

    /**
     * Scans linearly and returns the first row whose englishName starts with letter after
     * upper-casing, e.g. "china" matches "C" but not "c". Returns -1 when nothing matches or data
     * is null. Heading rows are checked too, and an empty englishName makes substring throw.
     */
    public int findPositionByLetter(String letter) {
        if (data != null) {
            int positions = data.size();
            for (int i = 0; i < positions; i++) {
                String firstLetter = data.get(i).englishName.toUpperCase().substring(0, 1);
                if (TextUtils.equals(firstLetter, letter)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a heading row and 2 a country row. A null list also yields 2.
        return data != null && data.get(position).isIndex ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.initializeData(position);
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                holder.itemView.setOnClickListener(null);
                break;
            case 2:
                holder.itemView
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener captures position at bind time but reads
                                        // data at click time, so a list changed without rebinding
                                        // can report a different row.
                                        mOnItemClickLitener.onItemClick(
                                                v, data.get(position));
                                    }
                                });
                break;
            default:
                holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        BaseViewHolder viewHolder;
        switch (position) {
            case 1:
                viewHolder =
                        new CountryNameHolder(
                                LayoutInflater.from(parent.getContext())
                                        .inflate(
                                                R.layout.login_item_selectcounty_title, parent, false), this);
                break;
            case 2:
                viewHolder =
                        new CountryItemHolder(
                                LayoutInflater.from(parent.getContext())
                                        .inflate(
                                                R.layout.login_item_selectcountry_data, parent, false), this)
                                .setMode(sectionIndex);
                break;
            default:
                viewHolder =
                        new CountryNameHolder(
                                LayoutInflater.from(parent.getContext())
                                        .inflate(
                                                R.layout.login_item_selectcounty_title, parent, false), this);
        }
        return viewHolder;
    }
}
