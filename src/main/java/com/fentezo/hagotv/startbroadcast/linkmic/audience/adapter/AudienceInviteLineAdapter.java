/*
 * Recycler adapter that lists RoomInfo2 entries as invite candidates. Each row shows the entry's
 * notice as its name, along with the medals and avatar frame for the current channel and an invite
 * button. Invite and row clicks go to the registered OnClickInviteListener, while an avatar tap
 * opens a user card for the entry's ownerId. The invite button is enabled only when no link is
 * active and the audience line status value is exactly 100.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.util.ProtoBeanConverter;
import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.framework.view.MedalView;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic;
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLine;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseViewHolder;

import tv.athena.auth.api.AuthManager;

public class AudienceInviteLineAdapter extends BaseRecycleAdapter<IgameLiveInterconnect.RoomInfo2> {
    private OnClickInviteListener listener;
    /**
     * Supplies the channel sid and the line status read each time a row binds; it is set by the
     * two-argument constructor.
     */
    private IAudienceLine audienceLine;

    public void setOnClickInviteListener(OnClickInviteListener listener) {
        this.listener = listener;
    }

    public AudienceInviteLineAdapter() {

    }

    public AudienceInviteLineAdapter(Context context, IAudienceLine audienceLine) {
        this.audienceLine = audienceLine;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.broadcast_item_audience_invite_content, parent, false));
    }

    class InviteViewHolder extends BaseViewHolder {
        private AvatarView avatar;
        private TextView nameText;
        private TextView inviteButton;
        private MedalView medalView;

        InviteViewHolder(View itemView) {
            super(itemView);
            avatar = (AvatarView) itemView.findViewById(R.id.av_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            inviteButton = (TextView) itemView.findViewById(R.id.tv_invite);
            medalView = (MedalView) itemView.findViewById(R.id.audience_medal);
        }

        @Override
        public void initializeData(int pos) {
            // data is the adapter's backing list, so pos must lie within its size.
            IgameLiveInterconnect.RoomInfo2 info = data.get(pos);
            nameText.setText(info.notice);
            // Listeners are reset on every bind because holders are reused; the lambdas capture
            // this row's info.
            inviteButton.setOnClickListener(view -> onInviteClick(info, view));
            itemView.setOnClickListener(view -> onItemClick(info, view));
            // The proto entry is converted once so that medals and the avatar frame can be looked
            // up for the current channel sid.
            UserInfo userInfo = ProtoBeanConverter.toUserInfo(info);
            medalView.showMedals(userInfo.getMedalInChannel(audienceLine.getSid()).toArray(new com.fentezo.hagotv.personalcenter.api.bean.Medal[0]));
            avatar.loadAvatarAndFrame(userInfo.avatarUrl, userInfo.getAvatarFrameInChannel(audienceLine.getSid()));
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCardDialog.Companion.newInstance(info.ownerId, audienceLine.getSid(), AuthManager.getUid()).showWithContext(AudienceInviteLineAdapter.this.context);
                }
            });
            // An active link disables invites outright. Otherwise the button is enabled only for
            // status 100 and disabled for any other value.
            if (ComponentApiLocator.instance.getApi(ILinkMic.class).isLineing()) {
                inviteButton.setEnabled(false);
            } else {
                if (audienceLine.getAudienceLineStatus().getValue() != 100)
                    inviteButton.setEnabled(false);
                else {
                    inviteButton.setEnabled(true);
                }
            }
        }

        private void onInviteClick(IgameLiveInterconnect.RoomInfo2 info, View v) {
            // Clicks are ignored while no listener is set.
            if (listener != null) {
                listener.clickInvite(info);
            }
        }

        private void onItemClick(IgameLiveInterconnect.RoomInfo2 info, View v) {
            if (listener != null) {
                listener.clickItem(info);
            }
        }
    }

    /**
     * Callback for the two row actions; both receive the RoomInfo2 bound to the clicked row.
     */
    public interface OnClickInviteListener {
        void clickInvite(IgameLiveInterconnect.RoomInfo2 info);

        void clickItem(IgameLiveInterconnect.RoomInfo2 info);
    }
}
