/*
 * Renders the results of an invite search as a RecyclerView list. Each row is either a text tip or
 * an invitable room, chosen by the type field of the BaseRecycleBean at that position in the
 * inherited data list. onCreateViewHolder builds the holder for that type, and initializeData
 * fills it from the bean's mData. Taps on room rows go to a single OnClickInviteListener, which
 * may be null, set through setClickListener.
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

public class InviteLineSearchAdapter extends BaseRecycleAdapter<BaseRecycleBean<Object>> {
    /**
     * TIP and CONTENT share the values 1 and 2 with the title and content types of the invite list
     * adapter; any other value gets the default holder.
     */
    public interface Type {
        int TIP = 1;
        int CONTENT = 2;
    }

    /**
     * This field is read at tap time, so a listener set after binding still receives clicks and a
     * null listener drops them silently.
     */
    private OnClickInviteListener clickListener;

    public void setClickListener(OnClickInviteListener clickListener) {
        this.clickListener = clickListener;
    }

    public InviteLineSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case Type.TIP:
                // The tip row inflates with the adapter's own context, while the content row uses
                // the parent's context.
                baseViewHolder = new SearchTipViewHolder(LayoutInflater.from(context).inflate(R.layout.broadcast_item_invite_exception, parent, false));
                break;
            case Type.CONTENT:
                baseViewHolder = new SearchContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.broadcast_item_invite_content, parent, false));
                break;
            default:
                // Unknown view types produce a default holder rather than throwing.
                baseViewHolder = new DefaultReyclerViewHolder(parent.getContext());
                break;
        }
        return baseViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever was stored in the bean; for example, a bean with type 1
        // becomes a tip row.
        return data.get(position).type;
    }

    //---------------------------- ViewHolder---------------------------------

    class SearchTipViewHolder extends BaseViewHolder {
        private TextView tipView;

        SearchTipViewHolder(View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tv_tip);
        }

        @Override
        public void initializeData(int position) {
            Object data1 = data.get(position).mData;
            // Only String data is shown; any other value leaves the recycled row's earlier tip
            // text on screen.
            if (data1 instanceof String) {
                String title = (String) data1;
                tipView.setText(title);
            }
        }
    }

    class SearchContentViewHolder extends BaseViewHolder {

        private CircleImageView avatarView;
        private TextView nameView;
        private TextView inviteView;

        SearchContentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.civ_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            inviteView = itemView.findViewById(R.id.tv_invite);
        }

        @Override
        public void initializeData(int position) {
            Object data1 = data.get(position).mData;
            // Beans that are not RoomInfo2 skip binding entirely, so an earlier room's avatar,
            // name and listeners remain on the recycled row.
            if (data1 instanceof IgameLiveInterconnect.RoomInfo2) {
                IgameLiveInterconnect.RoomInfo2 roomInfo = (IgameLiveInterconnect.RoomInfo2) data1;
                // The image URL comes from the room's title field and the shown name from its
                // notice field, with icon_default_avatar as the placeholder.
                GlideUtils.loadImage(avatarView, roomInfo.title, R.drawable.icon_default_avatar);
                nameView.setText(roomInfo.notice);
                // Both listeners are set again on every bind so that a recycled row passes the
                // room it currently shows to the callback.
                inviteView.setOnClickListener(v -> onInviteClick(roomInfo, v));
                itemView.setOnClickListener(v -> onItemClick(roomInfo, v));
            }
        }

        /**
         * The View parameter is ignored, and nothing happens while no listener is set.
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
     * Declared separately from the invite list adapter's listener, so a screen using both adapters
     * needs an implementation for each.
     */
    public interface OnClickInviteListener {
        void clickInvite(IgameLiveInterconnect.RoomInfo2 roomInfo);

        void clickItem(IgameLiveInterconnect.RoomInfo2 roomInfo);
    }

}
