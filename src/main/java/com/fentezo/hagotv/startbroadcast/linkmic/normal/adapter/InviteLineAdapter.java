/*
 * Renders a RecyclerView list that mixes section titles and invitable rooms. The list is the
 * inherited data list of BaseRecycleBean items, and each bean's type field picks the row layout.
 * getItemViewType returns that stored type, and onCreateViewHolder inflates the matching holder
 * for it. Each holder's initializeData then reads mData at its position from the same shared list.
 * Content rows forward taps to one OnClickInviteListener, which is set through setClickListener
 * and may be null.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.R;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder;

import tv.athena.widget.image.CircleImageView;

public class InviteLineAdapter extends BaseRecycleAdapter<BaseRecycleBean<Object>> {
    /**
     * These values must match the type stored in each bean, and any other value falls through to
     * DefaultReyclerViewHolder.
     */
    public interface Type {
        int TITLE = 1;
        int CONTENT = 2;
    }

    /**
     * The click handlers read this field when a tap happens, not when the row is bound, so setting
     * or replacing it later still takes effect for rows already on screen.
     */
    private OnClickInviteListener clickListener;

    public void setClickListener(OnClickInviteListener clickListener) {
        this.clickListener = clickListener;
    }

    public InviteLineAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case Type.TITLE:
                baseViewHolder = new InviteTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.broadcast_item_invite_title, parent, false));
                break;
            case Type.CONTENT:
                baseViewHolder = new InviteContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.broadcast_item_invite_content, parent, false));
                break;
            default:
                // An unknown view type gets a default holder instead of an exception.
                baseViewHolder = new DefaultReyclerViewHolder(parent.getContext());
                break;
        }
        return baseViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is taken straight from the bean at that position; for example, a bean with type
        // 2 gets a content row.
        return data.get(position).type;
    }

    //---------------------------- ViewHolder---------------------------------

    class InviteTitleViewHolder extends BaseViewHolder {
        private TextView titleView;

        InviteTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void initializeData(int position) {
            Object data1 = data.get(position).mData;
            // If a title bean's mData is not a String, nothing is set, so a recycled row keeps the
            // text it showed before.
            if (data1 instanceof String) {
                String title = (String) data1;
                titleView.setText(title);
            }
        }
    }

    class InviteContentViewHolder extends BaseViewHolder {

        private CircleImageView avatarView;
        private TextView nameView;
        private TextView inviteView;

        InviteContentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.civ_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            inviteView = itemView.findViewById(R.id.tv_invite);
        }

        @Override
        public void initializeData(int position) {
            Object data1 = data.get(position).mData;
            // Data that is not a RoomInfo2 skips all binding, so the avatar, name and listeners
            // from an earlier bind stay on the recycled view.
            if (data1 instanceof IgameLiveInterconnect.RoomInfo2) {
                IgameLiveInterconnect.RoomInfo2 roomInfo = (IgameLiveInterconnect.RoomInfo2) data1;
                // The room's title field is used as the image source and its notice field as the
                // shown name, with icon_default_avatar as the placeholder.
                GlideUtils.loadImage(avatarView, roomInfo.title, R.drawable.icon_default_avatar);
                nameView.setText(roomInfo.notice);
                // Listeners are attached again on every bind, so a recycled row reports the room
                // it shows now rather than one it showed earlier.
                inviteView.setOnClickListener(v -> onInviteClick(roomInfo, v));
                itemView.setOnClickListener(v -> onItemClick(roomInfo, v));
            }
        }

        /**
         * The view argument is unused; the listener receives only the room.
         */
        private void onInviteClick(IgameLiveInterconnect.RoomInfo2 data, View v) {
            if (clickListener != null) {
                clickListener.clickInvite(data);
            }
        }

        private void onItemClick(IgameLiveInterconnect.RoomInfo2 data, View v) {
            if (clickListener != null) {
                clickListener.clickItem(data);
            }
        }
    }


    /**
     * clickInvite fires from the invite button and clickItem fires from the row's own item view.
     */
    public interface OnClickInviteListener {
        void clickInvite(IgameLiveInterconnect.RoomInfo2 roomInfo);

        void clickItem(IgameLiveInterconnect.RoomInfo2 roomInfo);
    }

}
