/*
 * Shows a paged, refreshable list of notification messages and lets the user select and delete
 * them in an edit mode. Loading goes through MsgCenterViewModel: the first load, pull-to-refresh
 * and load-more all call loadMessages, and four observed LiveData streams fill the
 * NotificationAdapter and end the SmartRefreshLayout's refresh or load-more animation. Selection
 * state is split between this activity (editMode, allSelected) and the adapter, which reports
 * changes back through the SelectListener callbacks so the select-all label and the delete button
 * stay in step. Leaving the screen asks the user service to query the red point again.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.framework.util.ViewLayoutUtil;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.R2;
import com.fentezo.hagotv.personalcenter.adapter.NotificationAdapter;
import com.fentezo.hagotv.personalcenter.api.IUserService;
import com.fentezo.hagotv.personalcenter.viewmodel.MsgCenterViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.ScreenUtils;

import tv.athena.core.axis.Axis;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/PCenter/msgCenter")
public class MsgCenterActivity extends BaseActivity implements NotificationAdapter.SelectListener {

    public static final String TAG = "MsgCenterActivity";
    /**
     * Set in initViewModel; initViews calls loadMessages on it, so initViewModel must run first.
     */
    MsgCenterViewModel viewModel;

    @BindView(R2.id.rlv_notify)
    RecyclerView rlvNotify;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R2.id.tv_selectall)
    TextView tvSelectAll;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.sp_refresh)
    SmartRefreshLayout spRefresh;
    @BindView(R2.id.list_empty)
    View listEmpty;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;

    /**
     * Created in initViews, after the observers are registered. The observers can still use it
     * because LiveData delivers to an observer only once the lifecycle is at least started, which
     * is after onCreate returns.
     */
    private NotificationAdapter adapter;

    /**
     * True while items can be selected; only toggleEditMode flips it, and the adapter's select
     * mode follows it.
     */
    private boolean editMode = false;
    /**
     * Tracks whether every item is selected; it picks which way the select-all button acts and is
     * reset on entering edit mode.
     */
    private boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarColor(this, Color.parseColor("#171220"));
        setContentView(R.layout.activity_notification);

        // Must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViewModel();
        initViews();
    }

    private void initViewModel() {
        ViewModelProvider viewModelProvider = ViewModelProviders.of(MsgCenterActivity.this);
        viewModel = viewModelProvider.get(MsgCenterViewModel.class);

        // A result that is not load-more replaces the whole list and scrolls to the top; a
        // load-more result is appended. On failure the list is left as it is and the empty view is
        // worked out from what the adapter already holds, so a failed first load with no items
        // shows the empty placeholder.
        viewModel.getMessages().observe(this, new Observer<MsgCenterViewModel.LoadResult>() {
            @Override
            public void onChanged(@Nullable MsgCenterViewModel.LoadResult result) {
                if (result.isSuccess()) {
                    if (!result.isLoadMore()) {
                        adapter.setNotifications(result.getDatas());
                        rlvNotify.scrollToPosition(0);
                        updateEmptyView(result.getDatas().size());
                    } else {
                        adapter.addNotifications(result.getDatas());
                    }
                } else {
                    updateEmptyView(adapter.getItemCount());
                }
            }
        });

        // These two streams only end the footer or header animation; the boolean is passed on as
        // the success flag.
        viewModel.getLoadMoreState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean r) {
                spRefresh.finishLoadmore(r.booleanValue());
            }
        });

        viewModel.getRefreshState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean r) {
                spRefresh.finishRefresh(r);
            }
        });

        // True puts the footer into its no-more-data state; false resets that state so load-more
        // can run again.
        viewModel.getNoMoreData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean noMoreData) {
                if (noMoreData) {
                    spRefresh.finishLoadmoreWithNoMoreData();
                } else {
                    spRefresh.resetNoMoreData();
                }
            }
        });
    }

    private void initViews() {
        adapter = new NotificationAdapter(this);
        adapter.setSelectListener(this);
        rlvNotify.setAdapter(adapter);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlvNotify.setLayoutManager(llm);

        // First load. Judging by the listener below, the first flag marks load-more and the second
        // a pull refresh, so this result replaces the list.
        viewModel.loadMessages(false, false);

        spRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.loadMessages(false, true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                viewModel.loadMessages(true, false);
            }
        });
        // Load-more runs only when the user pulls up at the end of the list, not as soon as the
        // list scrolls to the bottom.
        spRefresh.setEnableAutoLoadmore(false);
        // Edit stays hidden until updateEmptyView sees at least one item.
        tvEdit.setVisibility(View.GONE);
        mIvBack.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
    }

    /**
     * Switches between the list and the empty placeholder. Edit is shown only when count is above
     * zero, so edit mode can't be started from that button on an empty list.
     */
    private void updateEmptyView(int count) {
        if (count == 0) {
            rlvNotify.setVisibility(View.GONE);
            listEmpty.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
        } else {
            rlvNotify.setVisibility(View.VISIBLE);
            listEmpty.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.tv_edit)
    public void onEditClick() {
        toggleEditMode();
    }

    /**
     * Toggles between selecting everything and clearing everything. The two flags mean all
     * selected and any selected, so clearing also disables delete.
     */
    @OnClick(R2.id.tv_selectall)
    public void onSelectAllClick() {
        if (!allSelected) {
            allSelected = true;
            if (adapter != null) {
                adapter.selectAll();
            }
            updateSelectAllAndDelete(true, true);
        } else {
            allSelected = false;
            if (adapter != null) {
                adapter.deselectAll();
            }
            updateSelectAllAndDelete(false, false);
        }
    }

    /**
     * Picks the confirm text from the number selected, and the order of the checks matters. With 5
     * items: 1 selected gives the single-item text, 5 gives the clear-all text with a Clear
     * button, and 3 gives the multi-item text. A one-item list with its item selected matches the
     * first check, so it gets the single-item text, not clear-all.
     */
    @OnClick(R2.id.tv_delete)
    public void onDeleteClick() {
        // These defaults are kept when the adapter is null.
        int contentRes = R.string.notify_delete_confirm_one;
        int confirmRes = R.string.btn_confirm;
        if (adapter != null) {
            if (adapter.getSelectedItems().size() == 1) {
                contentRes = R.string.notify_delete_confirm_one;
            } else if (adapter.getSelectedItems().size() == adapter.getItemCount()) {
                contentRes = R.string.notify_delete_confirm_all;
                confirmRes = R.string.btn_clear;
            } else {
                contentRes = R.string.notify_delete_confirm_some;
            }
        }
        // Nothing is deleted until confirm is pressed, and touching outside the dialog does not
        // dismiss it.
        new ConfirmDialog.Builder()
                .content(getString(contentRes))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(confirmRes))
                .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (adapter != null) {
                            adapter.deleteSelected();
                        }
                    }
                }).canceledOnTouchOutside(false)
                .build()
                .show(MsgCenterActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Runs before the base class tears down.
        Axis.INSTANCE.getService(IUserService.class).queryRedPoint();
        super.onDestroy();
    }

    /**
     * The adapter is updated after the flag changes, so its select mode always matches editMode.
     */
    private void toggleEditMode() {
        if (!editMode) {
            editMode = true;
            enterEditMode();
        } else {
            editMode = false;
            exitEditMode();
        }
        if (adapter != null) {
            adapter.setSelectMode(editMode);
        }
    }

    /**
     * Turns off the refresh layout while editing and shows the tips bar. It starts with nothing
     * selected, so delete is disabled. The refresh layout's bottom margin grows by 50dp, converted
     * to pixels, and exitEditMode sets it back to 0.
     */
    private void enterEditMode() {
        spRefresh.setEnabled(false);
        tvEdit.setText(getString(R.string.notify_done));
        rlTips.setVisibility(View.VISIBLE);
        tvSelectAll.setText(getString(R.string.notify_selectall));
        allSelected = false;
        updateSelectAllAndDelete(false, false);

        ViewLayoutUtil.setBottomMargin(spRefresh, ScreenUtils.getInstance().dip2px(50));
    }

    private void exitEditMode() {
        spRefresh.setEnabled(true);
        tvEdit.setText(getString(R.string.notify_edit));
        rlTips.setVisibility(View.GONE);

        ViewLayoutUtil.setBottomMargin(spRefresh, 0.0F);
    }

    /**
     * allSelect takes priority. When it is true, the label becomes cancel-select-all and delete is
     * enabled whatever anySelect is. Otherwise the label reads select-all and delete is enabled
     * only when anySelect is true; a disabled delete uses the faded color.
     */
    private void updateSelectAllAndDelete(boolean allSelect, boolean anySelect) {
        if (allSelect) {
            tvSelectAll.setText(getString(R.string.notify_cancel_selectall));
            tvDelete.setEnabled(true);
            tvDelete.setTextColor(getResources().getColor(R.color.frameworks_standard_color));
        } else {
            tvSelectAll.setText(getString(R.string.notify_selectall));
            if (anySelect) {
                tvDelete.setEnabled(true);
                tvDelete.setTextColor(getResources().getColor(R.color.frameworks_standard_color));
            } else {
                tvDelete.setEnabled(false);
                tvDelete.setTextColor(getResources().getColor(R.color.frameworks_0_3standard_color));
            }
        }
    }

    /**
     * Adapter callback after a selection change; count is used only to test whether anything is
     * selected. A selection made outside edit mode turns edit mode on first. enterEditMode resets
     * allSelected and the buttons, so the values passed in are applied after it, or they would be
     * overwritten.
     */
    @Override
    public void isSelectAll(int count, boolean ifSelectAll) {
        if (!editMode) {
            toggleEditMode();
        }

        allSelected = ifSelectAll;
        updateSelectAllAndDelete(ifSelectAll, count != 0);
    }

    /**
     * Shows the empty state directly instead of asking the adapter for its count.
     */
    @Override
    public void hasDeleteAll() {
        updateEmptyView(0);
    }

    /**
     * On success, edit mode is closed first, then the empty view is worked out from the items that
     * remain. On failure only a toast is shown, and edit mode stays on.
     */
    @Override
    public void deleteResult(boolean success) {
        if (success) {
            if (editMode) {
                toggleEditMode();
            }
            updateEmptyView(adapter.getItemCount());
            ToastUtil.showToast(getString(R.string.delete_success));
        } else {
            ToastUtil.showToast(getString(R.string.delete_fail));
        }
    }
}
