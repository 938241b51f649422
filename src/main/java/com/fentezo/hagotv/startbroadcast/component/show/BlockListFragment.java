/*
 * Bottom-sheet dialog that lists the users muted in the current channel and lets the host unmute
 * them or open a user's card. onCreateView builds the RecyclerView, adapter and PageStatusLayout
 * and reads the channel sid; onViewCreated then calls loadBlockList to fetch the muted users, and
 * updateView picks the empty or content layout from the adapter's count. Unmuting calls
 * IgameService.disableUser and, on result code 0, removes the row locally. BlockMessage events,
 * registered with SlyRegistry from onCreate to onDestroy, keep the list in step with changes made
 * from an opened user card.
 */
package com.fentezo.hagotv.startbroadcast.component.show;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.adapter.BlockListAdapter;
import com.fentezo.hagotv.liveroom.usercard.BlockMessage;
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.mobile.framework.platform.dialog.BaseDialog;
import com.yy.mobile.framework.service.ProtocolService;
import com.yy.mobile.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.NetworkUtil;

public class BlockListFragment extends BaseDialog {

    private static String TAG = "BlockListFragment";
    private RecyclerView recyclerView;
    /**
     * Stays null until the first successful load; every later load replaces it with a new mutable
     * ArrayList.
     */
    private List<Channel.ChannelInfo2> blockList;
    private BlockListAdapter adapter;
    /**
     * Set in initViews; while it is 0 or negative, loadBlockList does nothing.
     */
    private long sid = 0;
    /**
     * The row most recently tapped to open a user card; onAdminChangeEvent only reacts to events
     * whose target uid matches this row.
     */
    private Channel.ChannelInfo2 selectedChannel;
    PageStatusLayout statusLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_up_down);
        // Registration lets BlockListFragment$$SlyBinder deliver BlockMessage events here;
        // onDestroy unregisters so no events arrive after that.
        SlyRegistry.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlyRegistry.unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_fragment_blocklist,container,false);
        initViews(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This must run after onCreateView, because loadBlockList depends on the sid and
        // statusLayout that initViews sets.
        loadBlockList();
    }

    private void initViews(View root) {
        // The sid is read once per view creation, so every request from this dialog targets the
        // channel active at that moment.
        sid = ComponentApiHolder.INSTANCE.getApiData().getSid();
        recyclerView = root.findViewById(R.id.block_list_rv);
        statusLayout = root.findViewById(R.id.status_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlockListAdapter(getContext());
        adapter.setBlockListener(new BlockListAdapter.OnBlockListener() {
            @Override
            public void clickItem(@NotNull Channel.ChannelInfo2 channelInfo2) {
                // The tapped row is remembered so a mute change made later from this user card can
                // be matched back to it.
                selectedChannel = channelInfo2;
                UserCardDialog.Companion.newInstance(channelInfo2.uid, sid, ComponentApiHolder.INSTANCE.getApiData().getOwnerUid())
                        .showWithContext(getContext());
            }

            @Override
            public void unBlock(@NotNull Channel.ChannelInfo2 channelInfo2) {
                unblockUser(channelInfo2);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //status layout
        statusLayout.setEmptyImage(R.drawable.icon_nodata);
        statusLayout.setEmptyText(R.string.block_list_empty);
        TextView textView = root.findViewById(statusLayout.getEmptyTextView());
        textView.setTextColor(Color.parseColor("#bbbbbb"));
        // The RecyclerView is the content that the status layout switches to when the list has
        // rows.
        statusLayout.setContentLayout(recyclerView);
        // The refresh action simply re-runs the full load, so a retry goes through the same sid,
        // context and network checks.
        statusLayout.setRefreshListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBlockList();
            }
        });
    }

    @MessageBinding()
    public void onAdminChangeEvent(BlockMessage event) {
        // Only an event for the last-tapped user is handled. An unmute (getBlock false) removes
        // that row if the list still holds it, while a new mute reloads the whole list from the
        // server.
        if (selectedChannel != null && selectedChannel.uid == event.getTargetUid()) {
            if (!event.getBlock()) {
                int selectedPosition = blockList.indexOf(selectedChannel);
                if (selectedPosition >= 0) {
                    removeBlockItem(selectedPosition);
                }
            } else {
                loadBlockList();
            }
        }
    }

    /**
     * Removes a row by index and refreshes the whole adapter; position must be a valid index into
     * blockList. The adapter's count after the removal then picks the layout, so removing the only
     * row switches to the empty layout.
     */
    private void removeBlockItem(int position) {
        if (blockList != null) {
            blockList.remove(position);
        }
        adapter.notifyDataSetChanged();
        updateView(adapter.getItemCount());
    }

    //解除禁言
    private void unblockUser(Channel.ChannelInfo2 channelInfo2) {
        // The service takes an array of uids, so the single user is wrapped in a one-element
        // array.
        long[] disableUid = new long[]{channelInfo2.uid};
        KLog.info(TAG, "block UserId = " + disableUid[0]);
        // Passing false lifts the mute for this uid in channel sid; the string is the reason text
        // sent with the request.
        IgameService.disableUser(sid, disableUid, false, "主播取消禁言", new ProtocolService.CallBack<Channel.ChatRoom>() {
            @Override
            public Channel.ChatRoom get() {
                return new Channel.ChatRoom();
            }

            @Override
            public void onMessageSuccess(tv.athena.service.api.MessageResponse response) {
                // Exceptions from the cast or from the row removal are caught and only logged, so
                // the dialog stays open.
                try {
                    Channel.ChatRoom res = (Channel.ChatRoom) response.getMessage();
                    // Code 0 means success, and only then is the row removed; it is found by
                    // looking up the clicked item in blockList.
                    if (res != null && res.code == 0) {
                        ToastUtil.showToastRes(R.string.block_success_unblock);
                        int selectedPosition = blockList.indexOf(channelInfo2);
                        removeBlockItem(selectedPosition);
                    } else {
                        ToastUtil.showToastRes(R.string.block_failed);
                        KLog.info(TAG, "onError code %d error.", ((Channel.ChatRoom) response.getMessage()).code);
                    }
                } catch (Exception e) {
                    KLog.info(TAG, "resp.getMessage is null");
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult error, Exception e) {
                // A transport failure leaves the list unchanged and only shows the failure toast.
                KLog.error(TAG, "onError code %d error.", e, error.getCode());
                ToastUtil.showToastRes(R.string.block_failed);
            }
        });

    }

    /**
     * Fetches the muted users for sid and drives the status layout through loading, error, empty
     * and content states.
     */
    private void loadBlockList() {
        // No sid yet, or a dialog with no context (detached), means there is nothing to request.
        if (sid <= 0 || getContext() == null) {
            return;
        }
        // With no network, the request is skipped and the error layout shows the network message
        // instead of a spinner.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            statusLayout.showErrorLayout(getString(R.string.network_error));
            return;
        }
        statusLayout.showLoadingayout();
        IgameService.getDisableTextUsers(sid, new ProtocolService.CallBack<Channel.ChannelBrief>() {
            @Override
            public Channel.ChannelBrief get() {

                return new Channel.ChannelBrief();
            }

            @Override
            public void onMessageSuccess(tv.athena.service.api.MessageResponse response) {
                // A null response or a non-zero code keeps the current rows, and the layout is
                // chosen from whatever the adapter already holds.
                if (response == null || ((Channel.ChannelBrief) response.getMessage()).code != 0) {
                    updateView(adapter.getItemCount());
                    return;
                }
                // An empty or null result clears the adapter, so updateView below shows the empty
                // layout.
                if (((Channel.ChannelBrief) response.getMessage()).userInfos != null && ((Channel.ChannelBrief) response.getMessage()).userInfos.length > 0) {
                    KLog.info(TAG, "userInfoList.size=" + ((Channel.ChannelBrief) response.getMessage()).userInfos.length);
                    // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList;
                    // otherwise the later blockList.remove calls would throw
                    // UnsupportedOperationException.
                    blockList = new ArrayList<>(Arrays.asList(((Channel.ChannelBrief) response.getMessage()).userInfos));
                    adapter.setData(blockList);
                } else {
                    blockList = new ArrayList<>();
                    adapter.setData(blockList);
                }

                KLog.info(TAG, "disableUser success userInfoLis=" + ((Channel.ChannelBrief) response.getMessage()).userInfos.length);
                //刷新列表
                    updateView(adapter.getItemCount());
            }

            @Override
            public void onMessageFail(ServiceFailResult error, Exception e) {
                KLog.info(TAG, "query onMessageFail");
                updateView(adapter.getItemCount());
            }
        });
    }

    /**
     * A count of 0 shows the empty layout and any other count shows the list; every load outcome
     * and every removal ends here.
     */
    private void updateView(int count) {
        if (count == 0) {
            statusLayout.showEmptyLayout();
            KLog.info(TAG, "updateView itemCount is null");
        } else {
            KLog.info(TAG, "updateView showContentLayout");
            statusLayout.showContentLayout();
        }

    }
    @Override
    protected String getTagName() {
        return BlockListFragment.class.getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the dialog resumes, it is pinned to the bottom at full width and half the
        // screen height, so a screen 1920 px tall gives a 960 px sheet.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().getHeightPixels()/2);
        getDialog().setCanceledOnTouchOutside(true);
    }

}
