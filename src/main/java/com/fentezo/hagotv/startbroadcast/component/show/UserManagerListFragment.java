/*
 * Bottom-sheet dialog that lists a channel's managers and lets the owner revoke them. On view
 * creation it reads the channel sid and builds the RecyclerView and status layout, then requests
 * the managers filtered by role value 2; the response replaces the managers list and the adapter
 * data. Revoking goes through a confirm dialog and then an edit request with the same role value,
 * and on success the row is removed and an IM message is sent to that user. While created, the
 * dialog is registered with SlyRegistry, so admin-change events for the user card opened from a
 * row can drop or reload entries.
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

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.framework.util.ProtoBeanConverter;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.im.api.IIMService;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.adapter.ManagerListAdapter;
import com.fentezo.hagotv.liveroom.usercard.SetAdminMessage;
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.platform.dialog.BaseDialog;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.service.ProtocolService;
import com.yy.mobile.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.axis.api.AxisServiceLocator;
import tv.athena.core.sly.api.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceResponse;
import tv.athena.util.NetworkUtil;

public class UserManagerListFragment extends BaseDialog {
    private static String logTag = "UserManagerListFragment";
    PageStatusLayout statusLayout;
    private RecyclerView recyclerView;
    private ManagerListAdapter adapter;
    /**
     * Mutable copy of the last loaded manager array, and also the list handed to the adapter, so a
     * removal here followed by notifyDataSetChanged keeps both in step. It stays null until a load
     * returns users.
     */
    private List<User.UserInfo> managers;
    /**
     * The row whose user card was opened last; onAdminChangeEvent acts only on events whose target
     * uid matches it.
     */
    private User.UserInfo selectedManager;
    /**
     * Channel id read in initView; a value of 0 or less makes loadManagerList return without
     * requesting anything.
     */
    private long sid = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_up_down);
        // Registration lets the generated binder deliver SetAdminMessage to onAdminChangeEvent; it
        // is paired with unregister in onDestroy.
        SlyRegistry.register(this);
    }

    @Override
    protected String getTagName() {
        return "UserManagerListFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlyRegistry.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.broadcast_user_manager_list, container, false);
        initView(mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView has already run from onCreateView, so sid and statusLayout are set before the
        // first load.
        loadManagerList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Anchors the window to the bottom at full width and half the screen height, e.g. 960 px
        // on a 1920 px tall screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().getHeightPixels() / 2);
        getDialog().setCanceledOnTouchOutside(true);
    }

    private void initView(View mView) {
        // The same sid is used for the user card, the list request and the revoke request.
        sid = ComponentApiLocator.instance.getApiData().getSid();
        recyclerView = mView.findViewById(R.id.manager_list_rv);
        statusLayout = mView.findViewById(R.id.status_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ManagerListAdapter(getContext());
        adapter.setListener(new ManagerListAdapter.OnManagerListener() {
            @Override
            public void cancelManager(@NotNull User.UserInfo user) {
                // Revocation waits for the user to confirm; only onConfirm triggers the network
                // call.
                ConfirmDialog mDialog = new ConfirmDialog.Builder()
                        .content(getString(R.string.live_admin_delete))
                        .cancelText(getString(R.string.cancel))
                        .confirmText(getString(R.string.confirm))
                        .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                cancelManager2(user);
                            }
                        }).build();
                mDialog.show(getActivity());
            }

            @Override
            public void clickItem(@NotNull User.UserInfo user) {
                // Remembered so that a later SetAdminMessage from the user card can be matched to
                // this row.
                selectedManager = user;
                UserCardDialog.Companion.newInstance(user.uid, sid, ComponentApiLocator.instance.getApiData().getOwnerUid()).showWithContext(getContext());
            }


        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        statusLayout.setEmptyImage(R.drawable.img_no_one);
        statusLayout.setEmptyText(R.string.live_adminlist_null);
        // The status layout exposes only the id of its empty-text view, so the view is looked up
        // in the inflated layout in order to recolor it.
        TextView textView = (TextView) mView.findViewById(statusLayout.getEmptyTextView());
        textView.setTextColor(Color.parseColor("#bbbbbb"));
        statusLayout.setContentLayout(recyclerView);
        // Retrying from the error or empty state reruns the full load, including the network
        // check.
        statusLayout.setRefreshListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadManagerList();
            }
        });

    }

    // Keeps the list in sync when the admin state of the user opened from this list changes.
    @MessageBinding
    public void onAdminChangeEvent(SetAdminMessage event) {
        // Events about other users are ignored. A revoke removes the row in place, while a grant
        // reloads the whole list from the server.
        if (selectedManager != null && selectedManager.uid == event.getTargetUid()) {
            if (!event.getAdmin()) {
                // indexOf matches by equals, so a row is removed only when the stored object is
                // found in managers; -1 leaves the list untouched.
                int del = managers.indexOf(selectedManager);
                if (del != -1) {
                    removeItem(del);
                }

            } else {
                loadManagerList();
            }
        }
    }

    private void removeItem(int del) {
        // The adapter is refreshed and the status layout recomputed from its current count even
        // when managers is null.
        if (managers != null) {
            managers.remove(del);
        }
        adapter.notifyDataSetChanged();
        // Removing the last row, e.g. going from a count of 1 to 0, switches to the empty layout.
        updateView(adapter.getItemCount());
    }

    private void cancelManager2(User.UserInfo user) {
        // Sends role value 2, the same value loadManagerList filters on, together with false, for
        // user.uid in this channel.
        IgameService.editChannelManager(sid, user.uid, 2, false, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                // Supplies an empty EditChannelManagerResp; onMessageSuccess casts
                // response.getMessage() to this same type.
                return newCancelResp();
            }

            @Override
            public void onMessageSuccess(@NotNull ServiceResponse response) {
                User.EditChannelManagerResp result = ((User.EditChannelManagerResp) response.getMessage());
                // Only a non-null response with code 0 counts as success. Any other code shows the
                // failure toast and leaves the list as it is.
                if (result != null && result.code == 0) {
                    KLog.info(logTag, "cancelManager success");
                    ToastUtil.showToastRes(R.string.live_operate_success);
                    int del = managers.indexOf(user);
                    if (del != -1) {
                        removeItem(del);
                    }
                    // After the row is removed, the revoked user is sent an IM message with the
                    // deletion text.
                    AxisServiceLocator.getService(IIMService.class).sendMsg(ProtoBeanConverter.toUserInfo(user), getString(R.string.live_admin_delete_im));
                } else {
                    KLog.info(logTag, "cancelManager fail,code:" + result.code + ",reason:" + result.reason);
                    ToastUtil.showToastRes(R.string.live_operate_failed);
                }

            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult result, @org.jetbrains.annotations.Nullable Exception e) {
                KLog.info(logTag, "cancelManager fail,code:" + result.getCode() + ",reason:" + result.getReason());
                ToastUtil.showToastRes(R.string.live_operate_failed);
            }

            @NotNull
            public User.EditChannelManagerResp newCancelResp() {
                return new User.EditChannelManagerResp();
            }
        });
    }

    private void loadManagerList() {
        // Each guard returns before the loading state is shown. The guards cover an invalid
        // channel, a detached fragment with no context, and no network; the last shows the error
        // layout instead.
        if (sid <= 0) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            statusLayout.showErrorLayout(getString(R.string.network_error));
            return;
        }
        statusLayout.showLoadingayout();
        // Requests only managers with role value 2, matching the value used when revoking.
        IgameService.getChannelManagers(sid, new int[]{2}, new ProtocolService.CallBack() {
            @Override
            public MessageNano get() {
                return newListResp();
            }

            @Override
            public void onMessageSuccess(ServiceResponse response) {
                if (response != null) {
                    User.GetChannelManagersResp result = (User.GetChannelManagersResp) response.getMessage();
                    // A server error code keeps the rows already shown and picks the empty or
                    // content layout from their count.
                    if (result.code != 0) {
                        updateView(adapter.getItemCount());
                        return;
                    }
                    User.UserInfo[] userInfoList = result.users;
                    // A missing user array leaves the previous managers and adapter data
                    // as they were. updateView then reflects whatever rows were already shown.
                    if (userInfoList != null) {
                        KLog.info(logTag, "userInfoList.size=" + userInfoList.length);
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList that removeItem can shrink.
                        managers = new ArrayList<>(Arrays.asList(userInfoList));
                        adapter.setData(managers);
                    }
                    KLog.info(logTag, "requestManagerList success userInfoLis=" + userInfoList.length);
                    updateView(adapter.getItemCount());
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                KLog.info(logTag, "query onMessageFail");
                // A failure keeps the existing data; with nothing loaded yet, the empty layout is
                // shown.
                updateView(adapter.getItemCount());
            }

            public User.GetChannelManagersResp newListResp() {
                return new User.GetChannelManagersResp();
            }
        });
    }

    private void updateView(int itemCount) {
        // Zero rows shows the empty image and text set in initView; any other count shows the
        // RecyclerView.
        if (itemCount == 0) {
            statusLayout.showEmptyLayout();
            KLog.info(logTag, "updateView itemCount is null");
        } else {
            KLog.info(logTag, "updateView showContentLayout");
            statusLayout.showContentLayout();
        }
    }

}
