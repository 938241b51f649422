package com.fentezo.hagotv.liveroom.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvarex.hamo.chat.bean.IChatInfo;
import com.fentezo.hagotv.common.chatadapter.BaseChatAdapter;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.adapter.LiveRoomChatAdapter;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The room's public chat list. New messages arrive through observer and keep the list at the
 * bottom unless the user has scrolled up to read older ones; scrolling far up is reported once
 * through onScrolledFar.
 */
public class ChatBaseFragment extends BaseFragment {
    /** How many rows above the newest the user must scroll before onScrolledFar is reported. */
    private static final int FAR_SCROLL_ITEMS = 10;
    private static final int FADING_EDGE_DP = 24;

    protected LiveRoomChatAdapter chatAdapter;
    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BaseChatAdapter.OnItemClickListner itemClickListener;
    private BaseChatAdapter.OnItemLongClickListener itemLongClickListener;
    private boolean peeking;
    private boolean followingNewest = true;
    private boolean scrolledFarReported = false;

    /** Receives the room's message list; subclasses register it with the public screen. */
    protected Observer<LinkedList<IChatInfo>> observer = new Observer<LinkedList<IChatInfo>>() {
        @Override
        public void onChanged(@Nullable LinkedList<IChatInfo> chatInfos) {
            onChatInfosChanged(chatInfos);
        }
    };

    public void setOnItemClickListener(BaseChatAdapter.OnItemClickListner listener) {
        itemClickListener = listener;
        if (chatAdapter != null) {
            chatAdapter.setOnItemClickListener(listener);
        }
    }

    public void setOnItemLongClickListener(BaseChatAdapter.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        if (chatAdapter != null) {
            chatAdapter.setOnItemLongClickListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_chat_base_fragment, container, false);
        recyclerView = view.findViewById(R.id.rv_chat_base);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        chatAdapter = new LiveRoomChatAdapter(this);
        chatAdapter.setOnItemClickListener(itemClickListener);
        chatAdapter.setOnItemLongClickListener(itemLongClickListener);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                onListScrolled();
            }
        });
        return view;
    }

    private void onChatInfosChanged(@Nullable LinkedList<IChatInfo> chatInfos) {
        if (chatAdapter == null || chatInfos == null) {
            return;
        }
        // The adapter keeps the list it is given and appends its footer row, so it gets a copy.
        boolean newMessage = chatAdapter.updateChatInfos(new ArrayList<>(chatInfos));
        if (newMessage && followingNewest) {
            scrollToBottom(true);
        }
    }

    private void onListScrolled() {
        if (layoutManager == null || chatAdapter == null) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        int newest = chatAdapter.getItemCount() - 1;
        followingNewest = last < 0 || last >= newest - 1;
        if (followingNewest) {
            scrolledFarReported = false;
        } else if (!scrolledFarReported && newest - last >= FAR_SCROLL_ITEMS) {
            scrolledFarReported = true;
            onScrolledFar();
        }
    }

    /**
     * Tells the list whether it is only peeking out beside another page (true) or is the page the
     * user is on (false). Becoming the page resumes following the newest row and re-arms the
     * one-shot far-scroll report, so the unread hint starts afresh.
     */
    public void setChatVisible(boolean peeking) {
        this.peeking = peeking;
        if (!peeking) {
            followingNewest = true;
            scrolledFarReported = false;
        }
    }

    /** Whether the list was last told it is only peeking out beside another page. */
    public boolean isPeeking() {
        return peeking;
    }

    /** Moves the list to its newest row. */
    public void scrollToBottom(boolean smooth) {
        if (recyclerView == null || chatAdapter == null || chatAdapter.getItemCount() == 0) {
            return;
        }
        int position = chatAdapter.getItemCount() - 1;
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
        followingNewest = true;
    }

    /** Fades the rows out at the top edge, for a list drawn over the video. */
    public void enableEdgeFading() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setVerticalFadingEdgeEnabled(true);
        recyclerView.setFadingEdgeLength((int) (FADING_EDGE_DP * getResources().getDisplayMetrics().density));
    }

    /** The number of messages shown. */
    public int getMessageCount() {
        return chatAdapter != null ? Math.max(0, chatAdapter.getChatInfos().size() - 1) : 0;
    }

    /** Called once each time the user scrolls far up from the newest messages. */
    protected void onScrolledFar() {
    }
}
