package com.fentezo.hagotv.liveroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentezo.hagotv.common.bean.PKRankInfo;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.adapter.PKRankAdapter;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;

import java.util.List;

/**
 * One side's contribution rank of a PK. Subclasses say where the PK bar comes from: they query it
 * in loadData, hand its page states to updateState and return its list from getRankList. The
 * arguments name the room (id, type), the side's anchor (anchorId, anchorSid) and whether it is the
 * left side.
 */
public abstract class BasePKRankFragment extends BaseFragment {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ANCHOR_ID = "anchorId";
    private static final String KEY_ANCHOR_SID = "anchorSid";
    private static final String KEY_IS_LEFT = "isLeft";

    protected long id;
    protected long type;
    protected long anchorId;
    protected long anchorSid;
    protected boolean isLeft;

    private PKRankAdapter adapter;
    private TextView emptyView;

    public void setArgs(long id, long type, long anchorId, long anchorSid, boolean isLeft) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        args.putLong(KEY_TYPE, type);
        args.putLong(KEY_ANCHOR_ID, anchorId);
        args.putLong(KEY_ANCHOR_SID, anchorSid);
        args.putBoolean(KEY_IS_LEFT, isLeft);
        setArguments(args);
        readArgs(args);
    }

    private void readArgs(Bundle args) {
        id = args.getLong(KEY_ID);
        type = args.getLong(KEY_TYPE);
        anchorId = args.getLong(KEY_ANCHOR_ID);
        anchorSid = args.getLong(KEY_ANCHOR_SID);
        isLeft = args.getBoolean(KEY_IS_LEFT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are read before subclasses use isLeft in their onCreate.
        if (getArguments() != null) {
            readArgs(getArguments());
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pk_rank, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.pk_rank_recycler);
        emptyView = view.findViewById(R.id.pk_rank_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PKRankAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Success shows the current list (or the empty text when there is none); a failure shows its
     * message while nothing has been loaded.
     */
    protected void updateState(PageState pageState) {
        if (pageState == null || adapter == null) {
            return;
        }
        if (pageState.status == PageState.Status.SUCCESS) {
            List<PKRankInfo> list = getRankList();
            if (list != null) {
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
            emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (pageState.status == PageState.Status.FAILED && adapter.getItemCount() == 0) {
            emptyView.setText(pageState.message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void loadData();

    protected abstract List<PKRankInfo> getRankList();
}
