/*
 * Lists revenue rank items in a RecyclerView, one row per item with a rank badge, avatar, nickname
 * and a contribution line whose number is colored. Items are kept in display order in a list and
 * are also indexed by user uid. addItems uses that index to drop a user's earlier row before
 * appending the new batch. Row taps report the user's uid to one listener held in a static field.
 */
package com.fentezo.hagotv.liveroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.liveroom.R;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import com.yy.mobile.framework.util.TypeFaceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LiveRoomRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IgameRevenue.RankItem> items = new ArrayList<>();
    /**
     * Maps each uid to the item indexed last for it. Items without a user are not indexed.
     */
    private HashMap<Long, IgameRevenue.RankItem> itemsByUid = new HashMap<>();

    /**
     * Static, so all instances and holders share one listener, and the last setOnItemClickListener
     * call on any instance wins.
     */
    private static IOnItemOnClickListener listener;

    private Context context ;

    public LiveRoomRankAdapter(Context context, IgameRevenue.RankItem[] items) {

        this.context = context;

        Collections.addAll(this.items, items);

        indexItems(items);
    }

    private void indexItems(IgameRevenue.RankItem[] items) {

        // If one batch repeats a uid, the later item ends up in the index.
        for (IgameRevenue.RankItem rankInfo : items) {

            IgameRevenue.RankUser user = rankInfo.user;
            if (user != null) {
                if (itemsByUid.containsKey(user.uid)) {
                    itemsByUid.remove(user.uid);
                }
                itemsByUid.put(user.uid, rankInfo);
            }
        }

    }

    /**
     * For each incoming item whose uid is already indexed, the indexed row is removed from the
     * list, then the whole batch is appended and indexed. For example, rows [A uid 1, B uid 2]
     * plus batch [A2 uid 1] give [B, A2]. Only the indexed row for a uid is removed, so if the
     * list held two rows for one uid, the other row stays.
     */
    public void addItems(IgameRevenue.RankItem[] items) {

        for (IgameRevenue.RankItem rankInfo : items) {

            IgameRevenue.RankUser user = rankInfo.user;
            if (user != null && itemsByUid.containsKey(user.uid)) {

                this.items.remove(itemsByUid.get(user.uid));
            }
        }

        Collections.addAll(this.items, items);

        indexItems(items);

        // Redraws every row, since removals can shift the positions of existing rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IgameRevenue.RankItem info = getItem(position);
        ((RankViewHolder) holder).bindData(info);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public IgameRevenue.RankItem getItem(int position) {
        // Out-of-range positions give null, and bindData returns on null without touching the
        // views.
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
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.rank_detail_tv)
        TextView mRankDetailTv;

        public RankViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(IgameRevenue.RankItem info) {
            if (info == null) {
                return;
            }
            int contributeValue = info.contribution;
            int rankNum = info.rank;

            mRankNumTv.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));

            // The rank is hidden when contribution is 0 or below, whatever the rank. Otherwise a
            // rank above 99 reads "99+", so rank 150 shows "99+" and rank 7 shows "7".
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

            // Ranks 1 to 3 replace the number with a medal background. Any other rank clears the
            // background and applies the rank_unselect color, which resets recycled holders that
            // last showed a medal.
            if (rankNum > 0 && rankNum <= 3) {
                mRankNumTv.setText("");
                if (rankNum == 1) {
                    mRankNumTv.setBackgroundResource(R.drawable.ico_no1);
                } else if (rankNum == 2) {
                    mRankNumTv.setBackgroundResource(R.drawable.ico_no2);
                } else {
                    mRankNumTv.setBackgroundResource(R.drawable.ico_no3);
                }
            } else {
                mRankNumTv.setBackground(null);
                mRankNumTv.setTextColor(mRankNumTv.getResources().getColor(R.color.rank_unselect));
            }

            IgameRevenue.RankUser user = info.user;
            // When user is null, the avatar is hidden and the name and click handler are cleared.
            if (user != null) {

                avatarView.setVisibility(View.VISIBLE);
                avatarView.loadAvatarAndFrame(user.avatarUrl, user.avatarFrame);
                mNameTv.setText(user.nickName);

                // The lambda captures this row's user, while the static listener is read only when
                // the tap happens.
                itemView.setOnClickListener(view -> {
                    onAvatarClick(user, view);
                });
            } else {
                avatarView.setVisibility(View.GONE);
                mNameTv.setText("");
                itemView.setOnClickListener(null);
            }

            // The contribution is formatted into the rank_contribute string, and the first place
            // its digits appear is colored. For example, contribution 250 colors the three
            // characters "250". If the digits are not found, index is -1 and the text stays
            // uncolored.
            String text = mRankNumTv.getResources().getString(R.string.rank_contribute, info.contribution + "");
            int index = text.indexOf(info.contribution + "");
            SpannableString ss = new SpannableString(text);
            if (index>=0) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3ac990")), index, index + (info.contribution + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mRankDetailTv.setText(ss);
        }

        /**
         * Static because it reads only the static listener. A tap with no listener set does
         * nothing.
         */
        private static void onAvatarClick(IgameRevenue.RankUser user, View view) {
            if (listener != null) {
                listener.onClick(user.uid);
            }
        }
    }

    public interface IOnItemOnClickListener {

        void onClick(long uid);
    }
}
