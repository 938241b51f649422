/*
 * A RecyclerView adapter that shows one of two lists, chosen by the viewType passed to the
 * constructor: filter effects when it is 0, skin items for any other value. getItemViewType
 * returns that fixed value, so onCreateViewHolder, onBindViewHolder and getItemCount all work on
 * the same list. A click clears the selection flags, tells the EffectInterface listener and
 * redraws every row. A filter click also saves the clicked item as JSON in preferences.
 * selectedIndex carries the chosen filter row between setFilterItems, clicks and later binds.
 */
package com.fentezo.hagotv.startbroadcast.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.startbroadcast.BroadcastKeys;
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem;
import com.fentezo.hagotv.startbroadcast.bean.SkinEffectItem;
import com.fentezo.hagotv.startbroadcast.viewmodel.ShowEffectViewModel;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.ArrayList;

import tv.athena.klog.api.KLog;
import tv.athena.util.JsonHelper;
import tv.athena.util.pref.CommonPref;

public class ShowEffectAdapter extends RecyclerView.Adapter {

    /**
     * 0 selects the filter list and every other value selects the skin list; it is fixed for the
     * life of the adapter.
     */
    private int viewType;
    private int spanCount;
    private int totalWidth;
    private ArrayList<FilterEffectItem> filterItems = new ArrayList<>();
    private ArrayList<SkinEffectItem> skinItems = new ArrayList<>();
    /**
     * The filter row to mark as selected when it is not downloading. setFilterItems sets it from
     * the first selected item, and a filter click sets it to the clicked position.
     */
    private int selectedIndex = 0;
    private ShowEffectViewModel viewModel;

    public ShowEffectAdapter(int spanCount, int totalWidth, int viewType, ShowEffectViewModel viewModel) {
        this.spanCount = spanCount;
        this.totalWidth = totalWidth;
        this.viewType = viewType;
        this.viewModel = viewModel;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private ImageView effectImage;
        private FrameLayout imageWrapper;
        private ImageView downloadIcon;
        private ProgressBar progressBar;

        public EffectViewHolder(View itemView) {
            super(itemView);
            effectImage = itemView.findViewById(R.id.effect_item_image);
            imageWrapper = itemView.findViewById(R.id.fiter_image_wrapper);
            downloadIcon = itemView.findViewById(R.id.live_icon_down);
            progressBar = itemView.findViewById(R.id.live_icon_progress);
        }

        /**
         * The download icon shows only for NONE or FAIL, and the progress bar shows only while
         * DOWNLAODING. A row that is not downloading and sits at selectedIndex has isSelected set
         * to true, which the check below then turns into the selected look. For example, with
         * selectedIndex 2, row 2 in state DONE gets alpha 1.0 and every other unselected row gets
         * 0.7.
         */
        public void bindItem(FilterEffectItem item, int position) {
            if (item == null) {
                return;
            }
            KLog.info("ShowEffectAdapter", "item position - " + position + " toString " + item);
            if (item.fileState == FilterEffectItem.State.NONE || item.fileState == FilterEffectItem.State.FAIL) {
                downloadIcon.setVisibility(View.VISIBLE);
            } else {
                downloadIcon.setVisibility(View.GONE);
            }
            if (item.fileState == FilterEffectItem.State.DOWNLAODING) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                if (selectedIndex == position) {
                    item.isSelected = true;
                    imageWrapper.setSelected(true);
                    effectImage.setAlpha(1.0f);
                }
            }
            // Cancel rows show the fixed no-filter drawable instead of loading the item's image
            // URL.
            if (item.isCancel) {
                GlideUtils.loadImage(effectImage, R.drawable.img_no_filter);
            } else {
                GlideUtils.loadImage(effectImage, item.image, R.drawable.icon_filter_local);
            }
            if (item.isSelected) {
                imageWrapper.setSelected(true);
                effectImage.setAlpha(1.0f);
            } else {
                imageWrapper.setSelected(false);
                effectImage.setAlpha(0.7f);
            }
            effectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedIndex changes even without a listener, but flags are cleared and
                    // rows redrawn only when one is set.
                    selectedIndex = position;
                    if (listener != null) {
                        // No flag is set on the clicked item here. The redraw picks it out again
                        // through selectedIndex.
                        for (FilterEffectItem filterItem : filterItems) {
                            filterItem.isSelected = false;
                        }
                        // position is the value captured when the row was bound, so the item is
                        // looked up by that index in the current list.
                        listener.onItemClick(position, filterItems.get(position));
                        recordFilter(item);
                        notifyDataSetChanged();
                    }
                    KLog.debug("ShowEffectAdapter", "zzzzz click pos:" + position);
                }
            });
        }
    }

    public class SkinEffectViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public SkinEffectViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.skin_item_text);
            // Each skin cell gets an equal share of the total width by integer division. For
            // example, 1080 / 4 gives 270 px. A spanCount of 0 throws ArithmeticException.
            ViewGroup.LayoutParams param = itemView.getLayoutParams();
            param.width = totalWidth / spanCount;
            itemView.setLayoutParams(param);
        }

        public void bindItem(SkinEffectItem item, int position) {
            // Concatenating with "" turns the int id into text, so setText(CharSequence) is used
            // rather than the overload that reads an int as a resource id.
            textView.setText("" + item.id);
            textView.setSelected(item.selected);
            textView.setOnClickListener(v -> onItemClicked(item, position, v));
        }

        /**
         * Does nothing without a listener. Otherwise exactly one skin item is left selected before
         * the redraw and the callback.
         */
        private void onItemClicked(SkinEffectItem item, int position, View view) {
            if (listener != null) {
                for (SkinEffectItem item1 : skinItems) {
                    item1.selected = false;
                }
                item.selected = true;
                notifyDataSetChanged();
                listener.onBaseItemClick(skinItems.get(position));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType received here always equals the field, because getItemViewType returns that
        // field.
        if (viewType == 0) {
            return new EffectViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.show_effect_item, parent, false));
        }
        return new SkinEffectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skin_effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewType == 0) {
            FilterEffectItem item = filterItems.get(position);
            EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
            effectViewHolder.bindItem(item, position);
        } else {
            SkinEffectItem item = skinItems.get(position);
            SkinEffectViewHolder skinEffectViewHolder = (SkinEffectViewHolder) holder;
            skinEffectViewHolder.bindItem(item, position);
        }
    }

    @Override
    public int getItemCount() {
        if (viewType == 0) {
            return filterItems.size();
        }
        return skinItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Copies the given items into the adapter's own list. The scan skips null entries and stops at
     * the first selected item. If no item is selected, selectedIndex keeps its previous value.
     */
    public void setFilterItems(ArrayList<FilterEffectItem> items) {
        filterItems.clear();
        filterItems.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).isSelected) {
                selectedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies items into this adapter's own skin list.
     */
    public void setSkinItems(ArrayList<SkinEffectItem> items) {
        skinItems.clear();
        skinItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Filter and skin clicks report here. While it is null, clicks change no selection flags and
     * trigger no redraw.
     */
    private EffectInterface listener;

    public void setEffectListener(EffectInterface listener) {
        this.listener = listener;
    }

    /**
     * Serializes the whole item, including state and selection flags, and stores it under a single
     * key, so each click overwrites the previous record.
     */
    private void recordFilter(FilterEffectItem item) {
        KLog.info("ShowEffectAdapter", "recordFilter " + item);
        String json = JsonHelper.toJson(item);
        CommonPref.getSharedInstance().putString(BroadcastKeys.getFilterLevelFromCompanion(), json);

    }

    /**
     * onItemClick serves filter rows and onBaseItemClick serves skin rows.
     */
    public interface EffectInterface {
        void onItemClick(int position, FilterEffectItem item);

        void onBaseItemClick(SkinEffectItem item);

        void onBindFilter(FilterEffectItem item);
    }

}
