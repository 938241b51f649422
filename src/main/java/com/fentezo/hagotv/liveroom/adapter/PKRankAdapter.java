/*
 * Shows PK rank entries in a RecyclerView. setItems replaces both the list and a uid index, and
 * onCreateViewHolder builds holders that keep the current star color and a link back to the
 * adapter. bindData fills the rank, a contribution count marked with a star, an avatar with
 * top-three frames, the nickname and the medals. Row taps go through the holder's adapter link to
 * the adapter's listener, passing the user's uid.
 */
package com.fentezo.hagotv.liveroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.common.bean.PKRankInfo;
import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.framework.view.MedalView;
import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.util.TypeFaceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class PKRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PKRankInfo> items = new ArrayList<>();
    /**
     * Maps each uid to the entry indexed last for it, and is cleared together with items in
     * setItems.
     */
    private HashMap<Long, PKRankInfo> itemsByUid = new HashMap<>();

    /**
     * Shared by all holders of this adapter, and the last one set wins.
     */
    private IOnItemOnClickListener listener;

    private Context context;
    /**
     * Read only when a holder is created, so setGreenStar affects holders made after the call,
     * while holders already built keep the value they got.
     */
    private boolean greenStar = false;

    public PKRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and the index together so the two stay in step. A null list is only logged
     * and leaves the current data in place. Nothing here notifies the adapter, so the caller has
     * to report the change before rows redraw.
     */
    public void setItems(List<PKRankInfo> items) {
        if (items == null) {
            KLog.log("PKRankAdapter", "list==null");
            return;
        }
        this.items.clear();
        this.itemsByUid.clear();
        this.items.addAll(items);
        indexItems(items);

    }

    public void setGreenStar(boolean greenStar) {
        this.greenStar = greenStar;
    }

    private void indexItems(List<PKRankInfo> items) {

        for (PKRankInfo rankInfo : items) {

            PKRankInfo.User user = rankInfo.user;
            if (user != null) {
                if (itemsByUid.containsKey(user.uid)) {
                    itemsByUid.remove(user.uid);
                }
                itemsByUid.put(user.uid, rankInfo);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_pk, parent, false);
        RankViewHolder holder = new RankViewHolder(view, greenStar);
        // Lets the holder reach whatever listener the adapter holds when the tap happens, instead
        // of capturing one now.
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PKRankInfo info = getItem(position);
        ((RankViewHolder) holder).bindData(info);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PKRankInfo getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return items.get(position);
    }

    public void setOnItemClickListener(IOnItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_tv)
        TextView mRankNumTv;
        @BindView(R.id.avatarView)
        AvatarView avatarView;
        @BindView(R.id.medalView)
        MedalView medalView;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.tv_contribution)
        TextView mContribution;

        /**
         * Copied from the adapter when the holder is created and fixed for the holder's whole
         * life.
         */
        private boolean greenStar;
        private PKRankAdapter adapter;

        public RankViewHolder(View view, boolean greenStar) {
            super(view);
            this.greenStar = greenStar;
            ButterKnife.bind(this, view);
        }

        public void bindData(PKRankInfo info) {
            if (info == null) {
                return;
            }
            int contributeValue = info.contributeValue;
            int rankNum = info.rankNum;

            mRankNumTv.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));

            // Hidden when contribution is 0 or below. Above 99 the rank reads "99+", so rank 120
            // shows "99+".
            if (contributeValue <= 0) {
                mRankNumTv.setVisibility(View.GONE);
            } else {
                if (rankNum > 99) {
                    mRankNumTv.setVisibility(View.VISIBLE);
                    mRankNumTv.setText("99+");
                } else {
                    mRankNumTv.setVisibility(View.VISIBLE);
                    mRankNumTv.setText(rankNum + "");
                }
            }

            Drawable drawable;
            if (greenStar) {
                drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.ico_star_green);
            } else {
                drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.ico_star_yellow);
            }
            // setCompoundDrawablesRelative draws the drawable with the bounds it already has, so
            // without setBounds the star would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mContribution.setCompoundDrawablesRelative(drawable, null, null, null);
            mContribution.setText(contributeValue + "");
            mContribution.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));

            // Rank and contribution are already set at this point. With no user, the avatar and
            // medals are hidden and the name and click handler are cleared.
            final PKRankInfo.User user = info.user;
            if (user == null) {
                KLog.log("PKRankAdapter", "user==null");
                avatarView.setVisibility(View.GONE);
                medalView.setVisibility(View.GONE);
                mNameTv.setText("");
                itemView.setOnClickListener(null);
                return;
            }
            avatarView.setVisibility(View.VISIBLE);
            // Ranks 1 to 3 replace the number with a medal background and frame the avatar with
            // the matching top image. Other ranks clear the background, apply the rank_unselect
            // color and pass 0 as the frame argument.
            if (rankNum > 0 && rankNum <= 3) {
                mRankNumTv.setText("");
                if (rankNum == 1) {
                    mRankNumTv.setBackgroundResource(R.drawable.ico_no1);
                    avatarView.loadAvatarWithFrameState(user.avatarUrl, R.drawable.img_pk_top1);
                } else if (rankNum == 2) {
                    mRankNumTv.setBackgroundResource(R.drawable.ico_no2);
                    avatarView.loadAvatarWithFrameState(user.avatarUrl, R.drawable.img_pk_top2);
                } else {
                    mRankNumTv.setBackgroundResource(R.drawable.ico_no3);
                    avatarView.loadAvatarWithFrameState(user.avatarUrl, R.drawable.img_pk_top3);
                }
            } else {
                mRankNumTv.setBackground(null);
                mRankNumTv.setTextColor(mRankNumTv.getResources().getColor(R.color.rank_unselect));
                avatarView.loadAvatarWithFrameState(user.avatarUrl, 0);
            }

            mNameTv.setText(user.nickName);

            // The lambda captures this row's user, and the listener is looked up only when the tap
            // happens.
            itemView.setOnClickListener(view -> {
                onAvatarClick(user, view);
            });

            // The medal view is shown if either the global medal or the tail lights are non-empty
            // by FP.empty, so one tail light with no medal still shows it.
            if (!FP.empty(user.globalMedal) || !FP.empty(user.tailLights)) {
                medalView.setVisibility(View.VISIBLE);
                medalView.showMedalsAndLights(user.globalMedal, user.tailLights, false);
            } else {
                medalView.setVisibility(View.GONE);
            }
        }

        private void onAvatarClick(PKRankInfo.User user, View view) {
            // A tap does nothing if the holder has no adapter link or the adapter has no listener.
            if (adapter != null && adapter.listener != null) {
                adapter.listener.onClick(user.uid);
            }
        }
    }

    public interface IOnItemOnClickListener {

        void onClick(long uid);
    }
}
