/*
 * Backs the notification RecyclerView with a list of AnchorInfo rows, each showing a name, an
 * avatar and an on/off switch. loadAnchors must run before any row appears, because getItemCount
 * reports zero while the list is null. Switch states live in one SparseBooleanArray on the
 * adapter, shared by every holder and keyed by adapter position. A recycled holder therefore shows
 * the state of the row it is rebound to, not the row it showed before.
 */
package com.fentezo.hagotv.settings.notification.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.fentezo.hagotv.settings.R;
import com.fentezo.hagotv.settings.notification.model.AnchorInfo;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.widget.image.CircleImageView;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.AnchorViewHolder> {

    private static String TAG = "NotificationAdapter";

    private List<AnchorInfo> anchors;

    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Replaces any earlier list with twenty default entries. Checked states are not cleared, so
     * each stored state stays tied to the same position.
     */
    public void loadAnchors() {
        anchors = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            anchors.add(new AnchorInfo());
        }
    }

    @Override
    public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAnchorViewHolder(parent, viewType);
    }

    public AnchorViewHolder createAnchorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_notification_anchor_item, parent, false);
        return new AnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnchorViewHolder holder, int position) {
        bindAnchorViewHolder(holder, position);
    }

    public void bindAnchorViewHolder(AnchorViewHolder holder, int position) {
        // A null entry returns early and leaves the holder's views as they were for its previous
        // row.
        if (anchors == null || anchors.get(position) == null) {
            return;
        }
        AnchorInfo anchorInfo = anchors.get(position);
        // An empty name is skipped, so the recycled view keeps whatever text it already had.
        if (!TextUtils.isEmpty(anchorInfo.getName())){
            holder.nameView.setText(anchorInfo.getName());
        }
        GlideUtils.loadImage(holder.avatar, anchorInfo.getAvatarUrl(), R.drawable.default_portrait);
        // The switch is set again on every bind because holders are reused. Without this, a
        // recycled row would show the previous row's switch state.
        holder.updateSwitch(position);
    }

    @Override
    public int getItemCount() {
        return anchors != null ? anchors.size() : 0;
    }

    /**
     * Checked states are kept by the adapter and shared by all its holders, keyed by adapter
     * position; positions never set read as unchecked.
     */
    public class AnchorViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;

        CircleImageView verifiedBadge;

        TextView nameView;

        Switch allowSwitch;

        public AnchorViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.notification_user_avatar);
            verifiedBadge = itemView.findViewById(R.id.notification_user_avatar_v);
            nameView = itemView.findViewById(R.id.notification_user_name);
            allowSwitch = itemView.findViewById(R.id.switch_allow_notification);
            // Toggles the stored state for the holder's current adapter position and sets the
            // switch to match. For example, position 3 with no entry reads false, so the switch is
            // set checked and true is stored; a second click stores false.
            allowSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KLog.debug(TAG, "onClick");
                    int pos = getAdapterPosition();
                    if (!checkedStates.get(pos, false)) {
                        allowSwitch.setChecked(true);
                        checkedStates.put(pos, true);
                    } else {
                        allowSwitch.setChecked(false);
                        checkedStates.put(pos, false);
                    }
                }
            });
        }

        /**
         * Copies the stored state for pos onto the switch; bindAnchorViewHolder passes the
         * position being bound.
         */
        void updateSwitch(int pos) {
            if (!checkedStates.get(pos, false)) {
                allowSwitch.setChecked(false);

            } else {
                allowSwitch.setChecked(true);
            }
        }
    }
}
