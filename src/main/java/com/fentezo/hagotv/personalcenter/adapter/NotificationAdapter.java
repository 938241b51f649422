/*
 * Lists the user's notification messages and offers a selection mode for batch deletion. Each
 * NotificationBean carries its own isSelect flag, and selectedItems mirrors the beans that are
 * selected. selectAll and deselectAll also set flags, so pages appended later through
 * addNotifications follow the same choice. Outside selection mode, a tap marks the message read on
 * the server and opens its redirect link; inside it, a tap toggles the row. Selection counts and
 * delete outcomes are reported through SelectListener.
 */
package com.fentezo.hagotv.personalcenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.api.IMsgCenterModel;
import com.fentezo.hagotv.personalcenter.api.bean.NotificationBean;
import com.fentezo.hagotv.personalcenter.impl.MsgCenterModel;
import com.fentezo.hagotv.personalcenter.model.PersonalModel;
import com.fentezo.hagotv.personalcenter.time.TimeFormatter;
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService;
import com.fentezo.hagotv.schemalaunch.api.UriMatchCode;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.msgcenter.bean.proto.nano.MsgCenter;
import com.yy.simpleui.common.RedPointView;

import java.util.ArrayList;
import java.util.List;

import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.klog.api.KLog;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "NotificationAdapter";

    /**
     * Backing list; it is created once and only cleared, refilled or appended, never replaced.
     */
    private ArrayList<NotificationBean> notifications = new ArrayList<>();
    private Context context;
    private boolean selectMode = false;
    /**
     * Kept in step with each bean's isSelect by toggleSelection, selectAll, deselectAll and the
     * binding code. deleteSelected reads message ids from it.
     */
    private List<NotificationBean> selectedItems = new ArrayList<>();
    /**
     * After selectAll or deselectAll, at most one of the two flags is true. Together they decide
     * how beans appended by addNotifications start out.
     */
    private boolean selectAllFlag = false;
    private boolean deselectAllFlag = false;
    private SelectListener selectListener;

    public NotificationAdapter(Context context){
        this.context = context;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Replaces all rows but leaves selectedItems and both flags unchanged.
     */
    public void setNotifications(List<NotificationBean> notifications) {
        this.notifications.clear();
        this.notifications.addAll(notifications);
        notifyDataSetChanged();
    }

    /**
     * While select-all is active, incoming beans are marked and each is added once. While
     * deselect-all is active, they are unmarked and removed from the selection.
     */
    public void addNotifications(List<NotificationBean> notifications) {
        if (selectAllFlag) {
            for (NotificationBean bean : notifications) {
                bean.isSelect = true;
                if (!selectedItems.contains(bean)) {
                    selectedItems.add(bean);
                }
            }
        }
        if (deselectAllFlag) {
            for (NotificationBean bean : notifications) {
                bean.isSelect = false;
                if (selectedItems.contains(bean)) {
                    selectedItems.remove(bean);
                }
            }
        }
        this.notifications.addAll(notifications);
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Leaving selection mode clears selectAllFlag and every bean's mark; deselectAllFlag keeps
        // its value.
        if (!selectMode) {
            selectAllFlag = false;
            selectedItems.clear();
            if (notifications == null) return;
            for (NotificationBean bean : notifications) {
                bean.isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Beans with no message are skipped, so the selection can end up smaller than the list.
     */
    public void selectAll() {
        if (notifications == null) return;
        selectAllFlag = true;
        deselectAllFlag = false;
        selectedItems.clear();
        for (NotificationBean bean : notifications) {
            if (bean == null || bean.msgBean == null) continue;
            bean.isSelect = true;
            selectedItems.add(bean);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        if (notifications == null) return;
        deselectAllFlag = true;
        selectAllFlag = false;
        selectedItems.clear();
        for (NotificationBean bean : notifications) {
            if (bean == null || bean.msgBean == null) continue;
            bean.isSelect = false;
        }
        notifyDataSetChanged();
    }

    public List<NotificationBean> getSelectedItems() {
        return this.selectedItems;
    }

    public void deleteSelected() {
        if (notifications == null) return;
        // Ids follow selection order, and every selected bean must have a message, because
        // msgBean.msgId is read directly.
        String[] ids = new String[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            ids[i] = selectedItems.get(i).msgBean.msgId;
        }
        // Rows are removed only after the server confirms the delete. On failure, both the list
        // and the selection stay unchanged, and deleteResult reports the outcome either way.
        MsgCenterModel.getMsgCenterModel().deleteUserMsgReq(PersonalModel.getInstance().getCurrentUserInfo().uid, 1,
                ids, new IMsgCenterModel.OnResultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        notifications.removeAll(selectedItems);
                        selectedItems.clear();
                        if (selectListener != null) {
                            selectListener.deleteResult(true);
                        }
                    }

                    @Override
                    public void onFail(final int code, final String reason) {
                        if (selectListener != null) {
                            selectListener.deleteResult(false);
                        }
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_item, parent, false));
    }

    /**
     * Expects bean.isSelect to be flipped already; this brings the radio button and selectedItems
     * in line with it.
     */
    private void toggleSelection(NotificationBean bean, ViewHolder holder) {
        if (bean.isSelect) {
            holder.rbLeft.setChecked(true);
            selectedItems.add(bean);
        } else {
            holder.rbLeft.setChecked(false);
            selectedItems.remove(bean);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The bound bean must have a message with a redirect, since both are read without a null
        // check.
        final NotificationBean bean = notifications.get(p);
        final MsgCenter.Message2 message = bean.msgBean;
        viewHolder.tvTitle.setText(message.title);
        viewHolder.tvContent.setText(message.content);
        String time = TimeFormatter.formatTime(message.time, context);
        viewHolder.tvTime.setText(time);
        // The message's image URL is loaded into the red-point view, with a default notification
        // icon as placeholder.
        GlideUtils.loadImage(viewHolder.notifyIcon.getSourceView(), message.url, R.drawable.icon_profile_notification);

        // Unread messages show the red point.
        if (message.readStatus) {
            viewHolder.notifyIcon.notify(false);
        } else {
            viewHolder.notifyIcon.notify(true);
        }

        if (selectMode) {
            if (bean.isSelect) {
                viewHolder.rbLeft.setChecked(true);
            } else {
                viewHolder.rbLeft.setChecked(false);
            }
            // In selection mode the content shifts 32 dp (leftward in right-to-left layouts) to
            // make room for the radio button. Duration 0 makes the move instant, so recycled rows
            // snap into place.
            if (RtlUtil.isRtl()) {
                viewHolder.clParent.animate().setDuration(0).translationX(-ScreenUtils.getInstance().dip2px(32)).start();
            } else {
                viewHolder.clParent.animate().setDuration(0).translationX(ScreenUtils.getInstance().dip2px(32)).start();
            }
        } else {
            // Outside selection mode, each bound row also drops its bean from the selection.
            bean.isSelect = false;
            selectedItems.remove(bean);
            viewHolder.rbLeft.setChecked(false);
            viewHolder.clParent.animate().setDuration(0).translationX(0).start();
        }
        // The row and the radio button share one click path, so both toggle in selection mode and
        // both open the message otherwise.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationAdapter.this.onItemClick(bean, viewHolder, message);
            }
        });
        viewHolder.rbLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationAdapter.this.onItemClick(bean, viewHolder, message);
            }
        });
        // A long press outside selection mode marks the bean and reports counts but does not turn
        // selectMode on. Returning true consumes the long press, so no click follows it.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!selectMode) {
                    bean.isSelect = !bean.isSelect;
                    toggleSelection(bean, viewHolder);
                    if (selectListener != null) {
                        selectListener.isSelectAll(selectedItems.size(), selectedItems.size() == notifications.size());
                    }
                }
                return true;
            }
        });

        MsgCenter.Redirect redirect = message.redirect;
        // Content wraps by default, so a recycled row does not keep a previous single-line state.
        viewHolder.tvContent.setSingleLine(false);
        // setSingleLine(false) also lifts maxLines; restore the layout's 2 lines and no ellipsis.
        viewHolder.tvContent.setMaxLines(2);
        viewHolder.tvContent.setEllipsize(null);
        // Type 0 has no link, so the content keeps wrapping over two lines.
        if (redirect.type == 0) {
            return;
        }

        // A link that takes parameters gets a single ellipsized line of content; other links keep
        // wrapping.
        if (redirect.type == 2 || redirect.type == 1) {
            boolean withParams = AxisServiceLocator.getService(IHagoUriService.class).matchCode(redirect.url) == UriMatchCode.WITH_PARAMS;
            if (withParams) {
                viewHolder.tvContent.setSingleLine(true);
                viewHolder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                viewHolder.tvContent.setSingleLine(false);
            }
        }
    }

    private void onItemClick(final NotificationBean bean, ViewHolder holder, final MsgCenter.Message2 message) {
        // isSelectAll receives the new count and whether every row is selected; for example, 3 of
        // 5 selected gives (3, false).
        if (selectMode) {
            bean.isSelect = !bean.isSelect;
            toggleSelection(bean, holder);
            if (selectListener != null) {
                selectListener.isSelectAll(selectedItems.size(), selectedItems.size() == notifications.size());
            }
        } else {
            // Logs the whole message before acting on it.
            KLog.info(TAG, "isSelect:" + bean.isSelect + ",readStatus:" + bean.msgBean.readStatus + ",title:" + bean.msgBean.title
                    + ",content:" + bean.msgBean.content + ",time:" + bean.msgBean.time + ",url:" + bean.msgBean.url + ",showType:" + bean.msgBean.showType
                    + ",user:" + bean.msgBean.user + ",redirect:" + bean.msgBean.redirect);
            if (!bean.msgBean.readStatus) {
                // 没读，需要读一下
                HiidoUtils.sendEvent(new String[]{"10206", "0001"});
                // Navigation does not wait for this request: the link below opens right away.
                // readStatus is set and the list redrawn only when the server answers with
                // success.
                MsgCenterModel.getMsgCenterModel().markMsgReadReq(1,
                        "", new String[]{bean.msgBean.msgId}, new IMsgCenterModel.OnResultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        bean.msgBean.readStatus = true;
                        NotificationAdapter.this.notifyDataSetChanged();
                        KLog.info(TAG, "mark success");
                    }

                    @Override
                    public void onFail(int code, String info) {
                        KLog.info(TAG, "code:" + code + ",msg:" + info);
                    }
                });
            }
            MsgCenter.Redirect redirect = message.redirect;
            // Only types 1 and 2 lead anywhere; type 0 and any other value do nothing further.
            if (redirect.type == 0) {
                return;
            }
            if (redirect.type == 2 || redirect.type == 1) {
                boolean withParams = AxisServiceLocator.getService(IHagoUriService.class).matchCode(redirect.url) == UriMatchCode.WITH_PARAMS;
                if (withParams) {
                    // 此类跳转需要携带图标和内容参数
                    String uri = redirect.url;
                    String icon = this.encodeContent(message.url);
                    // Both the icon URL and the content are URI-encoded. For
                    // example, "a b&c" becomes "a%20b%26c".
                    String content = this.encodeContent(message.content);
                    // The icon and content are appended to the matched link as query parameters.
                    AxisServiceLocator.getService(IHagoUriService.class).handleUriString(uri + "?icon=" + icon + "&content=" + content);
                    HiidoUtils.sendEvent(new String[]{"10206", "0002"});
                } else {
                    // A link without parameters is opened unchanged.
                    HiidoUtils.sendEvent(new String[]{"10206", "0004"});
                    AxisServiceLocator.getService(IHagoUriService.class).handleUriString(redirect.url);
                }
            }
        }
    }

    private String encodeContent(String originContent) {
        String s = Uri.encode(originContent);
        return s;
    }

    @Override
    public int getItemCount() {
        // The list is never reassigned, so this returns its size.
        if (notifications != null) {
            return notifications.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields stay package-visible because the generated binding class writes them
         * directly.
         */
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.rb_left)
        RadioButton rbLeft;
        @BindView(R.id.red_point_view)
        RedPointView notifyIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cl_parent)
        ConstraintLayout clParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SelectListener {
        /**
         * current is the selected count, and isAll says whether it equals the total row count.
         * deleteResult reports the server's answer to deleteSelected.
         */
        void isSelectAll(int current, boolean isAll);
        void deleteResult(boolean isSuccess);
        void hasDeleteAll();
    }
}
