package com.fentezo.hagotv.im.slide;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.hagotv.framework.view.MedalView;
import com.fentezo.hagotv.im.R;
import com.fentezo.hagotv.im.bean.ConversationExtraHelper;
import com.fentezo.hagotv.im.bean.ConversationItem;
import com.fentezo.hagotv.im.bean.RedPointWrapper;
import com.fentezo.hagotv.im.util.RedPointManager;
import com.fentezo.hagotv.im.util.TimeFormatter;
import com.fentezo.hagotv.im.view.RedPointCircleImageView;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.services.chat.ChatMessageStates;
import com.yy.mobile.framework.util.DimensUtils;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

public class SwipeItemViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {
    private final RedPointCircleImageView avatarView;
    private TextView nameView;
    private TextView sendTimeView;
    private TextView msgView;
    private final View deleteView;
    private final View contentView;
    private ConversationItem item;
    private ImageView failIcon;
    private MedalView medalView;
    private RecOtherTypeAdapter.ItemListener listener;
    private int position;

    public SwipeItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_session_item, parent, false));
        avatarView = itemView.findViewById(R.id.civ);
        medalView = itemView.findViewById(R.id.medalview);
        nameView = itemView.findViewById(R.id.tv_name);
        sendTimeView = itemView.findViewById(R.id.tv_sendtime);
        failIcon = itemView.findViewById(R.id.iv_fail);
        msgView = itemView.findViewById(R.id.tv_msg);
        deleteView = itemView.findViewById(R.id.delete);
        contentView = itemView.findViewById(R.id.content);
        deleteView.setOnClickListener(v -> onDeleteClick(v));
        contentView.setOnClickListener(v -> onContentClick(v));
    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onDeleted(getAdapterPosition(), item);
        }
    }

    private void onContentClick(View view) {
        if (listener != null) {
            listener.onItemClick(getAdapterPosition(), item);
        }
    }


    public SwipeItemViewHolder setListener(RecOtherTypeAdapter.ItemListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View itemView() {
        return contentView;
    }

    @Override
    public float getActionWidth() {
        return DimensUtils.dp2px(80.0F);
    }

    public void bindItem(ConversationItem item, int position) {
        this.item = item;
        this.position = position;
        ConversationExtraHelper.ExtraInfo extraInfo = ConversationExtraHelper.instance.parseExtra(item.conversation);

        if (extraInfo != null) {
            sendTimeView.setText(TimeFormatter.format(extraInfo.timestamp));
            msgView.setText(extraInfo.msgContent);
            if (extraInfo.state instanceof ChatMessageStates.Failed) {
                failIcon.setVisibility(View.VISIBLE);
            } else {
                failIcon.setVisibility(View.GONE);
            }
            updateRedPoint(item.conversation);
        } else {
            sendTimeView.setText("");
            msgView.setText("");
            failIcon.setVisibility(View.GONE);
            avatarView.getRedPoint().setVisibility(View.GONE);
        }

        bindUser(Axis.getService(IPersonalCenter.class).getUserInfoFromCache(this.item.conversation.getTarget().getId()));
    }

    private void bindUser(UserInfo userInfo) {
        if (userInfo == null) {
            nameView.setText("");
            avatarView.getCircleView().loadAvatarAndFrame("", "");
            return;
        }
        avatarView.getCircleView().loadAvatarAndFrame(userInfo.avatarUrl, userInfo.globalAvatarFrame);
        medalView.showMedals(userInfo.globalMedal);
        nameView.setText(userInfo.nickName);
    }

    private void updateRedPoint(Conversation conversation) {
        RedPointWrapper redPointWrapper = RedPointManager.instance.loadRedPointWrapper();
        long uid = conversation.getTarget().getId();
        if (redPointWrapper.getDatas().containsKey(uid)) {
            long readTime = redPointWrapper.getDatas().get(uid);
            long cimTime = ConversationExtraHelper.instance.parseExtra(conversation).timestamp;
            KLog.info("updateRedPoint", "updateRedPoint " + readTime + "  " + cimTime);
            if (readTime < cimTime) {
                avatarView.getRedPoint().setVisibility(View.VISIBLE);
            } else {
                avatarView.getRedPoint().setVisibility(View.GONE);
            }
        } else {
            avatarView.getRedPoint().setVisibility(View.VISIBLE);
        }
    }

}
